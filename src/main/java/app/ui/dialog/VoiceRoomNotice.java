/*
 * Builds the voice room notice dialog: a text area filled through setContent or setContentRes, and
 * a commit button whose tap dismisses the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StringRes;

import app.aop.SingleClick;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;

/**
 *    desc   : 语音房公告
 */
public class VoiceRoomNotice {

    public static final class VoiceRoomNoticeDialog extends BaseDialog.Builder<VoiceRoomNoticeDialog> {

        private final TextView contentText;
        private final Button commitButton;

        public VoiceRoomNoticeDialog(Context context) {
            super(context);
            setContentView(R.layout.dialog_room_notice);
            contentText = (TextView) findViewById(R.id.tv_room_notice_content);
            commitButton = (Button) findViewById(R.id.btn_room_notice_commit);

            // The button is registered by id, which is why onClick matches on getId rather than on
            // the view reference.
            setOnClickListener(R.id.btn_room_notice_commit);
        }

        /**
         * Resolves the string resource and delegates to setContent, so both setters return the
         * builder for chaining.
         */
        public VoiceRoomNoticeDialog setContentRes(@StringRes int stringId) {
            return setContent(getString(stringId));
        }

        public VoiceRoomNoticeDialog setContent(CharSequence text) {
            contentText.setText(text);
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_room_notice_commit) {
                dismiss();
            }
        }
    }
}
