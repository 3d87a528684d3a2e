/*
 * Builds a text-input dialog whose result is reported through an InputListener. Callers configure
 * it by chaining setMessage, setHint, setInputRegex and setListener. The confirm and cancel
 * buttons and the keyboard's Done key all end in onClick, which dismisses and then notifies the
 * listener. When the dialog appears, the keyboard is raised after a short delay.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.aop.SingleClick;

import com.hjq.base.BaseDialog;
import com.hjq.widget.view.RegexEditText;
import com.briretia.wadwzh.R;

public final class InputDialogs {
    public interface InputListener {
        void onConfirm(BaseDialog dialog, String content);

        /**
         * Unless overridden, cancel forwards to InputDialogDefaults.onInputCancel, which does
         * nothing.
         */
        default void onCancel(BaseDialog dialog) {
            InputDialogDefaults.onInputCancel(this, dialog);
        }
    }

    //输入框对话框

    public static final class InputDialog extends UiDialogs.UiDialogBuilder<InputDialog> implements BaseDialog.OnShowListener, TextView.OnEditorActionListener {
        private final RegexEditText inputView;
        @Nullable
        private InputListener listener;
        public InputDialog(Context context) {
            super(context);
            setContentLayout(R.layout.input_dialog);
            inputView = (RegexEditText) findViewById(R.id.tv_input_message);
            inputView.setOnEditorActionListener(this);
            addOnShowListener(this);
        }
        /** 设置输入框内容 */
        public InputDialog setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        /**
         * Pre-fills the field. For non-empty text the field takes focus and the caret moves to the
         * end, so typing appends: for "abc", the selection is set to index 3. Empty or null text
         * leaves focus and caret alone.
         */
        public InputDialog setMessage(CharSequence text) {
            inputView.setText(text);
            Editable text2 = inputView.getText();
            if (text2 == null) {
                return this;
            }
            int length = text2.length();
            if (length <= 0) {
                return this;
            }
            inputView.requestFocus();
            inputView.setSelection(length);
            return this;
        }

        /** 设置提示文本 */
        public InputDialog setHint(@StringRes int id) {
            return setHint(getString(id));
        }

        public InputDialog setHint(CharSequence text) {
            inputView.setHint(text);
            return this;
        }

        //设置输入规则
        public InputDialog setInputRegex(String regex) {
            inputView.setInputRegex(regex);
            return this;
        }

        public InputDialog setListener(InputListener listener) {
            this.listener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // dismissIfAuto runs before the listener check, so the dialog is handled even when no
            // listener is set. A null Editable is reported to onConfirm as an empty string.
            if (id == R.id.tv_ui_confirm) {
                dismissIfAuto();
                if (listener == null) {
                    return;
                }
                Editable editable = inputView.getText();
                listener.onConfirm(getDialog(), editable != null ? editable.toString() : "");
            } else if (id == R.id.tv_ui_cancel) {
                dismissIfAuto();
                if (listener == null) {
                    return;
                }
                listener.onCancel(getDialog());
            }
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Done is treated as a tap on the confirm button and reuses the same path. Returning
            // true consumes the action, while other actions return false for default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onClick(findViewById(R.id.tv_ui_confirm));
                return true;
            }
            return false;
        }

        @Override
        public void onShow(BaseDialog dialog) {
            // Raises the keyboard for the input field 500 ms after the dialog is shown.
            postDelayed(() -> showKeyboard(), 500L);
        }

        private void showKeyboard() {
            showKeyboard(inputView);
        }
    }
}
