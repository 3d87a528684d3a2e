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
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.ui.adapter.VideoSelectAdapter;
import com.hjq.base.BaseActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 视频选择：列出设备里的视频（MediaStore），选一个后交给回调
 */
public final class VideoSelectActivity extends AppActivity {

    private static final String INTENT_KEY_OUT_VIDEO_LIST = "videoList";

    /** 选择结果回调；返回键时走 onCancel */
    public interface OnVideoSelectListener {
        void onSelected(List<VideoBean> data);

        default void onCancel() {}
    }

    public static void start(BaseActivity activity, OnVideoSelectListener listener) {
        activity.startActivityForResult(new Intent(activity, VideoSelectActivity.class), (resultCode, data) -> {
            @SuppressWarnings("unchecked")
            ArrayList<VideoBean> list = data == null ? null : (ArrayList<VideoBean>) data.getSerializableExtra(INTENT_KEY_OUT_VIDEO_LIST);
            if (resultCode == Activity.RESULT_OK && list != null && !list.isEmpty()) {
                listener.onSelected(list);
            } else {
                listener.onCancel();
            }
        });
    }

    private final ArrayList<VideoBean> mSelected = new ArrayList<>();
    private VideoSelectAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.video_select_activity;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv_video_select_list);
        TextView confirmView = findViewById(R.id.tv_video_select_confirm);
        mAdapter = new VideoSelectAdapter(this, mSelected);
        // 只取一个视频：点按另一个即替换
        mAdapter.setOnItemClickListener((rv, itemView, position) -> {
            VideoBean video = mAdapter.getItem(position);
            boolean checked = mSelected.contains(video);
            mSelected.clear();
            if (!checked) mSelected.add(video);
            mAdapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(mAdapter);
        confirmView.setText("完成");
        confirmView.setOnClickListener(v -> {
            if (mSelected.isEmpty()) {
                toast("请选择视频");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(INTENT_KEY_OUT_VIDEO_LIST, mSelected));
            finish();
        });
    }

    @Override
    public void initData() {
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_VIDEO" : Manifest.permission.READ_EXTERNAL_STORAGE;
        XXPermissions.with(this).permission(permission).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                mAdapter.setData(queryVideos());
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                toast("你拒绝了权限，无法访问相册");
                finish();
            }
        });
    }

    /** 设备上的全部视频，最新的在前 */
    private List<VideoBean> queryVideos() {
        List<VideoBean> videos = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION, MediaStore.MediaColumns.SIZE},
                MediaStore.MediaColumns.SIZE + ">0", null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                if (cursor.getString(0) != null) videos.add(new VideoBean(cursor.getString(0), cursor.getLong(1), cursor.getLong(2)));
            }
        }
        if (videos.isEmpty()) toast("没有找到视频");
        return videos;
    }

    /** 一个视频：路径、时长（毫秒）、大小（字节）；同一路径即同一视频 */
    public static final class VideoBean implements Serializable {

        private final String path;
        private final long duration;
        private final long size;

        public VideoBean(String path, long duration, long size) {
            this.path = path;
            this.duration = duration;
            this.size = size;
        }

        public String getPath() {
            return path;
        }

        public long getVideoDuration() {
            return duration;
        }

        public long getVideoSize() {
            return size;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof VideoBean && path.equals(((VideoBean) o).path);
        }

        @Override
        public int hashCode() {
            return path.hashCode();
        }
    }
}
