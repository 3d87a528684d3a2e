/*
 * Shows a fixed tips layout as a centered dialog that closes on back or on a tap outside. All
 * setup happens in onCreate, which inflates the layout and then adjusts the window's animation and
 * position.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briretia.wadwzh.R;

public class PhotoTipsDialog extends Dialog {

    public PhotoTipsDialog(@NonNull Context context) {
        super(context);
    }

    public PhotoTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public PhotoTipsDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_tips);
        Window window = getWindow();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.DialogAnimations);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Only the gravity changes here, so the width stays whatever the theme and layout give.
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }
}
