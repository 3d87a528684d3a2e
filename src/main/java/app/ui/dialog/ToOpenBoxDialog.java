/*
 * Builds a dialog anchored to the bottom, with a style-based animation and two text buttons,
 * cancel and open. Each button forwards its click to the listener along with the dialog. Neither
 * button dismisses the dialog, so closing it is left to the listener.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.aop.SingleClick;

import com.hjq.base.BaseDialog;
import com.hjq.shape.view.ShapeTextView;
import com.briretia.wadwzh.R;

public class ToOpenBoxDialog {

    public static final class ToOpenBoxBuilder
            extends BaseDialog.Builder<ToOpenBoxBuilder> {

        private ToOpenBoxListener listener;
        private ShapeTextView cancelView;
        private ShapeTextView openView;

        public ToOpenBoxBuilder(Context context) {
            super(context);

            setContentView(R.layout.dialog_toopen_box);
            setAnimStyle(R.style.home_vip_dialog);
            setGravity(Gravity.BOTTOM);

            cancelView = findViewById(R.id.tv_toopen_cancel);
            openView = findViewById(R.id.tv_toopen_open);
            // Both views are registered for click handling, so taps reach onClick, which tells
            // them apart by object identity.
            setOnClickListener(cancelView, openView);
        }

        public ToOpenBoxBuilder setListener(ToOpenBoxListener listener) {
            this.listener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // With no listener set, a click on either button does nothing and the dialog stays
            // open.
            if (view == cancelView) {

                if (listener == null) {
                    return;
                }
                listener.onCancel(getDialog());
            } else if (view == openView) {

                if (listener == null) {
                    return;
                }
                listener.onOpen(getDialog());
            }

        }


    }

    /**
     * Both callbacks receive the dialog, so the listener can dismiss it itself.
     */
    public interface ToOpenBoxListener {

        public abstract void onOpen(BaseDialog dialog);

        public abstract void onCancel(BaseDialog dialog);
    }


}
