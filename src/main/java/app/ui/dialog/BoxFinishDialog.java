/*
 * Shows a centered dialog reporting a finished box, with a text body, a commit label and a close
 * icon. Both taps are forwarded to one BoxFinishListener instead of dismissing the dialog
 * directly. The three views are looked up only in onCreate. The setters that change their text
 * therefore depend on onCreate having already run, and a listener must be set before either view
 * is tapped.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.briretia.wadwzh.R;

public class BoxFinishDialog extends Dialog {
    private AppCompatTextView contentText;
    private AppCompatTextView commitText;
    private AppCompatImageView closeView;
    private BoxFinishListener listener;

    /**
     * commitText is assigned in onCreate, so this setter works only after the dialog has been
     * created. Before that the field is null.
     */
    public void setCommitText(String commitText) {
        this.commitText.setText(commitText);
    }

    /**
     * Like setCommitText, this relies on onCreate having assigned the view first.
     */
    public void setContentText(String contentText) {
        this.contentText.setText(contentText);
    }

    public void setListener(BoxFinishListener listener) {
        this.listener = listener;
    }

    public BoxFinishDialog(@NonNull Context context) {
        super(context);
    }

    public BoxFinishDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BoxFinishDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_make_box_finish);
        commitText = findViewById(R.id.tv_real_certification_commit);
        closeView = findViewById(R.id.dismiss);
        contentText = findViewById(R.id.content);
        commitText.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The listener is called without a null check, so setListener has to run before
                // the user can tap.
                listener.onCommit();
            }
        });

        closeView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The close icon does not dismiss the dialog by itself. Closing is left to the
                // listener's close implementation.
                listener.close();
            }
        });


        Window window = getWindow();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Touches outside the window and the back key still dismiss the dialog without notifying
        // the listener.
        window.setWindowAnimations(R.style.DialogAnimations);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public interface BoxFinishListener{
        void onCommit();

        void close();
    }
}
