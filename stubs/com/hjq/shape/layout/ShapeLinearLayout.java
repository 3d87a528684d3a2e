// Stand-in for com.hjq.shape.layout.ShapeLinearLayout (ShapeView library; not served by any registry): a plain linear layout; the shape attributes are not drawn.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

public class ShapeLinearLayout extends android.widget.LinearLayout {

    public ShapeLinearLayout(Context context) {
        super(context);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
