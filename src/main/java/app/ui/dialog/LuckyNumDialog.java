/*
 * Shows a centered, full-width dialog with three draw options (one, five, ten) and passes the
 * chosen option to an OnLuckyNumListener before closing itself. The mode given to the
 * three-argument constructor decides which prices onCreate prints on the one and ten options. The
 * other constructors leave mode at 1. Views are looked up only in onCreate, so setTitle works only
 * after the dialog has been created, for example after show(). setListener must be called before
 * the user can tap an option.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briretia.wadwzh.R;

public class LuckyNumDialog extends Dialog {
    /**
     * 1 is the default and selects the cheaper prices; any other value selects the tenfold prices.
     */
    private int mode = 1;
    private LinearLayout oneLayout, threeLayout;
    private TextView twoView;
    private CheckBox checkBox;
    private TextView titleView, onePriceView, tenPriceView;
    private OnLuckyNumListener listener;
    private ImageView closeView;

    public void setListener(OnLuckyNumListener listener) {
        this.listener = listener;
    }

    /**
     * titleView is null until onCreate has run.
     */
    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public interface OnLuckyNumListener {
        void onOpenOne();

        void onOpenFive();

        void onOpenTen();
    }

    public LuckyNumDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_num_lucky);
        oneLayout = (LinearLayout) findViewById(R.id.open_lucky_num_one);
        twoView = (TextView) findViewById(R.id.open_lucky_num_two);
        threeLayout = (LinearLayout) findViewById(R.id.open_lucky_num_three);
        checkBox = (CheckBox) findViewById(R.id.lucky_dialog_check_box);
        titleView = (TextView) findViewById(R.id.open_num_title_tv);
        closeView = (ImageView) findViewById(R.id.close_dis_iv);
        onePriceView = (TextView) findViewById(R.id.open_lucky_num_one_price);
        tenPriceView = (TextView) findViewById(R.id.open_lucky_num_ten_price);
        // Example: mode 1 shows 10 for a single draw and 100 for ten draws; mode 2 shows 100 and
        // 1000.
        if (mode == 1) {
            onePriceView.setText("10");
            tenPriceView.setText("100");
        } else {
            onePriceView.setText("100");
            tenPriceView.setText("1000");
        }
        // Each draw option notifies the listener first and then dismisses; the close icon only
        // dismisses.
        oneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //一连抽
                listener.onOpenOne();
                dismiss();
            }
        });
        twoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //五连抽
                listener.onOpenFive();
                dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        threeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOpenTen();
                dismiss();
            }
        });

        Window dialogWindow = this.getWindow();
        // 设置对话框属性
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        dialogWindow.setWindowAnimations(R.style.DialogAnimations);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // horizontalMargin is a fraction of the screen width, so 20dp is converted to pixels and
        // divided by widthPixels; with density 3 on a 1080px-wide screen this gives 60/1080, about
        // 0.056.
        attributes.horizontalMargin = 20F * getContext().getResources().getDisplayMetrics().density / getContext().getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(attributes);
    }

    public LuckyNumDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor sets mode; themeResId styles the dialog window.
     */
    public LuckyNumDialog(@NonNull Context context, int themeResId, int mode) {
        super(context, themeResId);
        this.mode = mode;
    }
}
