/*
 * Builds an input dialog with a single regex-filtered text field. Callers can set the hint, text,
 * regex or a four-digit numeric mode. The keyboard opens shortly after the dialog shows, and the
 * entered text, or a cancel, is reported to an OnInputListener. The confirm button, the cancel
 * button and the keyboard's Done action all end in onClick, which dismisses first and then
 * notifies the listener if one is set.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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

public class LockInputDialogs {
    /**
     * Fluent builder: each setter returns this so calls can be chained.
     */
    public static final class LockInputDialog extends UiDialogs.UiDialogBuilder<LockInputDialog>
            implements BaseDialog.OnShowListener, TextView.OnEditorActionListener {
        @Nullable
        private OnInputListener listener;
        private final RegexEditText inputView;

        public LockInputDialog(Context context) {
            super(context);
            setContentLayout(R.layout.input_dialog);
            inputView = findViewById(R.id.tv_input_message);
            inputView.setOnEditorActionListener(this);
            // Registering itself as show listener is what triggers the delayed keyboard in onShow.
            addOnShowListener(this);
        }

        private void showKeyboard() {
            showKeyboard(inputView);
        }

        public LockInputDialog setHint(@StringRes int id) {
            return setHint(getString(id));
        }

        public LockInputDialog setHint(CharSequence text) {
            inputView.setHint(text);
            return this;
        }

        public LockInputDialog setText(@StringRes int id) {
            return setText(getString(id));
        }

        /**
         * After setting the text, focus moves to the field and the cursor goes to the end, so
         * typing appends. Null or empty text leaves focus and cursor unchanged.
         */
        public LockInputDialog setText(CharSequence text) {
            inputView.setText(text);
            Editable editable = inputView.getText();
            if (editable == null) {
                return this;
            }
            int end = editable.length();
            if (end <= 0) {
                return this;
            }
            inputView.requestFocus();
            inputView.setSelection(end);
            return this;
        }

        public LockInputDialog setRegex(String regex) {
            inputView.setInputRegex(regex);
            return this;
        }

        /**
         * Allows digits only, at most four characters. setFilters replaces the field's whole
         * filter array, so any filters set on it earlier are discarded.
         */
        public LockInputDialog setCodeInput() {
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            return this;
        }

        public LockInputDialog setListener(OnInputListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onShow(BaseDialog dialog) {
            // The keyboard is requested 500 ms after the dialog shows rather than at once.
            postDelayed(this::showKeyboard, 500);
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            // Both branches dismiss the dialog before calling the listener. Confirm passes the
            // text, or an empty string when the field has none.
            int viewId = v.getId();
            if (viewId == R.id.tv_ui_confirm) {
                dismissIfAuto();
                if (listener == null) {
                    return;
                }
                Editable editable = inputView.getText();
                listener.onConfirm(getDialog(), editable != null ? editable.toString() : "");
            } else if (viewId == R.id.tv_ui_cancel) {
                dismissIfAuto();
                if (listener == null) {
                    return;
                }
                listener.onCancel(getDialog());
            }
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Done on the keyboard goes through the confirm branch of onClick, and returning true
            // consumes the action. Any other action returns false and keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onClick(findViewById(R.id.tv_ui_confirm));
                return true;
            }
            return false;
        }
    }

    /**
     * 输入监听
     */
    public interface OnInputListener {

        /**
         * 确定回调
         *
         * @param dialog          对话框
         * @param content         输入的内容
         */
        void onConfirm(BaseDialog dialog, String content);

        /**
         * 取消回调
         *
         * @param dialog          对话框
         */
        default void onCancel(BaseDialog dialog) {}
    }
}
