package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;

import app.aop.SingleClick;

/**
 *    desc   : 消息对话框：标题、消息、确定和取消按钮
 */
public final class DialogListeners {

    public static final class Builder extends UiDialogs.UiDialogBuilder<Builder> {

        private final TextView messageView;

        private DialogListener listener;

        public Builder(Context context) {
            super(context);
            setContentLayout(R.layout.message_dialog);
            messageView = findViewById(R.id.tv_message_message);
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            messageView.setText(text);
            return this;
        }

        public Builder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            // 如果内容为空就抛出异常
            if (TextUtils.isEmpty(messageView.getText())) {
                throw new IllegalArgumentException("Dialog message not null");
            }
            return super.create();
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_ui_confirm) {
                dismissIfAuto();
                if (listener != null) {
                    listener.onConfirm(getDialog());
                }
            } else if (id == R.id.tv_ui_cancel) {
                dismissIfAuto();
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            }
        }
    }

    public interface DialogListener {

        /** 点击确定时回调 */
        void onConfirm(BaseDialog dialog);

        /** 点击取消时回调 */
        default void onCancel(BaseDialog dialog) {
            DialogCallbackHelper.onCancel(this, dialog);
        }
    }
}
