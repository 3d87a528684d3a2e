package com.briretia.wadwzh.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.aop.LogAspect;
import com.briretia.wadwzh.aop.PermissionsAspect;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.ui.adapter.ImageSelectAdapter;
import com.hjq.base.BaseActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.LogAnnotation;
import app.aop.Permissions;
import app.ui.callback.ImageSelectLauncher;
import app.ui.callback.ImageSelectSecondaryLauncher;

/**
 *    desc   : 图片选择：列出设备里的图片（MediaStore），点按勾选，最多 max 张，完成后把路径交给回调
 */
public final class ImageSelectActivity extends AppActivity {

    private static final String INTENT_KEY_IN_MAX_SELECT = "maxSelect";
    private static final String INTENT_KEY_OUT_IMAGE_LIST = "imageList";

    private static final JoinPoint.StaticPart startJoinPoint;

    /** start's @Permissions, looked up once */
    private static Permissions permissions;

    static {
        Factory factory = new Factory("ImageSelectActivity.java", ImageSelectActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start",
                "com.briretia.wadwzh.ui.activity.ImageSelectActivity",
                "com.hjq.base.BaseActivity:int:com.briretia.wadwzh.ui.activity.ImageSelectActivity$ImageSelectCallback",
                "activity:maxSelect:callback", "", "void"), 42);
    }

    /** 选择结果回调；返回键或未选任何图片时走 onCancel */
    public interface ImageSelectCallback {
        void onSelected(List<String> data);

        default void onCancel() {}
    }

    public static void start(BaseActivity activity, ImageSelectCallback callback) {
        start(activity, 1, callback);
    }

    @LogAnnotation
    @Permissions("android.permission.READ_MEDIA_IMAGES")
    public static void start(BaseActivity activity, int maxSelect, ImageSelectCallback callback) {
        JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null, new Object[]{activity, maxSelect, callback});
        try {
            LogAspect.aspectOf().aroundJoinPoint(new ImageSelectLauncher(new Object[]{activity, maxSelect, callback, joinPoint})
                    .linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /** The @Permissions layer: PermissionsAspect goes on into launchSecondary once reading pictures is granted. */
    public static void launch(BaseActivity activity, int maxSelect, ImageSelectCallback callback, JoinPoint joinPoint) {
        try {
            if (permissions == null) {
                permissions = ImageSelectActivity.class.getDeclaredMethod("start", BaseActivity.class, int.class, ImageSelectCallback.class).getAnnotation(Permissions.class);
            }
            PermissionsAspect.aspectOf().aroundJoinPoint(new ImageSelectSecondaryLauncher(new Object[]{activity, maxSelect, callback, joinPoint})
                    .linkClosureAndJoinPoint(65536), permissions);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    public static void launchSecondary(BaseActivity activity, int maxSelect, ImageSelectCallback callback, JoinPoint joinPoint) {
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        intent.putExtra(INTENT_KEY_IN_MAX_SELECT, Math.max(1, maxSelect));
        activity.startActivityForResult(intent, (resultCode, data) -> {
            ArrayList<String> list = data == null ? null : data.getStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST);
            if (resultCode == Activity.RESULT_OK && list != null && !list.isEmpty()) {
                callback.onSelected(list);
            } else {
                callback.onCancel();
            }
        });
    }

    private final List<String> mSelected = new ArrayList<>();
    private ImageSelectAdapter mAdapter;
    private TextView mConfirmView;
    private int mMaxSelect;

    @Override
    public int getLayoutId() {
        return R.layout.image_select_activity;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv_image_select_list);
        mConfirmView = findViewById(R.id.tv_image_select_confirm);
        mAdapter = new ImageSelectAdapter(this, mSelected);
        mAdapter.setOnItemClickListener((rv, itemView, position) -> {
            String path = mAdapter.getItem(position);
            if (mSelected.contains(path)) {
                mSelected.remove(path);
            } else if (mSelected.size() < mMaxSelect) {
                mSelected.add(path);
            } else {
                toast("最多只能选择 " + mMaxSelect + " 张图片");
                return;
            }
            mAdapter.notifyItemChanged(position);
            updateConfirm();
        });
        recyclerView.setAdapter(mAdapter);
        mConfirmView.setOnClickListener(v -> {
            if (mSelected.isEmpty()) {
                toast("请选择图片");
                return;
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST, new ArrayList<>(mSelected)));
            finish();
        });
    }

    @Override
    public void initData() {
        mMaxSelect = getInt(INTENT_KEY_IN_MAX_SELECT, 1);
        updateConfirm();
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
        XXPermissions.with(this).permission(permission).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                mAdapter.setData(queryImages());
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                toast("你拒绝了权限，无法访问相册");
                finish();
            }
        });
    }

    private void updateConfirm() {
        mConfirmView.setText("完成(" + mSelected.size() + "/" + mMaxSelect + ")");
    }

    /** 设备上的全部图片路径，最新的在前 */
    private List<String> queryImages() {
        List<String> images = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, MediaStore.MediaColumns.SIZE + ">0", null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) images.add(path);
            }
        }
        if (images.isEmpty()) toast("没有找到图片");
        return images;
    }
}
