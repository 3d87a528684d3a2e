/*
 * Shows a payment confirmation sheet pinned to the bottom of the screen with the total price, the
 * wallet balance and a tip whose visibility follows a global flag. onCreate binds the views, wires
 * the buttons, then requests wallet data; that request's callback writes the balance to the label
 * and saves money and score through SpConfigUtils. The pay button only forwards to the confirm
 * listener, so the caller decides what paying and closing mean. The dialog implements
 * LifecycleOwner so it can pass itself to the HTTP request builder.
 */
package com.briretia.wadwzh.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.http.api.WalletInfoApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.bean.CouponInfoBean;

import java.util.List;

public class PayOrderDialog extends Dialog implements LifecycleOwner {
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private Context                 context;
    private String                  price = "0", payMethod, orderNo, couponId;
    private TextView                totalPriceText, wechatTipText, couponTypeText;
    private RelativeLayout          couponRootLayout;
    private ImageView               closeButton;
    private Button                  payButton;
    private OnConfirmListener       confirmListener;
    private OnSelectListener        selectListener;
    private List<CouponInfoBean.DataBean> coupons;
    private TextView walletText;
    private int selectedCoupon = 0;

    /**
     * This constructor leaves context null and price at "0", so the sheet shows "0" as the total.
     */
    public PayOrderDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The price string is shown as given in onCreate; nothing here parses or formats it.
     */
    public PayOrderDialog(@NonNull Context context, int themeResId, String price) {
        super(context, themeResId);
        this.context = context;
        this.price = price;
    }


    /**
     * Must run only after onCreate has bound walletText, because the callback writes to it. The
     * first callback updates the label and stores money and score only when both the result and
     * its data are present; the second, which receives an Exception, does nothing, so the label
     * keeps its layout text.
     */
    private void loadWalletInfo() {
        EasyHttp.j(this)
                .a(new WalletInfoApi())
                .s(new OnHttpListener<HttpData<WalletInfoApi.Bean>>() {
                    @Override
                    public void J(HttpData<WalletInfoApi.Bean> result) {
                        if (result != null && result.getData() != null) {
                            walletText.setText(result.getData().getMoney());
                            SpConfigUtils.setUserDiamond(result.getData().getMoney());
                            SpConfigUtils.setUserInte(result.getData().getScore());
                        }
                    }

                    @Override
                    public void T0(Exception e) {
                    }
                });
    }


    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    public interface OnSelectListener {
        void onSelect();
    }

    /**
     * Called from the pay button; the dialog does not dismiss itself afterwards.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_pay);
        totalPriceText = findViewById(R.id.pay_total_price);
        walletText = findViewById(R.id.mine_wall);
        closeButton = findViewById(R.id.confirm_pay_close);
        payButton = findViewById(R.id.order_pay);
        wechatTipText = findViewById(R.id.confirm_pay_wechat_tip);
        couponRootLayout = findViewById(R.id.confirm_order_coupon_rl);
        couponTypeText = findViewById(R.id.confirm_order_type_coupon);

        totalPriceText.setText(price);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // confirmListener has to be set before the button is tapped, otherwise onConfirm throws
        // NullPointerException.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmListener.onConfirm();
            }
        });
        // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift with the
        // flag.
        if (CardConfig.isVis) {
            wechatTipText.setVisibility(View.VISIBLE);
        } else {
            wechatTipText.setVisibility(View.INVISIBLE);
        }


        loadWalletInfo();


        // Window settings follow setContentView; full width plus bottom gravity makes the dialog
        // sit as a sheet along the bottom edge.
        Window dialogWindow = getWindow();
        setCancelable(true);
        setCanceledOnTouchOutside(true);//点击外部可以取消
        dialogWindow.setWindowAnimations(R.style.DialogAnimations);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(params);
    }


}
