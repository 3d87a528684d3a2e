/*
 * Builds a dialog anchored to the bottom from a fixed layout, using the base library's bottom
 * animation style, and adds no views, listeners or setters of its own.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;

import com.hjq.base.action.AnimAction;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;

public final class PayBoxDialog {




    public static final class PayBoxBuilder extends BaseDialog.Builder<PayBoxBuilder> {
        public PayBoxBuilder(Context context) {
            super(context);
            setContentView(R.layout.dialog_pay_box);
            setAnimStyle(AnimAction.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

        }
    }

}
