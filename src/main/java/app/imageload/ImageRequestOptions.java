/*
 * Extends Glide's RequestOptions so option chains keep this type: each override calls the parent
 * setter and casts, which holds because the parent returns either this object or a clone of it,
 * and a clone keeps the runtime class. Cached shared instances have auto-clone on, so a setter
 * called on one works on a fresh copy and leaves the cached object untouched for every other
 * caller. Factories that take arguments build a new instance on each call and cache nothing.
 */
package app.imageload;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片请求选项：静态工厂方法加上把父类返回值收窄为本类的覆写。
 * 无参数的工厂方法会缓存并锁定（autoClone()）首次创建的实例。
 */
@SuppressWarnings({"unused", "deprecation"})
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

  // The instance is built on the first call with autoClone() applied before caching, and every
  // later call returns that same instance.
  @CheckResult
  @NonNull
  public static ImageRequestOptions fitCenterOptions() {
    if (cachedFitCenterOptions == null) {
      // fitCenter scales to fit inside the target keeping aspect ratio: a 200x100 image into a
      // 100x100 target becomes 100x50.
      cachedFitCenterOptions = new ImageRequestOptions().fitCenter().autoClone();
    }
    return cachedFitCenterOptions;
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions centerInsideOptions() {
    // Unlike fitCenter, centerInside only scales down: a 200x100 image into a 400x400 target stays
    // 200x100, while into 100x100 it becomes 100x50.
    if (cachedCenterInsideOptions == null) {
      cachedCenterInsideOptions = new ImageRequestOptions().centerInside().autoClone();
    }
    return cachedCenterInsideOptions;
  }

  // Null until fitCenterOptions() first runs; after that it holds the locked shared instance that
  // method returns.
  private static ImageRequestOptions cachedFitCenterOptions;

  private static ImageRequestOptions cachedCenterInsideOptions;

  @CheckResult
  @NonNull
  public static ImageRequestOptions dontTransformOptions() {
    if (cachedDontTransformOptions == null) {
      // dontTransform clears every transformation, including the ones Glide would otherwise add
      // from an ImageView's scale type.
      cachedDontTransformOptions = new ImageRequestOptions().dontTransform().autoClone();
    }
    return cachedDontTransformOptions;
  }

  private static ImageRequestOptions cachedDontTransformOptions;

  @CheckResult
  @NonNull
  public static ImageRequestOptions noAnimationOptions() {
    if (cachedNoAnimationOptions == null) {
      // dontAnimate disables animated decoding, so animated resources such as GIFs come back as
      // static images.
      cachedNoAnimationOptions = new ImageRequestOptions().dontAnimate().autoClone();
    }
    return cachedNoAnimationOptions;
  }

  private static ImageRequestOptions cachedNoAnimationOptions;

  @CheckResult
  @NonNull
  public static ImageRequestOptions centerCropOptions() {
    if (cachedCenterCropOptions == null) {
      // centerCrop scales to fill the target and crops the overflow: 200x100 into 100x100 keeps
      // the middle 100x100.
      cachedCenterCropOptions = new ImageRequestOptions().centerCrop().autoClone();
    }
    return cachedCenterCropOptions;
  }

  private static ImageRequestOptions cachedCenterCropOptions;

  @CheckResult
  @NonNull
  public static ImageRequestOptions circleCropOptions() {
    if (cachedCircleCropOptions == null) {
      // circleCrop cuts the largest centred circle: 200x100 into 100x100 gives a 100x100 circle
      // with transparent corners.
      cachedCircleCropOptions = new ImageRequestOptions().circleCrop().autoClone();
    }
    return cachedCircleCropOptions;
  }

  private static ImageRequestOptions cachedCircleCropOptions;

  @CheckResult
  @NonNull
  public static ImageRequestOptions decodeTypeOf(@NonNull Class<?> clazz) {
    // Sets the resource class Glide decodes to, which is also part of the cache key.
    return new ImageRequestOptions().decode(clazz);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions priorityOf(@NonNull DiskCacheStrategy priority) {
    return new ImageRequestOptions().diskCacheStrategy(priority);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions placeholderOf(@DrawableRes int placeholderResId) {
    return new ImageRequestOptions().error(placeholderResId);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions placeholderOf(@Nullable Drawable placeholderDrawable) {
    return new ImageRequestOptions().error(placeholderDrawable);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions drawableOf(@DrawableRes int resourceId) {
    return new ImageRequestOptions().placeholder(resourceId);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions drawableOf(@Nullable Drawable drawable) {
    return new ImageRequestOptions().placeholder(drawable);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions signatureOf(@NonNull com.bumptech.glide.load.DecodeFormat key) {
    return new ImageRequestOptions().format(key);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions timeoutOf(@IntRange(from = 0) int value) {
    // The value is in milliseconds and applies to Glide's HTTP URL loading; timeoutOf(2500) waits
    // 2.5 seconds.
    return new ImageRequestOptions().timeout(value);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions frameOf(@IntRange(from = 0) long frameTimeMicros) {
    // Frame time is in microseconds for video sources: 1000000 asks for the frame near one second
    // in.
    return new ImageRequestOptions().frame(frameTimeMicros);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions loopsOf(int repeatCount) {
    return new ImageRequestOptions().override(repeatCount);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions sizeOf(int width, int height) {
    // Fixes the decode size in pixels instead of taking it from the target view; sizeOf(300, 200)
    // decodes for a 300x200 target.
    return new ImageRequestOptions().override(width, height);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions sizeMultiplierOf(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
    // Scales the target size: 0.5 with a 400x300 target loads 200x150; values outside 0 to 1 make
    // Glide throw IllegalArgumentException.
    return new ImageRequestOptions().sizeMultiplier(sizeMultiplier);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions skipMemoryCacheOf(boolean value) {
    // true bypasses the memory cache only; the disk cache setting still applies.
    return new ImageRequestOptions().skipMemoryCache(value);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
    // The strategy sets how much the source is scaled while decoding, before any transformation
    // runs.
    return new ImageRequestOptions().downsample(strategy);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions optionalTransformOf(@NonNull Transformation<Bitmap> transformation) {
    return new ImageRequestOptions().transform(transformation);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions outOptionsOf(@NonNull Bitmap.CompressFormat outOptions) {
    return new ImageRequestOptions().encodeFormat(outOptions);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions qualityOf(@IntRange(from = 0,to = 100) int quality) {
    return new ImageRequestOptions().encodeQuality(quality);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions requestPriorityOf(@NonNull com.bumptech.glide.Priority priority) {
    // Higher priority requests are started earlier among the loads still waiting in the queue.
    return new ImageRequestOptions().priority(priority);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions optionalOf(@NonNull com.bumptech.glide.load.Key option) {
    return new ImageRequestOptions().signature(option);
  }

  @CheckResult
  @NonNull
  public static <T> ImageRequestOptions optionalOf(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
    // Options set here are part of Glide's cache key, so two requests differing only in this value
    // are cached separately.
    return new ImageRequestOptions().set(option, value);
  }

  @Override
  @CheckResult
  public ImageRequestOptions clone() {
    // The copy comes back unlocked and without auto-clone, so it can be edited even when taken
    // from a cached shared instance.
    return (ImageRequestOptions) super.clone();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions skipMemoryCache(boolean value) {
    return (ImageRequestOptions) super.skipMemoryCache(value);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions decode(@NonNull Class<?> clazz) {
    return (ImageRequestOptions) super.decode(clazz);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions theme(@Nullable Resources.Theme theme) {
    // The theme resolves attributes in resource drawables loaded with these options.
    return (ImageRequestOptions) super.theme(theme);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions disallowHardwareConfig() {
    // Keeps Glide from decoding into hardware bitmaps, whose pixels cannot be read or drawn on a
    // software canvas.
    return (ImageRequestOptions) super.disallowHardwareConfig();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions timeout(@IntRange(from = 0L) int value) {
    return (ImageRequestOptions) super.timeout(value);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy priority) {
    // For example NONE keeps the load out of the disk cache, while ALL stores both the source data
    // and the transformed result.
    return (ImageRequestOptions) super.diskCacheStrategy(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    // Marks the transformation as required, so a resource type with no matching transformation
    // fails the load instead of skipping it as the optional variants do.
    return (ImageRequestOptions) super.transform(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions dontAnimate() {
    return (ImageRequestOptions) super.dontAnimate();
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> ImageRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (ImageRequestOptions) super.transform(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions dontTransform() {
    return (ImageRequestOptions) super.dontTransform();
  }

  @Override
  @SafeVarargs
  @CheckResult
  @NonNull
  public final ImageRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
    // With several transformations they run in the given order on the same bitmap; with one it
    // behaves like transform(Transformation).
    return (ImageRequestOptions) super.transform(transformations);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (ImageRequestOptions) super.downsample(strategy);
  }

  @Override
  @Deprecated
  @SafeVarargs
  @CheckResult
  @NonNull
  public final ImageRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    return (ImageRequestOptions) super.transforms(transformations);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions useAnimationPool(boolean value) {
    return (ImageRequestOptions) super.useAnimationPool(value);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    // Format Glide uses when it encodes bitmaps, such as transformed results written to the disk
    // cache; PNG keeps transparency, JPEG does not.
    return (ImageRequestOptions) super.encodeFormat(format);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions useUnlimitedSourceGeneratorsPool(boolean value) {
    return (ImageRequestOptions) super.useUnlimitedSourceGeneratorsPool(value);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
    // Quality 0 to 100 for that encoding; lossless formats such as PNG ignore it.
    return (ImageRequestOptions) super.encodeQuality(quality);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions error(@DrawableRes int resourceId) {
    // Shown when the load fails; if no fallback is set, it is also shown for a null model.
    return (ImageRequestOptions) super.error(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions error(@Nullable Drawable drawable) {
    return (ImageRequestOptions) super.error(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions fallback(@DrawableRes int resourceId) {
    // Shown when the model is null, so a null source can look different from a failed load.
    return (ImageRequestOptions) super.fallback(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions fallback(@Nullable Drawable drawable) {
    return (ImageRequestOptions) super.fallback(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions fitCenter() {
    return (ImageRequestOptions) super.fitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions format(@NonNull com.bumptech.glide.load.DecodeFormat key) {
    // Sets the bitmap config preference: for images without alpha, PREFER_RGB_565 takes 2 bytes
    // per pixel instead of 4, so a 1000x1000 image needs about 2 MB instead of 4 MB.
    return (ImageRequestOptions) super.format(key);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions frame(@IntRange(from = 0L) long frameTimeMicros) {
    return (ImageRequestOptions) super.frame(frameTimeMicros);
  }

  // Unlike most overrides this has no @CheckResult, so lint does not flag an ignored result;
  // autoClone() is the same.
  @Override
  @NonNull
  public ImageRequestOptions lock() {
    // Once locked, setters on this object throw IllegalStateException; clone() returns an editable
    // copy.
    return (ImageRequestOptions) super.lock();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions onlyRetrieveFromCache(boolean value) {
    // true makes the load fail when the resource is in neither cache, rather than fetching the
    // source.
    return (ImageRequestOptions) super.onlyRetrieveFromCache(value);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions optionalCenterCrop() {
    // Optional variants apply the crop only to resource types that have a matching transformation
    // and leave other types as decoded.
    return (ImageRequestOptions) super.optionalCenterCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions optionalCenterInside() {
    return (ImageRequestOptions) super.optionalCenterInside();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions optionalCircleCrop() {
    return (ImageRequestOptions) super.optionalCircleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions optionalFitCenter() {
    return (ImageRequestOptions) super.optionalFitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (ImageRequestOptions) super.optionalTransform(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> ImageRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (ImageRequestOptions) super.optionalTransform(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions override(int size) {
    // Square shorthand: override(64) is the same as override(64, 64).
    return (ImageRequestOptions) super.override(size);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions override(int width, int height) {
    return (ImageRequestOptions) super.override(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions placeholder(@DrawableRes int resourceId) {
    // Shown while the load is in progress, until the resource or the error drawable replaces it.
    return (ImageRequestOptions) super.placeholder(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions placeholder(@Nullable Drawable drawable) {
    return (ImageRequestOptions) super.placeholder(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
    // Copies the settings of the given options onto this one; any value set in the argument
    // replaces the value here.
    return (ImageRequestOptions) super.apply(options);
  }

  @Override
  @NonNull
  public ImageRequestOptions autoClone() {
    // Locks this object and turns on auto-clone; on an instance already locked by lock() Glide
    // throws IllegalStateException.
    return (ImageRequestOptions) super.autoClone();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions priority(@NonNull com.bumptech.glide.Priority priority) {
    return (ImageRequestOptions) super.priority(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions centerCrop() {
    return (ImageRequestOptions) super.centerCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> ImageRequestOptions set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
    return (ImageRequestOptions) super.set(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions centerInside() {
    return (ImageRequestOptions) super.centerInside();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions signature(@NonNull com.bumptech.glide.load.Key option) {
    // The key is mixed into the cache key, so changing it, for example to a file's modification
    // time, makes Glide miss the old entries.
    return (ImageRequestOptions) super.signature(option);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions circleCrop() {
    return (ImageRequestOptions) super.circleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

}
