/*
 * Plain platform dialog that inflates a fixed layout and closes when its dedicated view is tapped.
 * In onCreate it also makes itself cancelable by back press or outside touch, applies the shared
 * dialog animation style and centers itself in the window. The window settings come after
 * setContentView, so they act on the window the content was already placed in.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briretia.wadwzh.R;

public class LuckyRulerDialog extends Dialog {

    public LuckyRulerDialog(@NonNull Context context) {
        // Only this constructor applies the dialog theme style; the three-argument constructor
        // keeps the platform default theme.
        super(context,R.style.home_vip_dialog);

    }

    public LuckyRulerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_lucky_ruler);
        findViewById(R.id.lucky_ruler_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window window = this.getWindow();
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.DialogAnimations);
        // Gravity is changed on the attributes object and then written back with setAttributes so
        // the window picks it up.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

    }
}
