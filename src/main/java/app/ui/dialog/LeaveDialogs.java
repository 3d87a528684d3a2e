/*
 * Centered leave confirmation dialog with three clickable image views: the content area swallows
 * taps, while cancel and leave each dismiss the dialog and then report the choice, with the
 * dialog, to an optional listener.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import app.aop.SingleClick;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;

public class LeaveDialogs {
    public interface OnLeaveClickListener {
        void onCancelClick(BaseDialog dialog);

        void onLeaveClick(BaseDialog dialog);
    }

    public static final class LeaveDialog extends BaseDialog.Builder<LeaveDialog> {
        @Nullable
        private OnLeaveClickListener clickListener;

        public LeaveDialog(Context context) {
            super(context);
            setContentView(R.layout.dialog_leave);
            setGravity(Gravity.CENTER);
            // The content view is registered too, so its taps reach onClick, which ignores them.
            setOnClickListener(R.id.iv_leave_content, R.id.iv_leave_cancel, R.id.iv_leave_to);
        }

        public LeaveDialog setClickListener(OnLeaveClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        @Override
        @SingleClick
        public void onClick(View view) {
            final int viewId = view.getId();
            if (viewId == R.id.iv_leave_content) {
                // clicks on the content area are consumed without action
            } else if (viewId == R.id.iv_leave_cancel) {
                // Dismissing before the callback means the dialog still closes when no listener is
                // set, and is already closing when the listener runs.
                dismiss();
                if (clickListener == null) {
                    return;
                }
                clickListener.onCancelClick(getDialog());
            } else if (viewId == R.id.iv_leave_to) {
                dismiss();
                if (clickListener == null) {
                    return;
                }
                clickListener.onLeaveClick(getDialog());
            }
        }
    }
}
