// Stand-in for com.hjq.widget.view.ClearEditText (AndroidProject widget module; not served by any registry): an edit text.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

public class ClearEditText extends RegexEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
