// Stand-in for com.hjq.widget.view.SwitchButton (AndroidProject widget module; not served by any registry):
// a checkable view that toggles on click and reports changes to its OnCheckedChangeListener.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public class SwitchButton extends SwitchCompat {

    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> {
            if (mListener != null) mListener.onCheckedChanged(this, checked);
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean checked);
    }
}
