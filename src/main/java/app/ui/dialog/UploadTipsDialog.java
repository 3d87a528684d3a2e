/*
 * A plain cancelable dialog that shows the upload-tips layout centered, using the app's dialog
 * animation; its three constructors only pass their arguments to Dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briretia.wadwzh.R;

public class UploadTipsDialog extends Dialog {

    public UploadTipsDialog(@NonNull Context context) {
        super(context);
    }

    public UploadTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public UploadTipsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_tips);
        Window window = getWindow();
        // Both the back press and a tap outside the dialog close it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.DialogAnimations);
        // The attributes are read, changed, then written back with setAttributes; changing wl
        // alone would not move the window.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);

    }
}
