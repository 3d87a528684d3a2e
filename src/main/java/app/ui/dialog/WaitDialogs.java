/*
 * Builds a wait dialog that the user cannot cancel. It is shown with no dimming behind it and with
 * the platform toast animation.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;

public final class WaitDialogs {

    public static final class WaitDialog extends BaseDialog.Builder<WaitDialog> {

        private final TextView messageView;

        public WaitDialog(Context context) {
            super(context);
            setContentView(R.layout.wait_dialog);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(false);
            setCancelable(false);

            messageView = (TextView) findViewById(R.id.tv_wait_message);
        }

        /**
         * Resolves the string resource and goes through setMessage, so the same visibility rule
         * applies.
         */
        public WaitDialog setMessageRes(@StringRes int id) {
            return setMessage(getString(id));
        }

        public WaitDialog setMessage(CharSequence text) {
            messageView.setText(text);
            // Null text hides the message line; any other text, even an empty one, shows it.
            messageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }
    }
}
