/*
 * Provides a full-screen text input dialog and the callback it reports to. The constructor
 * registers the builder with ActivityDismissables for the given activity so that it can be closed
 * through dismissDialog. It also requests the soft keyboard for the message field after a delay.
 * The confirm icon sends trimmed, non-empty text to the listener and closes the dialog. Blank text
 * only shows a toast, and the field is cleared in both cases.
 */
package app.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.action.DialogActions;
import app.common.ActivityDismissables;
import app.common.ActivityDismissables.ActivityDismissable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;

import com.hjq.base.action.AnimAction;

/**
 * 发送消息对话框
 */
public class SendMessageDialogs {
    /**
     * 消息发送监听
     */
    public interface OnMessageSendListener {

        /**
         * 发送消息
         *
         * @param character        输入字符串
         */
        void onSend(String character );
    }
    /**
     * 全屏消息发送对话框
     */
    public static final class SendMessageFullDialog extends BaseDialog.Builder<SendMessageFullDialog>
            implements DialogActions, ActivityDismissable {
        private final EditText messageEdit;

        private final ImageView confirmButton;

        private OnMessageSendListener mListener;

        private int sendCount = 0;

        public SendMessageFullDialog(Activity activity) {
            super(activity);

            setContentView(R.layout.dialog_send_msg_full);
            setAnimStyle(AnimAction.ANIM_DEFAULT);


            this.messageEdit = findViewById(R.id.et_send_msg_full_message);
            this.confirmButton = findViewById(R.id.iv_send_msg_full_confirm);

            setOnClickListener(R.id.iv_send_msg_full_confirm);

            ActivityDismissables.of(activity).addListener(this);

            // The keyboard request is posted 300 ms later rather than made at once, so it runs
            // after the constructor has returned.
            postDelayed(() -> KeyboardUtils.showSoftInput(messageEdit),300);
        }


        private void hideKeyboard() {
            KeyboardUtils.showSoftInput(messageEdit);
        }

        /**
         * {@link ActivityDismissable}
         */
        @Override
        public void dismissDialog() {
            // Dismisses the underlying Dialog directly rather than going through the builder.
            getDialog().dismiss();
        }

        /**
         * Must be called before the user sends non-empty text. onClick calls the listener without
         * a null check, so an unset listener throws a NullPointerException.
         */
        public SendMessageFullDialog setListener(OnMessageSendListener listener) {
            this.mListener=listener;
            return this;
        }


        /**
         * Pre-fills the field and returns the builder for chaining.
         */
        public SendMessageFullDialog setMessage(String message){
            messageEdit.setText(message);
            return this;
        }


        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_send_msg_full_confirm) {
                // Trimming makes whitespace-only input count as empty: "  hi " is sent as "hi",
                // while "   " only shows a toast.
                String message = messageEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(message)) {
                    mListener.onSend(message);
                    // 关闭对话框
                    dismiss();
                } else {
                    toast("\u8bf7\u8f93\u5165\u6587\u5b57");
                }
                messageEdit.setText("");
            }
        }

        /**
         * {@link ActivityDismissable}
         */
        @Override
        public void onCountChanged(int millisecond) {

        }
    }

}
