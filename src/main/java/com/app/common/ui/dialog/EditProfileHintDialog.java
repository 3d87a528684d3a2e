package com.app.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.briretia.wadwzh.R;

/**
 * 资料未完善（未制作盲盒）时首页弹出的提示框：点“去完善”交给监听，点关闭只关掉提示
 */
public class EditProfileHintDialog extends Dialog {

    private OnEditListener listener;

    public EditProfileHintDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    public void setListener(OnEditListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_profile_hint);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_edit_profile_hint_commit).setOnClickListener(v -> {
            if (listener != null) {
                listener.onEdit();
            }
        });
        findViewById(R.id.iv_edit_profile_hint_close).setOnClickListener(v -> dismiss());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    public interface OnEditListener {
        void onEdit();
    }
}
