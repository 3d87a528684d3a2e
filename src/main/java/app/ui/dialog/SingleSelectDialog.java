/*
 * Shows a full-width wheel picker over a list of strings at the bottom of the screen. When the
 * commit button is tapped, it passes the chosen item, with the type string appended, to
 * OnSelectListener and then dismisses. Items and type come only from the four-argument constructor
 * and are given to the WheelView in onCreate. setTitle and setListener depend on onCreate having
 * run and on being set before commit is tapped, respectively.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.widget.WheelView;

import java.util.List;

public class SingleSelectDialog extends Dialog {
    private TextView commitView;
    private OnSelectListener listener;
    private WheelView wheelView;
    private List<String> items;
    private String type;
    /**
     * Starts empty and is replaced only by the wheel's onSelected callback.
     */
    private String selected = "";
    private TextView titleView;

    public interface OnSelectListener {
        void onSelect(String selected);
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * titleView is found in onCreate, so call this only after the dialog has been created.
     */
    public void setTitle(String title){
        titleView.setText(title);
    }

    public SingleSelectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_select);
        wheelView = (WheelView) findViewById(R.id.single_select_wv);
        commitView = (TextView) findViewById(R.id.single_select_commit);
        titleView =(TextView)findViewById(R.id.single_select_title);
        wheelView.setOffset(2);
        // Items are given before the initial selection index 3 and the type are applied.
        wheelView.setItems(items);
        wheelView.setSeletion(3);
        wheelView.setType(type);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Appends the type to the chosen item, e.g. item "5" with type "kg" gives "5kg".
                selected = item + type;
            }
        });
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the last selected value before the dialog closes.
                listener.onSelect(selected);
                dismiss();
            }
        });
        Window dialogWindow = this.getWindow();
        // 设置对话框属性
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        // 设置对话框出现的位置在布局最下方
        dialogWindow.setWindowAnimations(R.style.DialogAnimations);

        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // Anchors the window to the bottom edge at full width.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(attributes);
    }

    public SingleSelectDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SingleSelectDialog(@NonNull Context context, int themeResId, List<String> items, String type) {
        super(context, themeResId);
        this.items = items;
        this.type = type;
    }
}
