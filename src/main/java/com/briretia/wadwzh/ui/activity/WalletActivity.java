/*
 * Shows the wallet screen: the diamond and score balances, recharge, and links to the withdraw,
 * exchange and detail pages. initData starts two requests that fill the recharge-amount and
 * pay-type lists, and onResume reloads the balance, which is cached in fields and in
 * SpConfigUtils. A recharge click opens RechargeDialog with those lists, and the chosen amount and
 * type go to createPayOrder. That either runs the Alipay SDK on a background thread and reports
 * back through payHandler, or shows a web pay dialog that onResume dismisses. A successful Alipay
 * payment reloads the balance.
 */
package com.briretia.wadwzh.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.ui.dialog.PayWebDialogs;
import app.ui.dialog.RechargeDialog;

import com.alipay.sdk.app.PayTask;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.PayOrderApi;
import com.briretia.wadwzh.http.api.PayTypeListApi;
import com.briretia.wadwzh.http.api.RechargeNumListApi;
import com.briretia.wadwzh.http.api.WalletInfoApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.http.model.PayAlipayResult;
import com.briretia.wadwzh.sp.SpConfigUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WalletActivity extends AppActivity {
    /**
     * Created empty in initData and only filled when the reply arrives, so a dialog opened before
     * then is given it empty.
     */
    private List<RechargeNumListApi.Bean> rechargeNumList;
    /**
     * Same lifecycle as rechargeNumList, filled by loadPayTypes.
     */
    private List<PayTypeListApi.Bean> payTypeList;
    /**
     * Set only on the web pay path, so that onResume can close it when the user comes back from
     * paying.
     */
    private PayWebDialogs.PayWebDialog waitDialog;
    private AppCompatTextView moneyTv, withdrawOkTv, totalMoneyTv, undrawnMoneyTv;
    private TextView walletInfoTv;
    /**
     * score and money are null until the first wallet reply; they feed the ExchangeActivity extra
     * and the recharge dialog.
     */
    private String score;
    private String money;
    /**
     * Built during construction on the main thread, so the no-argument Handler binds to the main
     * looper and handleMessage runs there, letting the Alipay thread hand its result back for the
     * toast and the refresh.
     */
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 1001 must match the what set in payWithAlipay; any other message is ignored.
            if (msg.what == 1001) {
                @SuppressWarnings("unchecked")
                PayAlipayResult payResult = new PayAlipayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only status 9000 counts as success and triggers a balance reload; any other
                // status, null included, is logged and shown as failure with no refresh.
                if (TextUtils.equals(resultStatus, "9000")) {
                    toast("支付成功");
                    loadWalletInfo();
                } else {
                    Log.e("handleMessage.........", String.valueOf(resultStatus));
                    toast("支付失败");
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView() {
        moneyTv = findViewById(R.id.wallet_info_money);
        withdrawOkTv = findViewById(R.id.wall_withdraw_ok);
        totalMoneyTv = findViewById(R.id.wall_total_money_tv);
        undrawnMoneyTv = findViewById(R.id.wall_draw_not_tv);
        walletInfoTv = findViewById(R.id.wallet_info_tv);

        setOnClickListener(R.id.wall_recharge, R.id.tv_wallet_withdraw, R.id.tv_wallet_exchange,
                R.id.iv_wallet_soubrette, R.id.wallet_info_tv,R.id.wallet_info_score_tv);

    }

    @Override
    public void initData() {
        rechargeNumList = new ArrayList<>();
        payTypeList = new ArrayList<>();
        // The balance is loaded in onResume instead, so it also refreshes on every return to this
        // screen.
        loadPayTypes();
        loadRechargeNums();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_wallet_withdraw) {
            startActivity(WithdrawActivity.class);
        } else if (view.getId() == R.id.tv_wallet_exchange) {
            // score comes from the last wallet reply and is null if none has arrived yet.
            startActivity(new Intent(this, ExchangeActivity.class).putExtra("score", score));
        } else if (view.getId() == R.id.wall_recharge) {
            // Items, pay types and the cached money are passed at click time, so they reflect only
            // the replies received so far.
            RechargeDialog dialog = new RechargeDialog(this, R.style.home_vip_dialog);
            dialog.show();
            dialog.setRechargeItems(rechargeNumList);
            dialog.setPayTypes(payTypeList);
            dialog.setTitleText("钻石充值");
            dialog.setMoney(money);
            dialog.setListener(new RechargeDialog.RechargeListener() {
                @Override
                public void onRecharge(String amount, String type) {
                    // The order request is sent before the dialog closes, and its reply arrives
                    // later through the callbacks in createPayOrder.
                    createPayOrder(amount, type);
                    dialog.dismiss();
                }
            });

        } else if (view.getId() == R.id.iv_wallet_soubrette) {
            startActivity(SoubretteCenterActivity.class);
        } else if (view.getId() == R.id.wallet_info_tv) {
            // Both detail links open DiamondDetailsActivity and differ only in the type extra,
            // diamond or score.
            Intent toDetail = new Intent(this, DiamondDetailsActivity.class);
            toDetail.putExtra("type", "diamond");
            startActivity(toDetail);
        } else if (view.getId() == R.id.wallet_info_score_tv) {
            Intent toDetail = new Intent(this, DiamondDetailsActivity.class);
            toDetail.putExtra("type", "score");
            startActivity(toDetail);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the web pay page closes its dialog, and the reload below then picks up
        // any new balance.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        loadWalletInfo();
    }

    private void createPayOrder(String amount, String type) {
        // Only alipay_app and wechat_pfb are handled; any other type sends no request.
        if ("alipay_app".equals(type)) {
            EasyHttp.j(this)
                    .a(new PayOrderApi()
                            .setType(type)
                            .setAct("recharge")
                            .setAmount(amount)
                            .setDeviceId())
                    .s(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void J(HttpData<String> data) {
                            if (data != null) {
                                // For Alipay the reply data is the order string handed to the SDK.
                                startAlipayTask(data.getData());
                            }
                        }
                    });


        } else if ("wechat_pfb".equals(type)) {
            EasyHttp.j(this)
                    .a(new PayOrderApi()
                            .setType(type)
                            .setAct("recharge")
                            .setAmount(amount).setDeviceId())
                    .s(new HttpCallback<HttpData<PayOrderApi.Bean>>(this) {
                        @Override
                        public void J(HttpData<PayOrderApi.Bean> data) {
                            if (data != null && data.getData() != null) {
                                // Kept in the field so that onResume can dismiss it; each new
                                // order replaces the previous reference.
                                waitDialog = new PayWebDialogs.PayWebDialog(WalletActivity.this);
                                waitDialog.loadPayPage(type, data.getData().getPayUrl());
                                waitDialog.show();
                            }
                        }
                    });

        }
    }

    private void loadPayTypes() {
        EasyHttp.j(this)
                .a(new PayTypeListApi())
                .s(new HttpCallback<HttpData<List<PayTypeListApi.Bean>>>(this) {
                    @Override
                    public void J(HttpData<List<PayTypeListApi.Bean>> data) {
                        if (data != null) {
                            // addAll appends, so loading again would add duplicate entries rather
                            // than replace them.
                            payTypeList.addAll(data.getData());
                        }
                    }
                });
    }

    private void loadRechargeNums() {
        EasyHttp.j(this)
                .a(new RechargeNumListApi())
                .s(new HttpCallback<HttpData<List<RechargeNumListApi.Bean>>>(this) {
                    @Override
                    public void J(HttpData<List<RechargeNumListApi.Bean>> data) {
                        if (data != null) {
                            rechargeNumList.addAll(data.getData());
                        }
                    }
                });
    }

    private void loadWalletInfo() {
        EasyHttp.j(this)
                .a(new WalletInfoApi())
                .s(new HttpCallback<HttpData<WalletInfoApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<WalletInfoApi.Bean> data) {
                        // Money goes to the diamond label and preference, and score to the
                        // withdrawable label and preference; total and frozen go only to labels.
                        if (data != null && data.getData() != null) {
                            score = data.getData().getScore();
                            money=data.getData().getMoney();
                            moneyTv.setText(data.getData().getMoney());
                            withdrawOkTv.setText(data.getData().getScore());
                            // Concatenating with an empty string turns the total into text for
                            // setText.
                            totalMoneyTv.setText(data.getData().getTotalScore()+"");
                            undrawnMoneyTv.setText(data.getData().getFrozenScore());
                            SpConfigUtils.setUserDiamond(data.getData().getMoney());
                            SpConfigUtils.setUserInte(data.getData().getScore());
                        }
                    }
                });
    }

    private void payWithAlipay(String orderInfo) { //调支付宝App
        PayTask alipay = new PayTask(getActivity());
        // payV2 blocks until the Alipay flow finishes and then returns its result map, which is
        // why it runs off the main thread.
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = 1001;
        msg.obj = result;
        // The map goes to the main-thread handler, which parses it under what 1001.
        payHandler.sendMessage(msg);
    }

    private void startAlipayTask(String orderInfo) {
        // A new thread per payment keeps the blocking SDK call off the UI thread.
        new Thread(() -> payWithAlipay(orderInfo)).start();
    }
}
