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

import c.f.a.r.n_2;
import c.f.a.r.p.j_2;
import c.f.a.r.r.d.p;
import c.f.a.v.a_2;
import c.f.a.v.i_2;

/**
 * 图片请求选项：静态工厂方法加上把父类返回值收窄为本类的覆写。
 * 无参数的工厂方法会缓存并锁定（b()）首次创建的实例。
 */
@SuppressWarnings({"unused", "deprecation"})
public final class ImageRequestOptions extends i_2 implements Cloneable {

  // The instance is built on the first call with b() applied before caching, and every later call
  // returns that same instance.
  @CheckResult
  @NonNull
  public static ImageRequestOptions fitCenterOptions() {
    if (cachedFitCenterOptions == null) {
      cachedFitCenterOptions = new ImageRequestOptions().B().b();
    }
    return cachedFitCenterOptions;
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions centerInsideOptions() {
    if (cachedCenterInsideOptions == null) {
      cachedCenterInsideOptions = new ImageRequestOptions().j().b();
    }
    return cachedCenterInsideOptions;
  }

  // These static fields sit after their getters but still start as null before any call, so their
  // place in the file has no effect.
  private static ImageRequestOptions cachedFitCenterOptions;

  private static ImageRequestOptions cachedCenterInsideOptions;

  @CheckResult
  @NonNull
  public static ImageRequestOptions dontTransformOptions() {
    if (cachedDontTransformOptions == null) {
      cachedDontTransformOptions = new ImageRequestOptions().t().b();
    }
    return cachedDontTransformOptions;
  }

  private static ImageRequestOptions cachedDontTransformOptions;

  @CheckResult
  @NonNull
  public static ImageRequestOptions noAnimationOptions() {
    if (cachedNoAnimationOptions == null) {
      cachedNoAnimationOptions = new ImageRequestOptions().s().b();
    }
    return cachedNoAnimationOptions;
  }

  private static ImageRequestOptions cachedNoAnimationOptions;

  @CheckResult
  @NonNull
  public static ImageRequestOptions centerCropOptions() {
    if (cachedCenterCropOptions == null) {
      cachedCenterCropOptions = new ImageRequestOptions().i().b();
    }
    return cachedCenterCropOptions;
  }

  private static ImageRequestOptions cachedCenterCropOptions;

  @CheckResult
  @NonNull
  public static ImageRequestOptions circleCropOptions() {
    if (cachedCircleCropOptions == null) {
      cachedCircleCropOptions = new ImageRequestOptions().m().b();
    }
    return cachedCircleCropOptions;
  }

  private static ImageRequestOptions cachedCircleCropOptions;

  // Factories that take arguments build a new instance on every call and are never cached.
  @CheckResult
  @NonNull
  public static ImageRequestOptions decodeTypeOf(@NonNull Class<?> clazz) {
    return new ImageRequestOptions().o(clazz);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions priorityOf(@NonNull j_2 priority) {
    return new ImageRequestOptions().r(priority);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions placeholderOf(@DrawableRes int placeholderResId) {
    return new ImageRequestOptions().x(placeholderResId);
  }

  // A literal null resolves to this overload, because the int version cannot take null.
  @CheckResult
  @NonNull
  public static ImageRequestOptions placeholderOf(@Nullable Drawable placeholderDrawable) {
    return new ImageRequestOptions().y(placeholderDrawable);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions drawableOf(@DrawableRes int resourceId) {
    return new ImageRequestOptions().w0(resourceId);
  }

  // As with placeholderOf, a literal null picks the Drawable overload.
  @CheckResult
  @NonNull
  public static ImageRequestOptions drawableOf(@Nullable Drawable drawable) {
    return new ImageRequestOptions().x0(drawable);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions signatureOf(@NonNull c.f.a.r.b_2 key) {
    return new ImageRequestOptions().C(key);
  }

  // @IntRange is checked by lint only, so negative values are passed on unchanged here.
  @CheckResult
  @NonNull
  public static ImageRequestOptions timeoutOf(@IntRange(from = 0) int value) {
    return new ImageRequestOptions().I0(value);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions frameOf(@IntRange(from = 0) long frameTimeMicros) {
    return new ImageRequestOptions().D(frameTimeMicros);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions loopsOf(int repeatCount) {
    return new ImageRequestOptions().u0(repeatCount);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions sizeOf(int width, int height) {
    return new ImageRequestOptions().v0(width, height);
  }

  // The 0 to 1 range is a lint check only; 0.5f passes through as is, and so would 2f.
  @CheckResult
  @NonNull
  public static ImageRequestOptions sizeMultiplierOf(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
    return new ImageRequestOptions().F0(sizeMultiplier);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions skipMemoryCacheOf(boolean value) {
    return new ImageRequestOptions().G0(value);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions downsampleOf(@NonNull p strategy) {
    return new ImageRequestOptions().u(strategy);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions optionalTransformOf(@NonNull n_2<Bitmap> transformation) {
    return new ImageRequestOptions().J0(transformation);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions outOptionsOf(@NonNull Bitmap.CompressFormat outOptions) {
    return new ImageRequestOptions().v(outOptions);
  }

  // The 0–100 range is a lint hint only, and nothing here clamps it, so 150 is passed on as 150.
  @CheckResult
  @NonNull
  public static ImageRequestOptions qualityOf(@IntRange(from = 0,to = 100) int quality) {
    return new ImageRequestOptions().w(quality);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions requestPriorityOf(@NonNull c.f.a.j_2 priority) {
    return new ImageRequestOptions().y0(priority);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions optionalOf(@NonNull c.f.a.r.g_2 option) {
    return new ImageRequestOptions().E0(option);
  }

  // The generic T ties the type of value to the type of option at compile time.
  @CheckResult
  @NonNull
  public static <T> ImageRequestOptions optionalOf(@NonNull c.f.a.r.i_2<T> option, @NonNull T value) {
    return new ImageRequestOptions().D0(option, value);
  }

  // Every override below calls the parent and casts the result. The cast holds only while the
  // parent returns an ImageRequestOptions, such as this object; any other type throws
  // ClassCastException.
  @Override
  @CheckResult
  public ImageRequestOptions clone() {
    return (ImageRequestOptions) super.clone();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions G0(boolean value) {
    return (ImageRequestOptions) super.G0(value);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions o(@NonNull Class<?> clazz) {
    return (ImageRequestOptions) super.o(clazz);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions H0(@Nullable Resources.Theme theme) {
    return (ImageRequestOptions) super.H0(theme);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions p() {
    return (ImageRequestOptions) super.p();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions I0(@IntRange(from = 0L) int value) {
    return (ImageRequestOptions) super.I0(value);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions r(@NonNull j_2 priority) {
    return (ImageRequestOptions) super.r(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions J0(@NonNull n_2<Bitmap> transformation) {
    return (ImageRequestOptions) super.J0(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions s() {
    return (ImageRequestOptions) super.s();
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> ImageRequestOptions M0(@NonNull Class<Y> resourceClass, @NonNull n_2<Y> transformation) {
    return (ImageRequestOptions) super.M0(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions t() {
    return (ImageRequestOptions) super.t();
  }

  // @SafeVarargs on an instance method needs final here, so dropping final is a compile error.
  @Override
  @SafeVarargs
  @CheckResult
  @NonNull
  public final ImageRequestOptions O0(@NonNull n_2<Bitmap>... transformations) {
    return (ImageRequestOptions) super.O0(transformations);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions u(@NonNull p strategy) {
    return (ImageRequestOptions) super.u(strategy);
  }

  // final is needed here for @SafeVarargs as well.
  @Override
  @Deprecated
  @SafeVarargs
  @CheckResult
  @NonNull
  public final ImageRequestOptions P0(@NonNull n_2<Bitmap>... transformations) {
    return (ImageRequestOptions) super.P0(transformations);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions Q0(boolean value) {
    return (ImageRequestOptions) super.Q0(value);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions v(@NonNull Bitmap.CompressFormat format) {
    return (ImageRequestOptions) super.v(format);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions R0(boolean value) {
    return (ImageRequestOptions) super.R0(value);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions w(@IntRange(from = 0L, to = 100L) int quality) {
    return (ImageRequestOptions) super.w(quality);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions x(@DrawableRes int resourceId) {
    return (ImageRequestOptions) super.x(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions y(@Nullable Drawable drawable) {
    return (ImageRequestOptions) super.y(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions z(@DrawableRes int resourceId) {
    return (ImageRequestOptions) super.z(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions A(@Nullable Drawable drawable) {
    return (ImageRequestOptions) super.A(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions B() {
    return (ImageRequestOptions) super.B();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions C(@NonNull c.f.a.r.b_2 key) {
    return (ImageRequestOptions) super.C(key);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions D(@IntRange(from = 0L) long frameTimeMicros) {
    return (ImageRequestOptions) super.D(frameTimeMicros);
  }

  // Unlike most overrides this has no @CheckResult, so lint does not flag an ignored result; b()
  // is the same.
  @Override
  @NonNull
  public ImageRequestOptions k0() {
    return (ImageRequestOptions) super.k0();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions l0(boolean value) {
    return (ImageRequestOptions) super.l0(value);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions m0() {
    return (ImageRequestOptions) super.m0();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions n0() {
    return (ImageRequestOptions) super.n0();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions o0() {
    return (ImageRequestOptions) super.o0();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions p0() {
    return (ImageRequestOptions) super.p0();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions r0(@NonNull n_2<Bitmap> transformation) {
    return (ImageRequestOptions) super.r0(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> ImageRequestOptions t0(@NonNull Class<Y> resourceClass, @NonNull n_2<Y> transformation) {
    return (ImageRequestOptions) super.t0(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions u0(int size) {
    return (ImageRequestOptions) super.u0(size);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions v0(int width, int height) {
    return (ImageRequestOptions) super.v0(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions w0(@DrawableRes int resourceId) {
    return (ImageRequestOptions) super.w0(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions x0(@Nullable Drawable drawable) {
    return (ImageRequestOptions) super.x0(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions a(@NonNull a_2<?> options) {
    return (ImageRequestOptions) super.a(options);
  }

  // Every cached factory above calls this before the instance is stored.
  @Override
  @NonNull
  public ImageRequestOptions b() {
    return (ImageRequestOptions) super.b();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions y0(@NonNull c.f.a.j_2 priority) {
    return (ImageRequestOptions) super.y0(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions i() {
    return (ImageRequestOptions) super.i();
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> ImageRequestOptions D0(@NonNull c.f.a.r.i_2<Y> option, @NonNull Y value) {
    return (ImageRequestOptions) super.D0(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions j() {
    return (ImageRequestOptions) super.j();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions E0(@NonNull c.f.a.r.g_2 option) {
    return (ImageRequestOptions) super.E0(option);
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions m() {
    return (ImageRequestOptions) super.m();
  }

  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions F0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    return (ImageRequestOptions) super.F0(sizeMultiplier);
  }

}
