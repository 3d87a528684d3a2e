package com.app.common.ui.dialog;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.briretia.wadwzh.R;
import com.hjq.base.BaseDialog;

/**
 *    desc   : 升级对话框：显示新版本说明，「立即更新」交给系统下载管理器下载安装包
 */
public final class UpdateDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView nameView;
        private final TextView contentView;
        private final TextView closeView;

        /** 下载地址 */
        private String downloadUrl;

        public Builder(Activity activity) {
            super(activity);
            setContentView(R.layout.update_dialog);
            setCancelable(false);
            nameView = findViewById(R.id.tv_update_name);
            contentView = findViewById(R.id.tv_update_content);
            closeView = findViewById(R.id.tv_update_close);
            setOnClickListener(R.id.tv_update_update, R.id.tv_update_close);
        }

        public Builder setVersionName(CharSequence name) {
            nameView.setText(name);
            return this;
        }

        public Builder setContent(CharSequence text) {
            contentView.setText(text);
            contentView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        /** 强制更新时不显示关闭按钮 */
        public Builder setForceUpdate(boolean force) {
            closeView.setVisibility(force ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setDownloadUrl(String url) {
            downloadUrl = url;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_update_close) {
                dismiss();
            } else if (view.getId() == R.id.tv_update_update && !TextUtils.isEmpty(downloadUrl)) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl))
                        .setTitle(getString(R.string.app_name))
                        .setMimeType("application/vnd.android.package-archive")
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setDestinationInExternalFilesDir(getContext(), Environment.DIRECTORY_DOWNLOADS, "update.apk");
                ((DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                Toast.makeText(getContext(), R.string.update_status_start, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
