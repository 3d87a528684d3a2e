/*
 * Bottom sheet that shows a three-column grid of recharge amounts and a list of payment types,
 * lets the user pick one of each, and hands both to a listener on commit. onCreate builds the
 * views and adapters over two internal lists. setRechargeItems and setPayTypes fill those lists,
 * so they need onCreate to have run first, for example after show. Each click clears every flag in
 * its list, marks the tapped row and records its value. Commit checks that both values are
 * non-empty, showing a toast otherwise, before calling the listener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.http.api.PayTypeListApi;
import com.briretia.wadwzh.http.api.RechargeNumListApi;
import com.briretia.wadwzh.ui.adapter.PayTypeAdapter;
import com.briretia.wadwzh.ui.adapter.RechargeItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class RechargeDialog extends Dialog {

    /**
     * Assigned only by the constructor that takes a theme id; the grid layout manager in onCreate
     * is built from it.
     */
    private Context context;
    private RecyclerView rechargeView;
    private RecyclerView payTypeView;
    private RecyclerView auxListView;
    private TextView titleView;
    private TextView moneyView;
    private TextView commitView;

    private PayTypeAdapter payTypeAdapter;
    private List<PayTypeListApi.Bean> payTypes;
    private RechargeItemAdapter rechargeAdapter;
    private List<RechargeNumListApi.Bean> rechargeItems;
    /**
     * An empty string means nothing has been chosen; the commit check uses TextUtils.isEmpty, so
     * null and empty are treated the same.
     */
    private String selectedAmount= "";
    private String selectedPayType = "";

    /**
     * onCommitClick calls this without a null check, so it must be set before the user can commit.
     */
    private RechargeListener listener;

    public void setListener(RechargeListener listener) {
        this.listener = listener;
    }

    public RechargeDialog(@NonNull Context context) {
        super(context);
    }

    public RechargeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public RechargeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recharge);
        rechargeView = (RecyclerView)findViewById(R.id.recharge_rv);
        payTypeView = (RecyclerView)findViewById(R.id.pay_type_rv);
        titleView = (TextView)findViewById(R.id.charge_title);
        moneyView = (TextView)findViewById(R.id.recharge_money);
        commitView = (TextView)findViewById(R.id.tv_recharge_commit);

        // These lists are handed to the adapters by reference, so the setters below change the
        // same lists the adapters display.
        payTypes = new ArrayList<>();
        rechargeItems = new ArrayList<>();

        // Three columns: for example, six amounts render as two rows of three.
        rechargeView.setLayoutManager(new GridLayoutManager(context,3));
        rechargeAdapter = new RechargeItemAdapter(R.layout.item_recharge,rechargeItems);
        rechargeView.setAdapter(rechargeAdapter);
        rechargeAdapter.F1((adapter, view, position) ->{
            onRechargeItemClick(adapter,view,position);
        });

        payTypeAdapter = new PayTypeAdapter(R.layout.item_vip_pay_type,payTypes);
        payTypeView.setAdapter(payTypeAdapter);
        payTypeAdapter.F1((adapter, view, position) -> {
            onPayTypeClick(adapter,view,position);
        });

        commitView.setOnClickListener(view -> {
            onCommitClick(view);
        });

        // Bottom gravity with MATCH_PARENT width makes the dialog a full-width sheet along the
        // screen bottom.
        Window window = this.getWindow();
        //设置水平充满
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.DialogAnimations);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Single selection: it clears the flag on every amount, sets it on the tapped position and
     * stores that item's money string. notifyDataSetChanged redraws all rows so the previous
     * highlight goes away. For example, tapping position 2 after position 0 leaves only item 2
     * selected.
     */
    private void onRechargeItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedAmount = "";
        for (int i=0;i<rechargeItems.size();i++){
            rechargeItems.get(i).setIsSelect(false);
        }
        rechargeItems.get(position).setIsSelect(true);
        selectedAmount = rechargeItems.get(position).getMoney();
        rechargeAdapter.notifyDataSetChanged();
    }

    /**
     * Same single-selection scheme as for amounts, storing the chosen type string in
     * selectedPayType.
     */
    private void onPayTypeClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPayType = "";
        for (int i=0;i<payTypes.size();i++){
            payTypes.get(i).setIsSelect(false);
        }
        payTypes.get(position).setIsSelect(true);
        selectedPayType = payTypes.get(position).getType();
        payTypeAdapter.notifyDataSetChanged();
    }

    /**
     * The amount is checked before the pay type, so with neither chosen only the amount toast
     * appears. On success both strings go to the listener and the dialog stays open.
     */
    private void onCommitClick(View view) {
        if (TextUtils.isEmpty(selectedAmount)){
            ToastUtils.showShort("请选择充值金额");
            return;
        }

        if (TextUtils.isEmpty(selectedPayType)){
            ToastUtils.showShort("请选择支付方式");
            return;
        }

        listener.onRecharge(selectedAmount,selectedPayType);
    }

    /**
     * titleView and moneyView exist only after onCreate, so these setters need the dialog to have
     * been created first.
     */
    public void setTitleText(String titleText){
        titleView.setText(titleText);
    }

    public void setMoney(String money){
        moneyView.setText(money);
    }

    /**
     * Appends rather than replaces, so calling it twice with three items gives six entries. Every
     * flag is reset, so no row starts highlighted, but selectedAmount keeps any earlier choice.
     */
    public void setRechargeItems(List<RechargeNumListApi.Bean> items){
        rechargeItems.addAll(items);
        for (int i=0;i<rechargeItems.size();i++){
            rechargeItems.get(i).setIsSelect(false);
        }
        rechargeAdapter.A1(rechargeItems);
    }

    /**
     * Same append-and-reset behaviour as setRechargeItems, applied to payment types.
     */
    public void setPayTypes(List<PayTypeListApi.Bean> items){
        payTypes.addAll(items);
        for (int i =0;i<payTypes.size();i++){
            payTypes.get(i).setIsSelect(false);
        }
        payTypeAdapter.A1(payTypes);
    }

    /**
     * Receives the chosen amount and pay type strings, both already checked to be non-empty.
     */
    public interface RechargeListener{
        void onRecharge(String amount,String payType);
    }
}
