/*
 * Builds a centered dialog from a layout with two clickable image views. A tap on either one
 * dismisses the dialog and then, if a listener was set, reports confirm or close with the dialog.
 * The setter returns the builder so calls can be chained before showing.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import app.aop.SingleClick;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;

public class CreateBoxDialog {

    public static final class CreateBoxBuilder
            extends BaseDialog.Builder<CreateBoxBuilder> {


        @Nullable
        private CreateBoxListener listener;

        public CreateBoxBuilder(Context context) {
            super(context);
            setContentView(R.layout.dialog_creat_box);
            setGravity(Gravity.CENTER);
            // Registers both ids with the base builder's click handling so that taps reach onClick
            // below.
            setOnClickListener(R.id.iv_creat_box_content, R.id.iv_creat_box_close);
        }

        public CreateBoxBuilder setListener(CreateBoxListener listener) {
            this.listener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            // Dismiss runs before the null check, so the dialog closes even when no listener is
            // set.
            if (viewId == R.id.iv_creat_box_content) {
                dismiss();
                if (listener == null) return;
                listener.onConfirm(getDialog());

            } else if (viewId == R.id.iv_creat_box_close) {
                dismiss();
                if (listener == null) return;
                listener.onClose(getDialog());

            }

        }

    }

    public interface CreateBoxListener {

        public abstract void onConfirm(BaseDialog dialog);

        public abstract void onClose(BaseDialog dialog);
    }

}
