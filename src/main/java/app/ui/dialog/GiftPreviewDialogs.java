/*
 * Shows an SVGA animation fetched from a URL in a centered dialog with a close icon. The
 * constructor inflates the layout and binds the views. loadVideo then starts an asynchronous
 * download and decode, and its callback hands the parsed video to the view once it arrives.
 * Tapping the close icon reaches onClick, which dismisses the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.aop.SingleClick;
import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.opensource.svgaplayer.SVGAImageView;

import java.net.MalformedURLException;
import java.net.URL;

public class GiftPreviewDialogs {
    public static final class GiftPreviewDialog extends BaseDialog.Builder<GiftPreviewDialog> {

        private final ImageView closeView;
        private final SVGAImageView svgaView;

        public GiftPreviewDialog(Context context) {
            super(context);
            setContentView(R.layout.dialog_gift_preview);
            setGravity(Gravity.CENTER);
            closeView = (ImageView) findViewById(R.id.iv_gift_preview_close);
            svgaView = (SVGAImageView) findViewById(R.id.iv_gift_preview_svga);
            setOnClickListener(R.id.iv_gift_preview_close);
        }

        /**
         * Throws MalformedURLException before any download if the string is not a valid URL.
         * Otherwise it returns the builder at once, before decoding finishes; a failed decode
         * reaches the empty onError and leaves the view unchanged.
         */
        public GiftPreviewDialog loadVideo(String url) throws MalformedURLException {
            SVGAParser svgaParser = new SVGAParser(getContext());
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@org.jetbrains.annotations.NotNull SVGAVideoEntity videoItem) {
                    svgaView.setVideoItem(videoItem);
                    // Frame 0 with true starts playback from the beginning as soon as the video is
                    // set.
                    svgaView.stepToFrame(0, true);
                }
                @Override
                public void onError() {}
            }, null);
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.iv_gift_preview_close) {
                dismiss();
            }
        }
    }
}
