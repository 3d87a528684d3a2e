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

import c.f.a.c_2;
import c.f.a.d_2;

import java.io.File;

/**
 * 图片加载入口，全部委托给图片库的静态方法
 */
public final class ImageLoader {
  /**
   * The constructor is private, so the class is used only through its static methods.
   */
  private ImageLoader() {
  }

  @SuppressWarnings("unused")
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    c_2.d();
  }

  @NonNull
  public static c_2 with(@NonNull Context context) {
    return c_2.e(context);
  }

  @SuppressWarnings("unused")
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return c_2.l(context);
  }

  @SuppressWarnings("unused")
  @Nullable
  public static File getNamedPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return c_2.m(context, cacheName);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void initialize(@NonNull Context context, @NonNull d_2 generatedRequestOptions) {
    c_2.q(context, generatedRequestOptions);
  }

  @Deprecated
  @SuppressWarnings("unused")
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void setDefaultRequestOptions(c_2 options) {
    c_2.r(options);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void clearDiskCache() {
    c_2.y();
  }

  /**
   * Each with* cast holds only if the returned object is an ImageRequestManager; otherwise it
   * throws ClassCastException.
   */
  @NonNull
  public static ImageRequestManager withActivity(@NonNull Activity activity) {
    return (ImageRequestManager) c_2.C(activity);
  }

  /**
   * This takes the platform android.app.Fragment; withSupportFragment takes the androidx Fragment
   * instead.
   */
  @Deprecated
  @NonNull
  public static ImageRequestManager withFragment(@NonNull Fragment fragment) {
    return (ImageRequestManager) c_2.D(fragment);
  }

  @NonNull
  public static ImageRequestManager withContext(@NonNull Context context) {
    return (ImageRequestManager) c_2.E(context);
  }

  @NonNull
  public static ImageRequestManager withView(@NonNull View view) {
    return (ImageRequestManager) c_2.F(view);
  }

  @NonNull
  public static ImageRequestManager withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
    return (ImageRequestManager) c_2.G(fragment);
  }

  @NonNull
  public static ImageRequestManager withFragmentActivity(@NonNull FragmentActivity activity) {
    return (ImageRequestManager) c_2.H(activity);
  }

}
