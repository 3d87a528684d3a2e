package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;

import c.n.b.e.c_2;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;

public final class CopyDialogs {

    /**
     * Builder using the copy_dialog layout and Gravity.BOTTOM. It adds no views or click handling
     * of its own.
     */
    public static final class CopyDialogBuilder
            extends BaseDialog.b_2<CopyDialogs.CopyDialogBuilder> {

        public CopyDialogBuilder(Context context) {
            super(context);
            H(R.layout.copy_dialog);
            x(c_2.o);
            J(Gravity.BOTTOM);
        }
    }
}
