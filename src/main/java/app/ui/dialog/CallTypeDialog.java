/*
 * A bottom sheet offering three choices. One closes it, and the other two report a voice or video
 * pick to the CallTypeListener given through setListener. The click handlers are wired in onCreate
 * and read the listener only when tapped, so it must be set before the user can choose a call
 * option. The dialog does not close itself after those two taps.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briretia.wadwzh.R;

public class CallTypeDialog extends Dialog {

    private TextView disText;
    private TextView voiceText;
    private TextView videoText;

    /**
     * Read only inside the voice and video click handlers, so it may be set before or after
     * show().
     */
    private CallTypeListener listener;

    public CallTypeDialog(@NonNull Context context) {
        super(context);
    }

    public CallTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CallTypeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setListener(CallTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Runs when the dialog is first created. The findViewById lookups below depend on
     * setContentView having inflated the layout first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_call_type);

        disText = findViewById(R.id.show_call_type_dis);
        voiceText = findViewById(R.id.show_call_type_voice);
        videoText = findViewById(R.id.show_call_type_video);

        // The dismiss option only closes the dialog and never reaches the listener.
        disText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Voice and video taps leave the dialog open, so any dismiss has to come from the
        // listener.
        voiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVoiceClicked();
            }
        });

        videoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoClicked();
            }
        });

        //获取Dialog窗体
        Window wrl = getWindow();
        //点击外边可取消
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Applied after setContentView. Gravity BOTTOM with MATCH_PARENT width makes the dialog
        // span the lower edge of the screen, and it enters with the DialogAnimations style.
        wrl.setWindowAnimations(R.style.DialogAnimations);
        WindowManager.LayoutParams params = wrl.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wrl.setAttributes(params);
    }

    /**
     * Callback for the two call choices. Each method takes no arguments and is called from a click
     * handler on the UI thread.
     */
    public interface CallTypeListener {
        void onVoiceClicked();
        void onVideoClicked();
    }
}
