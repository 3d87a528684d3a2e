/*
 * Shows a centred dialog that offers two ways to unlock a photo: paying with diamonds or going to
 * VIP. It also shows the avatar and the price. Clicks on the two buttons go to
 * UnlockPhotoListener. The close icon only dismisses the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.imageload.ImageLoader;
import app.action.DialogActions;
import app.aop.SingleClick;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;

public class UnlockPhotoDialog {
    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements DialogActions {
        private UnlockPhotoListener listener;
        private AppCompatTextView commitView, vipView;
        private AppCompatImageView closeView, avatarView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_unlock_photo);
            setGravity(Gravity.CENTER);
            commitView = (AppCompatTextView) findViewById(R.id.tv_unlock_photo_commit);
            vipView = (AppCompatTextView) findViewById(R.id.tv_unlock_photo_vip);
            closeView = (AppCompatImageView) findViewById(R.id.iv_real_certification_close);
            avatarView = (AppCompatImageView) findViewById(R.id.iv_unlock_photo_avatar);
            // Registers the three clickable views, so that onClick below receives their clicks.
            setOnClickListener(R.id.tv_unlock_photo_commit, R.id.tv_unlock_photo_vip, R.id.iv_real_certification_close);
        }

        public Builder setListener(UnlockPhotoListener listener) {
            this.listener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            // The commit and VIP buttons do not dismiss the dialog themselves. The listener
            // receives the dialog and decides whether to close it. If no listener is set, those
            // clicks do nothing.
            switch (v.getId()) {
                case R.id.iv_real_certification_close: {
                    dismiss();
                    break;
                }
                case R.id.tv_unlock_photo_commit: {
                    if (listener != null) listener.onCommitClick(getDialog());
                    break;
                }
                case R.id.tv_unlock_photo_vip: {
                    if (listener != null) listener.onVipClick(getDialog());
                    break;
                }
            }
        }

        /**
         * The image is centre-cropped first and then cut into a circle. It is loaded through the
         * host activity.
         */
        public Builder setAvatar(String url) {
            ImageLoader.withActivity(getActivity())
                    .load(url)
                    .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                    .into(avatarView);
            return this;
        }

        /**
         * The given price comes first, followed by a fixed text suffix. For example, 20 produces
         * the button text "20" plus that suffix.
         */
        public Builder setPriceText(CharSequence price) {
            commitView.setText(price + "钻石解锁查看");
            return this;
        }
    }

    public interface UnlockPhotoListener {
        void onCommitClick(BaseDialog dialog);
        void onVipClick(BaseDialog dialog);
    }
}
