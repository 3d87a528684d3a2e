/*
 * Shows the gifts just obtained from opening a box, with their combined value. Several gifts
 * appear as a three-column grid, and one gift appears as a single detailed card. The gift list and
 * context come only from the three-argument constructor, and onCreate reads both, so the other
 * constructors give onCreate nothing to display. The bag and open-again buttons pass the tap to
 * OnGiftListener without dismissing; only the close button dismisses.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.adapter.OpenBoxGiftAdapter;
import com.briretia.wadwzh.ui.bean.BoxGiftBean;

import app.imageload.ImageLoader;

import java.util.List;

public class OpenGiftDialog extends Dialog {
    private RecyclerView giftRecycler;
    private RelativeLayout singleGiftLayout;
    private ImageView giftIcon;
    private TextView giftName;
    private TextView giftPrice;
    private TextView giftNumber;
    private List<BoxGiftBean> gifts;
    private TextView totalPriceView;
    private OpenBoxGiftAdapter giftAdapter;
    private OnGiftListener listener;
    /**
     * Used for the grid layout manager and for image loading; only the list-taking constructor
     * sets it.
     */
    private Context context;

    public void setListener(OnGiftListener listener) {
        this.listener = listener;
    }

    public interface OnGiftListener {
        void onGoToBag();

        void onOpenAgain();
    }

    public OpenGiftDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_gift);
        giftRecycler = (RecyclerView) findViewById(R.id.box_gift_rv);
        singleGiftLayout = (RelativeLayout) findViewById(R.id.single_gift_rl);
        giftIcon = (ImageView) findViewById(R.id.gift_icon);
        giftName = (TextView) findViewById(R.id.gift_name);
        giftPrice = (TextView) findViewById(R.id.gift_price);
        totalPriceView = (TextView) findViewById(R.id.gift_total_price);
        giftNumber = (TextView) findViewById(R.id.gift_number);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Neither this action nor open-again closes the dialog; the listener decides what happens
        // next.
        findViewById(R.id.go_my_bag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onGoToBag();
            }
        });
        findViewById(R.id.open_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOpenAgain();
            }
        });
        // More than one gift uses the grid. Otherwise the single card is filled from element 0, so
        // the list must not be empty.
        int len = gifts.size();
        if (len > 1) {
            giftRecycler.setVisibility(View.VISIBLE);
            singleGiftLayout.setVisibility(View.GONE);
            giftRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            giftAdapter = new OpenBoxGiftAdapter(R.layout.item_box_gift, gifts);
            giftAdapter.T0();
            giftRecycler.setAdapter(giftAdapter);
        } else {
            giftRecycler.setVisibility(View.GONE);
            singleGiftLayout.setVisibility(View.VISIBLE);
            giftName.setText(gifts.get(0).getName());
            giftNumber.setText("x" + gifts.get(0).getNum());
            giftName.setSelected(true);
            // The price is a decimal string, and the int cast truncates it, e.g. "12.9" is shown
            // as 12.
            giftPrice.setText(""+(int)Double.parseDouble(gifts.get(0).getPrice()));
            ImageLoader.withContext(context)
                    .load(gifts.get(0).getThumbimage())
                    .centerCrop()
                    .into(giftIcon);
        }
        // The total adds price times quantity for each gift and is truncated only when shown, e.g.
        // 2 × 9.5 plus 1 × 3.2 gives 22.2, shown as 22.
        double total = 0;
        for (int i = 0; i < gifts.size(); i++) {
            total += Double.parseDouble(gifts.get(i).getPrice()) * gifts.get(i).getNum();
        }
        totalPriceView.setText("总价值：" + (int)total);
        Window dialogWindow = this.getWindow();
        // 设置对话框属性
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        dialogWindow.setWindowAnimations(R.style.DialogAnimations);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike LuckyNumDialog, this margin divides raw pixels by the screen width without
        // scaling by density, e.g. 20/1080 is about 0.019 of the width.
        attributes.horizontalMargin = 20f / getContext().getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(attributes);
    }

    public OpenGiftDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public OpenGiftDialog(@NonNull Context context, int themeResId, List<BoxGiftBean> gifts) {
        super(context, themeResId);
        this.gifts = gifts;
        this.context = context;
    }
}
