/*
 * Extends XToast to show a floating view and load an image into it, keeping the activity as the
 * context for ImageLoader.
 */
package app.ui.misc;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import app.imageload.ImageLoader;

import com.hjq.xtoast.XToast;

public class ImageViewHolder extends XToast {
    private Context context;

    public ImageViewHolder(Activity activity) {
        super(activity);
        this.context=activity;
    }

    /**
     * showImage must run first, since the ImageView is looked up in the content it sets.
     */
    public XToast loadImage(int viewId, String imgPath) {
        ImageView view = (ImageView) findViewById(viewId);
        // The image at imgPath is cropped to a circle before it is placed in the view.
        ImageLoader.withContext(context).load(imgPath).circleCrop().into(view);
        return this;
    }

    public ImageViewHolder showImage(int viewId) {
        // viewId is passed to setContentView as the layout to show.
        this.setContentView(viewId);
        return this;
    }
}
