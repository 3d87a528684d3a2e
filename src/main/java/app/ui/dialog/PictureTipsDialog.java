/*
 * Offers a photo option and a camera option in a bottom sheet and reports the choice through
 * PictureTipsListener. onCreate inflates the layout, binds the close, photo and camera views and
 * gives each a click handler. The close view dismisses the dialog. The two option buttons only
 * call the listener and leave the dialog open, so closing after a choice is up to the listener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.widget.CustomButton;

public class PictureTipsDialog extends Dialog {

    private PictureTipsListener listener;
    private ImageView closeView;
    private CustomButton photoButton;
    private TextView cameraButton;
    public PictureTipsDialog(@NonNull Context context) {
        super(context);
    }

    public PictureTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public PictureTipsDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface PictureTipsListener
    {
        void onPhotoClick();
        void onCameraClick();
    }

    /**
     * Replaces any earlier listener; both option handlers read this field when they are tapped.
     */
    public void setListener(PictureTipsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picture_tips);
        closeView = findViewById(R.id.dismiss);
        photoButton = findViewById(R.id.pic_tips_photo);
        cameraButton = findViewById(R.id.pic_tips_camera);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Unlike the close view, neither option handler dismisses the dialog.
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCameraClick();
            }
        });
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhotoClick();
            }
        });
        // Window settings come after setContentView. The dialog can be cancelled by back and by
        // outside taps, uses DialogAnimations for its transitions, and is set to bottom gravity
        // and full width, applied through setAttributes.
        Window window = getWindow();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.DialogAnimations);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }
}
