/*
 * Defines a generic builder for centered dialogs with a title, a content area that other layouts
 * can be inserted into, and cancel and confirm buttons; the time picker builder extends it. The
 * self-typed parameter B lets each setter return the subclass type, so calls can be chained.
 * Subclasses add their content with setContentLayout or setCustomView and handle clicks on the two
 * registered buttons. They call dismissIfAuto to respect the autoDismiss flag.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.hjq.base.action.AnimAction;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;

public final class UiDialogs {

    public static class UiDialogBuilder<B extends UiDialogs.UiDialogBuilder<?>> extends BaseDialog.Builder<B> {

        /** 内容容器 */
        private final ViewGroup container;

        /** 标题栏 */
        private final TextView titleView;

        /** 取消按钮 */
        private final TextView cancelView;

        /** 按钮线条 */
        private final View lineView;

        /** 确定按钮 */
        private final TextView confirmView;

        /** 点击按钮后是否自动关闭 */
        private boolean autoDismiss = true;

        public UiDialogBuilder(Context context) {
            super(context);

            setContentView(R.layout.ui_dialog);
            setAnimStyle(AnimAction.ANIM_IOS);
            setGravity(Gravity.CENTER);

            container = findViewById(R.id.ll_ui_container);
            titleView = findViewById(R.id.tv_ui_title);
            cancelView = findViewById(R.id.tv_ui_cancel);
            lineView = findViewById(R.id.v_ui_line);
            confirmView = findViewById(R.id.tv_ui_confirm);

            // Registers both buttons with the base builder's click handling, which subclasses
            // receive in onClick.
            setOnClickListener(cancelView, confirmView);
        }

        /**
         * Subclasses call this from their button handlers; when autoDismiss is false the dialog
         * stays open.
         */
        public void dismissIfAuto() {
            if (autoDismiss) {
                dismiss();
            }
        }

        public B setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            // The unchecked cast holds only if the subclass declares itself as B.
            return (B) this;
        }

        public B setCancelText(@StringRes int id) {
            return setCancelText(getString(id));
        }

        public B setCancelText(CharSequence text) {
            cancelView.setText(text);
            // Hides the divider when the cancel text is null or empty.
            lineView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return (B) this;
        }

        public B setConfirmText(@StringRes int id) {
            return setConfirmText(getString(id));
        }

        public B setConfirmText(CharSequence text) {
            confirmView.setText(text);
            return (B) this;
        }

        public B setContentLayout(@LayoutRes int id) {
            // Inflated against the container with attachToRoot false, so the container's layout
            // params apply and setCustomView adds the view exactly once.
            return setCustomView(LayoutInflater.from(getContext()).inflate(id, container, false));
        }

        public B setCustomView(View view) {
            // Inserts at index 1, after the container's first child, so the container must already
            // have at least one child.
            container.addView(view, 1);
            return (B) this;
        }

        public B setTitleText(@StringRes int id) {
            return setTitleText(getString(id));
        }

        public B setTitleText(CharSequence text) {
            titleView.setText(text);
            return (B) this;
        }
    }
}
