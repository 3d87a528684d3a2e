// Stand-in for com.hjq.widget.view.SubmitButton (AndroidProject widget module; not served by any registry):
// a button that shows progress, error and success states by text and enabled state.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SubmitButton extends AppCompatButton {

    private CharSequence mNormalText;

    public SubmitButton(Context context) {
        super(context);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showProgress() {
        if (mNormalText == null) mNormalText = getText();
        setEnabled(false);
        setText("...");
    }

    public void showError() {
        showError(0);
    }

    /** Shows the error state, and after delayMillis (if above 0) returns to normal. */
    public void showError(long delayMillis) {
        if (mNormalText == null) mNormalText = getText();
        setText("×");
        setEnabled(true);
        if (delayMillis > 0) postDelayed(this::reset, delayMillis);
    }

    public void showSucceed() {
        if (mNormalText == null) mNormalText = getText();
        setText("✓");
        setEnabled(false);
    }

    public void reset() {
        if (mNormalText != null) setText(mNormalText);
        setEnabled(true);
    }
}
