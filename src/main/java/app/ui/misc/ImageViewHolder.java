package app.ui.misc;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import app.imageload.ImageLoader;

import c.n.i.f_2;

public class ImageViewHolder extends f_2 {
    private Context context;

    public ImageViewHolder(Activity activity) {
        super(activity);
        this.context=activity;
    }

    /**
     * Loads through the activity given to the constructor. Returns this holder so calls can be
     * chained.
     */
    public f_2 loadImage(int viewId, String imgPath) {
        ImageView view = (ImageView) d(viewId);
        ImageLoader.withContext(context).q(imgPath).m().k1(view);
        return this;
    }

    public ImageViewHolder showImage(int viewId) {
        this.x(viewId);
        return this;
    }
}
