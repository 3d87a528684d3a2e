/*
 * Shows a bottom-anchored sheet with two options; each option closes the sheet and then opens a
 * different creation screen.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.action.DialogActions;
import app.aop.SingleClick;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.activity.ActivitiesAddActivity;
import com.briretia.wadwzh.ui.activity.DynamicAddActivity;

import com.hjq.base.action.AnimAction;

public class IssueDialogs {
    public final static class IssueDialog extends BaseDialog.Builder<IssueDialog> implements DialogActions {
        public IssueDialog(Context context) {
            super(context);
            setContentView(R.layout.dialog_issue);
            setAnimStyle(AnimAction.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            // Only these two view IDs are registered for clicks, so onClick sees no other views,
            // and an unknown ID would fall through both branches and do nothing.
            setOnClickListener(R.id.tv_issue_release_dyn,R.id.tv_issue_release_action);
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.tv_issue_release_dyn) {
                // Dismiss comes before starting the screen in both branches, so the sheet is
                // closed first.
                dismiss();
                startActivity(DynamicAddActivity.class);
            } else if (viewId == R.id.tv_issue_release_action) {
                dismiss();
                startActivity(ActivitiesAddActivity.class);
            }
        }
    }
}
