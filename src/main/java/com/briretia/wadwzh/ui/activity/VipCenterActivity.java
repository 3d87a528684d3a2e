/*
 * Shows the user's VIP card, a three-column grid of VIP plans and a button that opens a purchase
 * dialog, then carries out the chosen payment. initData sends three independent requests whose
 * responses fill the card and the shared vipTypes and payTypes lists, while the grid choice lives
 * in selectedType. The open button passes the choice and both lists to GoVipDialog, whose buy
 * callback calls requestPayOrder. For "alipay_app" the returned order string is paid through
 * Alipay's PayTask on a worker thread, with the result posted to payHandler. For "wechat_pfb" the
 * returned pay URL is loaded in a web pay dialog.
 */
package com.briretia.wadwzh.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageload.ImageLoader;

import app.ui.dialog.GoVipDialog;
import app.ui.dialog.PayWebDialogs;

import com.blankj.utilcode.util.TimeUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.PayOrderApi;
import com.briretia.wadwzh.http.api.PayTypeApi;
import com.briretia.wadwzh.http.api.VipInfoApi;
import com.briretia.wadwzh.http.api.VipTypeApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.http.model.PayAlipayResult;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.adapter.VipCenterTypeAdapter;
import com.briretia.wadwzh.ui.bean.PayTypeBean;
import com.briretia.wadwzh.ui.bean.VipInfoBean;
import com.briretia.wadwzh.ui.bean.VipTypeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VipCenterActivity extends AppActivity {

    private TextView agreementView;
    private RecyclerView typeRecyclerView;
    private LinearLayout userLayout;
    private List<VipTypeBean> vipTypes;
    private VipCenterTypeAdapter typeAdapter;
    private TextView openVipButton;
    private TextView userNameView;
    private TextView endTimeView;
    /**
     * Index of the chosen plan, 2 by default: the third plan, which is the last cell of the first
     * grid row. It is handed to GoVipDialog as the initial choice.
     */
    private int selectedType = 2;
    private ImageView userIconView;
    private List<PayTypeBean> payTypes;
    private PayWebDialogs.PayWebDialog payDialog;

    /**
     * Both supported types send the same order request but expect different payloads: "alipay_app"
     * an order string for the Alipay SDK, "wechat_pfb" a Bean holding a pay URL. Any other type
     * sends nothing.
     */
    private void requestPayOrder(String price, String level,String type){
        if("alipay_app".equals(type)){
            EasyHttp.j(this)
                    .a(new PayOrderApi()
                            .setType(type)
                            .setAct("vip")
                            .setAmount(price)
                            .setVipLevel(level)
                            .setDeviceId())
                    .s(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void J(HttpData<String> data) {
                            if (null != data) {
                                // Hands the order string to a background thread, because payV2
                                // blocks until the payment flow ends.
                                payAlipayAsync(data.getData());
                            }
                        }
                    });
        }else if("wechat_pfb".equals(type)){
            EasyHttp.j(this)
                    .a(new PayOrderApi()
                            .setType(type)
                            .setAct("vip")
                            .setAmount(price)
                            .setVipLevel(level)
                            .setDeviceId())
                    .s(new HttpCallback<HttpData<PayOrderApi.Bean>>(VipCenterActivity.this) {
                        @Override
                        public void J(HttpData<PayOrderApi.Bean> data) {
                            if(null != data){
                                payDialog = new PayWebDialogs.PayWebDialog(VipCenterActivity.this);
                                payDialog.loadPayPage(type,data.getData().getPayUrl());
                                payDialog.show();
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.vip_center_open_vip) {
            // The dialog gets whatever vipTypes and payTypes hold at click time. The listener
            // attached after show sends the order and then dismisses the dialog.
            GoVipDialog goVipDialog = new GoVipDialog(this, R.style.home_vip_dialog, selectedType, vipTypes, payTypes);
            goVipDialog.show();
            goVipDialog.setPayListener(new GoVipDialog.OnPayListener() {
                @Override
                public void onBuy(VipTypeBean bean, String payType) {
                    requestPayOrder(bean.getPrice(), bean.getLevel(), payType);
                    goVipDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_center2;
    }

    @Override
    public void initView() {
        agreementView = findViewById(R.id.vip_center_agreement_tv);
        typeRecyclerView = findViewById(R.id.vip_center_type_rv);
        userLayout = findViewById(R.id.vip_center_user_ll);
        openVipButton = findViewById(R.id.vip_center_open_vip);
        userNameView = findViewById(R.id.vip_info_user_name);
        endTimeView = findViewById(R.id.vip_info_end_time);
        userIconView = findViewById(R.id.vip_center_user_icon);
        agreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementView.getPaint().setAntiAlias(true);
        typeRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        // The adapter is built on this empty list; loadVipTypes later swaps the field for the
        // server list.
        vipTypes = new ArrayList<>();
        typeAdapter = new VipCenterTypeAdapter(R.layout.item_vip_center_type,vipTypes);
        typeAdapter.T0();
        typeRecyclerView.setAdapter(typeAdapter);
        typeAdapter.setSelectedPosition(selectedType);
        typeAdapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                // Keeps the highlight and selectedType in step, so the dialog opens on the plan
                // the user tapped.
                typeAdapter.setSelectedPosition(position);
                selectedType = position;
            }
        });
        setOnClickListener(R.id.vip_center_open_vip);
    }

    @Override
    public void initData() {
        // The three requests are independent, so responses may arrive in any order; each response
        // fills only its own views or field.
        loadVipInfo();
        loadVipTypes();
        loadPayTypes();
    }

    private void loadPayTypes(){
        EasyHttp.j(this)
                .a(new PayTypeApi())
                .s(new HttpCallback<HttpData<List<PayTypeBean>>>(this) {
                    @Override
                    public void J(HttpData<List<PayTypeBean>> data) {
                        payTypes = data.getData();
                    }
                });
    }

    private void loadVipInfo(){
        EasyHttp.j(this)
                .a(new VipInfoApi()
                        .setUserId(SpConfigUtils.getUserId() + ""))
                .s(new HttpCallback<HttpData<VipInfoBean>>(this) {
                    @Override
                    public void J(HttpData<VipInfoBean> data) {
                        if(null != data && null != data.getData()){
                            userNameView.setText(data.getData().getNickname());
                            ImageLoader.withFragmentActivity(VipCenterActivity.this)
                                    .load(data.getData().getAvatar())
                                    .circleCrop()
                                    .into(userIconView);
                            // A level above 0 counts as VIP and shows the end time on the VIP card
                            // background. Otherwise the card shows a not-opened text on the plain
                            // background.
                            if(data.getData().getVip_level() > 0){//vip
                                // millis2String takes milliseconds, so the end time is multiplied
                                // by 1000: 60 becomes 60000 ms. The 1000L literal keeps the
                                // product in long arithmetic.
                                endTimeView.setText(TimeUtils.millis2String(data.getData().getEnd_time() * 1000L));
                                userLayout.setBackgroundResource(R.mipmap.vip_card);
                            }else{
                                endTimeView.setText("暂未开通VIP");
                                userLayout.setBackgroundResource(R.mipmap.vip_card_not);
                            }
                        }
                    }
                });
    }

    private void loadVipTypes(){
        EasyHttp.j(this)
                .a(new VipTypeApi())
                .s(new HttpCallback<HttpData<List<VipTypeBean>>>(this) {
                    @Override
                    public void J(HttpData<List<VipTypeBean>> data) {
                        if(null != data && null != data.getData()){
                            // Replacing the field means later dialogs receive the server plans
                            // rather than the initial empty list.
                            vipTypes = data.getData();
                            typeAdapter.A1(data.getData());
                        }
                    }
                });
    }

    /**
     * The what code that marks Alipay result messages for handleMessage.
     */
    private static final int SDK_AUTH_FLAG = 1001;

    private void payAlipay(String orderInfo){
        // payV2 runs the Alipay payment flow and returns its raw result map. The map goes to
        // payHandler rather than being handled on this worker thread.
        Map<String, String> result = new PayTask(getActivity()).payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = SDK_AUTH_FLAG;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    private void payAlipayAsync(String orderInfo){
        new Thread(()->payAlipay(orderInfo)).start();
    }

    /**
     * Created without an explicit Looper while the activity is being constructed, so it binds to
     * that thread's looper, which lets handleMessage show toasts.
     */
    public Handler payHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == SDK_AUTH_FLAG){
                // payAlipay puts the Map<String, String> returned by payV2 into obj for these
                // messages.
                PayAlipayResult payResult = new PayAlipayResult((Map<String, String>) msg.obj);

                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                // Only resultStatus "9000" counts as success. Any other status, null included, is
                // logged and reported as a failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    toast("支付成功");
                } else {
                    Log.e("handleMessage.........", String.valueOf(resultStatus));
                    toast("支付失败");
                }
            }
        }
    };
}
