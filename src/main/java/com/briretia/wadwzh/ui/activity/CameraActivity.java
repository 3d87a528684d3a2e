package com.briretia.wadwzh.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.briretia.wadwzh.app.AppActivity;
import com.hjq.base.BaseActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 *    desc   : 拍照：交给系统相机（MediaStore.ACTION_IMAGE_CAPTURE）拍一张，照片存成文件交给回调
 */
public final class CameraActivity extends AppActivity {

    private static final String INTENT_KEY_OUT_FILE_PATH = "filePath";
    private static final String INTENT_KEY_OUT_ERROR = "error";
    public static final int RESULT_ERROR = -2;

    /** 拍照结果 */
    public interface CameraCallback {
        void onSuccess(File file);

        void onError(String details);

        /** 用户取消了拍照 */
        default void onCancel() {}
    }

    public static void start(BaseActivity activity, CameraCallback callback) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), (resultCode, data) -> {
            String path = data == null ? null : data.getStringExtra(INTENT_KEY_OUT_FILE_PATH);
            if (resultCode == Activity.RESULT_OK && path != null) {
                callback.onSuccess(new File(path));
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
        String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE} : new String[]{Manifest.permission.CAMERA};
        XXPermissions.with(this).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                if (all) capture();
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                error("没有相机权限，无法拍照");
            }
        });
    }

    private void capture() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir != null ? dir : getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri output;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 文件 uri 不能交给相机（Android 7 起），先在 MediaStore 里建一条，拍完再拷进 file
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            output = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            output = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (output == null || intent.resolveActivity(getPackageManager()) == null) {
            error("没有可用的相机");
            return;
        }
        startActivityForResult(intent, (resultCode, data) -> {
            if (resultCode != RESULT_OK) {
                // 取消时把先建好的空条目删掉
                if (ContentResolver.SCHEME_CONTENT.equals(output.getScheme())) getContentResolver().delete(output, null, null);
                finish();
                return;
            }
            if (ContentResolver.SCHEME_CONTENT.equals(output.getScheme())) {
                try (InputStream in = getContentResolver().openInputStream(output); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                } catch (Exception e) {
                    error("保存照片失败");
                    return;
                } finally {
                    getContentResolver().delete(output, null, null);
                }
            }
            if (!file.isFile() || file.length() == 0) {
                error("保存照片失败");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(INTENT_KEY_OUT_FILE_PATH, file.getPath()));
            finish();
        });
    }

    private void error(String details) {
        setResult(RESULT_ERROR, new Intent().putExtra(INTENT_KEY_OUT_ERROR, details));
        finish();
    }
}
