/*
 * Builds a centered card dialog from a layout and registers its one image button for clicks, which
 * onClick receives and ignores.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.aop.SingleClick;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;

public class VideoDialogs {
    public static final class VideoCardDialog extends BaseDialog.Builder<VideoCardDialog> {

        private AppCompatImageView cardButton;

        public VideoCardDialog(Context context) {
            super(context);
            setContentView(R.layout.dialog_video_card);
            setAnimStyle(-1);
            setGravity(Gravity.CENTER);
            // The lookup follows setContentView so the button can be found in the inflated layout.
            cardButton = findViewById(R.id.iv_video_card_btn);
            setOnClickListener(cardButton);
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // the card button has no action of its own
        }
    }
}
