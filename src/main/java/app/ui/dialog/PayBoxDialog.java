package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;

import common.ui.dialog.anim.DialogAnimations;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;

public final class PayBoxDialog {




    /**
     * Sets only layout, animation and bottom gravity; it has no clicks or listener.
     */
    public static final class PayBoxBuilder extends BaseDialog.b_2<PayBoxBuilder> {
        public PayBoxBuilder(Context context) {
            super(context);
            H(R.layout.dialog_pay_box);
            x(DialogAnimations.ANIM_BOTTOM);
            J(Gravity.BOTTOM);

        }
    }

}
