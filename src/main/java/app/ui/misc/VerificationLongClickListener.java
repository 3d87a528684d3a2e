/*
 * Forwards long clicks on a view to the VerificationCodeInputView it was built with.
 */
package app.ui.misc;

import android.view.View;

import com.briretia.wadwzh.widget.VerificationCodeInputView;

public final class VerificationLongClickListener implements View.OnLongClickListener {
    public final VerificationCodeInputView codeInput;

    public VerificationLongClickListener(VerificationCodeInputView codeInput) {
        this.codeInput = codeInput;
    }

    @Override
    public final boolean onLongClick(View view) {
        codeInput.onInputLongClick(view);
        // Returning false leaves the long click unconsumed, so the view may still deliver a normal
        // click on release.
        return false;
    }
}
