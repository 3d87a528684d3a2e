// Stand-in for com.hjq.shape.view.ShapeTextView (ShapeView library; not served by any registry): a plain text view; the shape attributes are not drawn.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

public class ShapeTextView extends androidx.appcompat.widget.AppCompatTextView {

    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
