/*
 * Static front for Glide: each method forwards its arguments to the matching Glide static and
 * returns Glide's result, so behaviour, threading rules and lifecycle binding are Glide's own. The
 * private constructor keeps it from being instantiated.
 */
package app.imageload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * 图片加载入口，全部委托给图片库的静态方法
 */
public final class ImageLoader {
  private ImageLoader() {
  }

  @SuppressWarnings("unused")
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    Glide.tearDown();
  }

  @NonNull
  public static RequestManager with(@NonNull Context context) {
    // Same call as withContext; for an Activity context Glide ties loads to that Activity's
    // lifecycle, for the application context to the app's lifetime.
    return Glide.with(context);
  }

  @SuppressWarnings("unused")
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    // Returns Glide's default photo cache directory under the app cache, or null when none can be
    // made.
    return Glide.getPhotoCacheDir(context);
  }

  @SuppressWarnings("unused")
  @Nullable
  public static File getNamedPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    // Uses cacheName as the subdirectory name in the app cache directory; null when it cannot be
    // created.
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void initialize(@NonNull Context context, @NonNull GlideBuilder generatedRequestOptions) {
    // Hands the builder to Glide.init, which builds the shared Glide instance from its settings.
    Glide.init(context, generatedRequestOptions);
  }

  @Deprecated
  @SuppressWarnings("unused")
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void setDefaultRequestOptions(Glide options) {
    // Passes a ready Glide instance to Glide.init, making it the shared instance.
    Glide.init(options);
  }

  /** Empties Glide's disk cache; like Glide's own call, it must run off the main thread. */
  public static void clearDiskCache(@NonNull Context context) {
    Glide.get(context).clearDiskCache();
  }

  /**
   * Each with* returns the request manager of the given host.
   */
  @NonNull
  public static RequestManager withActivity(@NonNull Activity activity) {
    return Glide.with(activity);
  }

  @Deprecated
  @NonNull
  public static RequestManager withFragment(@NonNull Fragment fragment) {
    return Glide.with(fragment);
  }

  @NonNull
  public static RequestManager withContext(@NonNull Context context) {
    return Glide.with(context);
  }

  @NonNull
  public static RequestManager withView(@NonNull View view) {
    // Glide finds the Fragment or Activity that holds the view and ties the request to its
    // lifecycle.
    return Glide.with(view);
  }

  @NonNull
  public static RequestManager withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
    return Glide.with(fragment);
  }

  @NonNull
  public static RequestManager withFragmentActivity(@NonNull FragmentActivity activity) {
    return Glide.with(activity);
  }

}
