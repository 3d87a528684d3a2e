/*
 * Builds a dialog that shows the copy_dialog layout at the bottom of the screen with the bottom
 * slide animation, leaving all other behaviour to the base builder.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;

import com.hjq.base.action.AnimAction;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;

public final class CopyDialogs {

    public static final class CopyDialogBuilder
            extends BaseDialog.Builder<CopyDialogs.CopyDialogBuilder> {

        public CopyDialogBuilder(Context context) {
            super(context);
            setContentView(R.layout.copy_dialog);
            setAnimStyle(AnimAction.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
        }
    }
}
