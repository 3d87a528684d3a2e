package com.briretia.wadwzh.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.briretia.wadwzh.aop.LogAspect;
import com.briretia.wadwzh.aop.PermissionsAspect;
import com.briretia.wadwzh.app.AppActivity;
import com.hjq.base.BaseActivity;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.LogAnnotation;
import app.aop.Permissions;
import app.ui.callback.ImageCropLauncher;
import app.ui.callback.ImageCropSecondaryLauncher;

/**
 *    desc   : 图片裁剪：交给系统的裁剪程序（com.android.camera.action.CROP），
 *             没有裁剪程序或裁剪失败时报 onError，调用方再上传原图
 */
public final class ImageCropActivity extends AppActivity {

    private static final String INTENT_KEY_IN_SOURCE_IMAGE_PATH = "imagePath";
    private static final String INTENT_KEY_IN_CROP_RATIO_X = "cropRatioX";
    private static final String INTENT_KEY_IN_CROP_RATIO_Y = "cropRatioY";
    private static final String INTENT_KEY_OUT_FILE_URI = "fileUri";
    private static final String INTENT_KEY_OUT_FILE_NAME = "fileName";
    private static final String INTENT_KEY_OUT_ERROR = "error";
    public static final int RESULT_ERROR = -2;

    private static final JoinPoint.StaticPart startJoinPoint;

    /** start's @Permissions, looked up once */
    private static Permissions permissions;

    static {
        Factory factory = new Factory("ImageCropActivity.java", ImageCropActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start",
                "com.briretia.wadwzh.ui.activity.ImageCropActivity",
                "com.hjq.base.BaseActivity:java.io.File:int:int:com.briretia.wadwzh.ui.activity.ImageCropActivity$ImageCropCallback",
                "activity:file:cropRatioX:cropRatioY:callback", "", "void"), 44);
    }

    /** 裁剪结果：uri 为裁剪后的图片（Android 10 起是 MediaStore 的 content uri，之前是 file uri），fileName 为它的文件名 */
    public interface ImageCropCallback {
        void onCropped(Uri uri, String fileName);

        void onError(String details);

        /** 用户取消了裁剪 */
        default void onCancel() {}
    }

    @LogAnnotation
    @Permissions("android.permission.READ_MEDIA_IMAGES")
    public static void start(BaseActivity activity, File file, int cropRatioX, int cropRatioY, ImageCropCallback callback) {
        JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null, new Object[]{activity, file, cropRatioX, cropRatioY, callback});
        try {
            LogAspect.aspectOf().aroundJoinPoint(new ImageCropLauncher(new Object[]{activity, file, cropRatioX, cropRatioY, callback, joinPoint})
                    .linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /** The @Permissions layer: PermissionsAspect goes on into launchSecondary once reading pictures is granted. */
    public static void launch(BaseActivity activity, File file, int cropRatioX, int cropRatioY, ImageCropCallback callback, JoinPoint joinPoint) {
        try {
            if (permissions == null) {
                permissions = ImageCropActivity.class.getDeclaredMethod("start", BaseActivity.class, File.class, int.class, int.class, ImageCropCallback.class).getAnnotation(Permissions.class);
            }
            PermissionsAspect.aspectOf().aroundJoinPoint(new ImageCropSecondaryLauncher(new Object[]{activity, file, cropRatioX, cropRatioY, callback, joinPoint})
                    .linkClosureAndJoinPoint(65536), permissions);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    public static void launchSecondary(BaseActivity activity, File file, int cropRatioX, int cropRatioY, ImageCropCallback callback, JoinPoint joinPoint) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra(INTENT_KEY_IN_SOURCE_IMAGE_PATH, file.getPath());
        intent.putExtra(INTENT_KEY_IN_CROP_RATIO_X, cropRatioX);
        intent.putExtra(INTENT_KEY_IN_CROP_RATIO_Y, cropRatioY);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null && data.getParcelableExtra(INTENT_KEY_OUT_FILE_URI) != null) {
                callback.onCropped(data.getParcelableExtra(INTENT_KEY_OUT_FILE_URI), data.getStringExtra(INTENT_KEY_OUT_FILE_NAME));
            } else if (resultCode == RESULT_ERROR) {
                callback.onError(data == null ? null : data.getStringExtra(INTENT_KEY_OUT_ERROR));
            } else {
                callback.onCancel();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {}

    @Override
    public void initData() {
        File source = new File(getString(INTENT_KEY_IN_SOURCE_IMAGE_PATH));
        String fileName = "CROP_" + System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            mOutput = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            mOutput = Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName));
        }
        Uri output = mOutput;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(getImageUri(source), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", getInt(INTENT_KEY_IN_CROP_RATIO_X));
        intent.putExtra("aspectY", getInt(INTENT_KEY_IN_CROP_RATIO_Y));
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (output != null && ContentResolver.SCHEME_CONTENT.equals(output.getScheme())) {
            // 让裁剪程序也能写入输出的 uri
            intent.setClipData(ClipData.newRawUri(fileName, output));
        }
        if (!source.isFile() || output == null || intent.resolveActivity(getPackageManager()) == null) {
            error(!source.isFile() ? "图片不存在" : "没有可用的裁剪程序");
            return;
        }
        try {
            startActivityForResult(intent, (resultCode, data) -> {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, new Intent().putExtra(INTENT_KEY_OUT_FILE_URI, output).putExtra(INTENT_KEY_OUT_FILE_NAME, fileName));
                    finish();
                } else if (resultCode != RESULT_CANCELED) {
                    error("裁剪失败");
                } else {
                    deleteOutput();
                    finish();
                }
            });
        } catch (RuntimeException e) {
            // 文件 uri 不能交给别的应用（Android 7 起）等情况
            error(String.valueOf(e.getMessage()));
        }
    }

    private Uri mOutput;

    private void error(String details) {
        deleteOutput();
        setResult(RESULT_ERROR, new Intent().putExtra(INTENT_KEY_OUT_ERROR, details));
        finish();
    }

    /** 没用上的输出（MediaStore 里先建好的空条目）删掉 */
    private void deleteOutput() {
        if (mOutput != null && ContentResolver.SCHEME_CONTENT.equals(mOutput.getScheme())) {
            getContentResolver().delete(mOutput, null, null);
        }
    }

    /** 图片在 MediaStore 里的 content uri，找不到时用文件 uri */
    private Uri getImageUri(File file) {
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getPath()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            }
        }
        return Uri.fromFile(file);
    }
}
