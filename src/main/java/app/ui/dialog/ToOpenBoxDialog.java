package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.annotation.SingleClick;

import com.hjq.base.BaseDialog;
import com.hjq.shape.view.ShapeTextView;
import com.briretia.wadwzh.R;

public class ToOpenBoxDialog {

    /**
     * Bottom sheet with cancel and open buttons. Unlike CreateBoxBuilder, onClick here never calls
     * o(); the listener gets q() and decides the rest.
     */
    public static final class ToOpenBoxBuilder
            extends BaseDialog.b_2<RecommendDialog.RecommendBuilder> {

        /**
         * May stay null; onClick checks it before each call.
         */
        private ToOpenBoxListener listener;
        private ShapeTextView cancelView;
        private ShapeTextView openView;

        public ToOpenBoxBuilder(Context context) {
            super(context);

            H(R.layout.dialog_toopen_box);
            x(R.style.home_vip_dialog);
            J(Gravity.BOTTOM);

            cancelView = findViewById(R.id.tv_toopen_cancel);
            openView = findViewById(R.id.tv_toopen_open);
            m(cancelView, openView);
        }

        public ToOpenBoxBuilder setListener(ToOpenBoxListener listener) {
            this.listener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            if (view == cancelView) {

                if (listener == null) {
                    return;
                }
                listener.onCancel(q());
            } else if (view == openView) {

                if (listener == null) {
                    return;
                }
                listener.onOpen(q());
            }

        }


    }

    /**
     * One callback per button; each receives q().
     */
    public interface ToOpenBoxListener {

        public abstract void onOpen(BaseDialog dialog);

        public abstract void onCancel(BaseDialog dialog);
    }


}
