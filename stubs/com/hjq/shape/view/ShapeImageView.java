// Stand-in for com.hjq.shape.view.ShapeImageView (ShapeView library; not served by any registry): a plain image view; the shape attributes are not drawn.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

public class ShapeImageView extends androidx.appcompat.widget.AppCompatImageView {

    public ShapeImageView(Context context) {
        super(context);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
