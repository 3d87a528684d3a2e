/*
 * Shows a dialog anchored to the top of the screen, with a make button and a separate dismiss
 * area. Tapping the button calls the registered MakeListener. Tapping the dismiss area closes the
 * dialog. onCreate inflates the layout and wires both clicks before it adjusts the window, and the
 * listener is read only when the button is tapped.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.briretia.wadwzh.R;

public class BlindBoxAddDialog extends Dialog {
    private AppCompatButton confirmButton;
    private MakeListener listener;


    public BlindBoxAddDialog(@NonNull Context context) {
        super(context);
    }

    public BlindBoxAddDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BlindBoxAddDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Must be called before the make button can be tapped, because the click handler calls the
     * listener without checking for null.
     */
    public void setListener(MakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toast_blind_box_add);
        confirmButton = findViewById(R.id.btn_blind_box_make);
        confirmButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The dialog stays open after this call. Closing it is left to the listener or to
                // the dismiss area.
                listener.onMake();
            }
        });

        View dismissView = findViewById(R.id.dis_ll);
        dismissView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        // Lets the back key and touches outside the window close the dialog, in addition to the
        // dismiss area.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.TopAnimStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // horizontalMargin is a fraction of the screen width, so 20 pixels becomes a ratio. For
        // example, 20 / 1080 ≈ 0.0185 on a screen 1080 pixels wide.
        params.horizontalMargin = 20.0f / getContext().getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    public interface MakeListener{
        void onMake();
    }
}
