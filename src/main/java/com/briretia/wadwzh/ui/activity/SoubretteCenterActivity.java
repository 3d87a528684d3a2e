/*
 * Shows the matchmaker center: the user's nickname, avatar, level and income totals, plus a
 * three-column grid of level cards the user can buy. initData loads the card list once, and
 * onResume reloads the user info each time the screen returns. Tapping a card stores its price and
 * level. The open button checks these against the current level, fetches the payment types, and
 * the chosen type creates an order. An Alipay order is paid on a worker thread whose result comes
 * back through payHandler, and a wechat_pfb order opens a web pay dialog that onResume later
 * closes.
 */
package com.briretia.wadwzh.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.BuyMatchApi;
import com.briretia.wadwzh.http.api.MatchInfoApi;
import com.briretia.wadwzh.http.api.PayOrderApi;
import com.briretia.wadwzh.http.api.PayTypeListApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.http.model.PayAlipayResult;
import app.imageload.ImageLoader;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.adapter.SoubretteAdapter;
import com.briretia.wadwzh.ui.bean.BuyMatchTypeBean;
import com.briretia.wadwzh.ui.bean.MatchInfoBean;
import app.ui.dialog.PayTypeDialog;
import app.ui.dialog.PayWebDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SoubretteCenterActivity extends AppActivity {

    private AppCompatTextView whatText;
    private RecyclerView cardRecyclerView;
    private SoubretteAdapter cardAdapter;
    /**
     * Backs the card grid. The same list is handed to the adapter in initView, so selection flags
     * changed here show up after notifyDataSetChanged.
     */
    private List<BuyMatchTypeBean> matchTypes;
    /**
     * Price and level of the tapped card. Both stay empty until a card is tapped, and the open
     * button refuses to go on while the price is empty.
     */
    private String selectedPrice = "";
    private String selectedLevel = "";
    private AppCompatTextView nickNameText;
    private AppCompatTextView levelText;
    private AppCompatImageView avatarImage;
    private AppCompatTextView meSouTotalText;
    private AppCompatTextView teamSouTotalText;
    private LinearLayout teamLayout;
    /**
     * Current level code set by loadMatchInfo. It stays 0 until that response arrives, so any
     * purchase check made before then compares against 0.
     */
    private int matchmakerLevel = 0;
    /**
     * Pay page dialog of the last wechat_pfb order. It is null until one is created, and onResume
     * dismisses it.
     */
    private PayWebDialogs.PayWebDialog waitDialog;
    /**
     * Built on the main thread with the no-argument constructor, so it is bound to that thread's
     * Looper. The Alipay result is therefore handled and toasted on the main thread, not on the
     * payment worker thread.
     */
    public Handler payHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg){
            super.handleMessage(msg);
            // 1001 is the what code set by runAlipayPay; any other message is ignored.
            if (msg.what == 1001){
                // msg.obj holds the map returned by PayTask.payV2.
                PayAlipayResult result = new PayAlipayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = result.getResult();// 同步返回需要验证的信息
                String resultStatus =result.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")){
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    toast("成功");
                } else{
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    Log.e("handleMessage.........", String.valueOf(resultStatus));
                    toast("支付失败");
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_soubrette_center;
    }

    @Override
    public void initView() {
        whatText = findViewById(R.id.tv_soubrette_center_what);
        cardRecyclerView = findViewById(R.id.rl_soubrette_center_card);
        nickNameText = findViewById(R.id.soubrette_nickName);
        levelText = findViewById(R.id.soubrette_level);
        avatarImage = findViewById(R.id.soubrette_userIcon);
        meSouTotalText = findViewById(R.id.me_sou_total);
        teamSouTotalText = findViewById(R.id.team_sou_total);
        // Three cards per row.
        cardRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        matchTypes = new ArrayList<>();
        cardAdapter = new SoubretteAdapter(R.layout.item_soubrette_card, matchTypes);
        cardAdapter.T0();
        cardRecyclerView.setAdapter(cardAdapter);
        // Each card tap is forwarded, with its adapter position, to onCardSelected.
        cardAdapter.F1((adapter, view, position) -> {
            onCardSelected(adapter, view, position);
        });
        // All three ids are routed to onClick below.
        setOnClickListener(R.id.tv_soubrette_center_what, R.id.tv_soubrette_center_open, R.id.ll_team_sou_total);
    }

    @Override
    public void initData() {
        // Only the card list is loaded here. User info is loaded in onResume so it refreshes
        // whenever the screen comes back.
        loadBuyMatchTypes();
    }

    @SuppressLint("SetTextI18n")
    private void loadMatchInfo(){
        EasyHttp.j(this)
                .a(new MatchInfoApi().setUserId("" + SpConfigUtils.getUserId()))
                .s(new OnHttpListener<HttpData<MatchInfoBean>>(){

                    @Override
                    public void J(HttpData<MatchInfoBean> result){
                        // With no data, the views keep their previous text and matchmakerLevel
                        // keeps its previous value.
                        if (result.getData() == null){
                            return;
                        }
                        meSouTotalText.setText("" + result.getData().getInvitation_income());
                        teamSouTotalText.setText((int) result.getData().getTeam_people_num() + "人");
                        nickNameText.setText(result.getData().getNickname());
                        // Saved for the purchase check in onClick. Codes 0 to 3 map to level
                        // names, and any other code leaves levelText unchanged.
                        matchmakerLevel = result.getData().getMatchmaker_level();
                        switch (result.getData().getMatchmaker_level()){
                            case 0:
                                levelText.setText("预备红娘");
                                break;
                            case 1:
                                levelText.setText("实习红娘");
                                break;
                            case 2:
                                levelText.setText("银牌红娘");
                                break;
                            case 3:
                                levelText.setText("金牌红娘");
                                break;
                        }
                        // The avatar URL is loaded with a circular crop into the header image.
                        ImageLoader.withFragmentActivity(SoubretteCenterActivity.this).load(result.getData().getAvatar()).circleCrop().into(avatarImage);
                    }

                    @Override
                    public void T0(Exception e) {
                        // 失败时不做处理
                    }

                });

    }


    /**
     * Keeps exactly one card selected by clearing every flag, setting the tapped card's flag and
     * copying its price and level. Tapping card 2 after card 0 leaves only card 2 flagged, with
     * its price in selectedPrice.
     */
    private void onCardSelected(BaseQuickAdapter adapter, View view, int position) {
        selectedPrice = "";
        selectedLevel = "";
        for (int i = 0; i < matchTypes.size(); i++){
            matchTypes.get(i).setSelect(false);
        }
        matchTypes.get(position).setSelect(true);
        selectedPrice = matchTypes.get(position).getPrice();
        selectedLevel = matchTypes.get(position).getLevel();
        // A full refresh is used because the previous selection can be anywhere in the grid.
        cardAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_soubrette_center_what:
                startActivity(SoubretteWhatActivity.class);
                break;
            case R.id.ll_team_sou_total:
                startActivity(SoubretteTeamActivity.class);
                break;
            case R.id.tv_soubrette_center_open:
                // No card has been tapped yet.
                if (TextUtils.isEmpty(selectedPrice)) {
                    ToastUtils.showShort("请选择充值金额");
                    return;
                }
                // Only upgrades pass this check. With matchmakerLevel 2, a card of level "2" or
                // "1" is refused, while level "3" goes on to the payment types.
                if (Integer.parseInt(selectedLevel) <= matchmakerLevel) {
                    ToastUtils.showShort("您当前已是" + getLevelName(matchmakerLevel) + ",不可以重复购买，您可以去购买更高级红娘,收益更多哦~");
                    return;
                }
                loadPayTypes();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closing the pay page dialog here ends that step whenever the user returns to this
        // screen. The loadMatchInfo call that follows then shows the level and totals as the
        // server now reports them.
        if (waitDialog != null){
            waitDialog.dismiss();
        }
        loadMatchInfo();
    }

    @Override
    public void onRightClick(View view) {
        startActivity(ShareActivity.class);
    }

    /**
     * Uses the same code-to-name mapping as loadMatchInfo; an unknown code gives an empty name.
     */
    private String getLevelName(int levelCode) {
        switch (levelCode) {
            case 0:
                return "预备红娘";
            case 1:
                return "实习红娘";
            case 2:
                return "银牌红娘";
            case 3:
                return "金牌红娘";
            default:
                return "";
        }
    }

    @SuppressWarnings("rawtypes")
    private void loadBuyMatchTypes() {
        EasyHttp.j(this).a(new BuyMatchApi()).s(new OnHttpListener<HttpData<List<BuyMatchTypeBean>>>() {
            @Override
            public void J(HttpData<List<BuyMatchTypeBean>> result) {
                if (result == null)
                    return;
                // Appends to the list the adapter already holds. Every flag is then cleared so no
                // card starts out selected.
                matchTypes.addAll(result.getData());
                for (int i = 0; i < matchTypes.size(); i++){
                    matchTypes.get(i).setSelect(false);
                }
                cardAdapter.A1(matchTypes);
            }

            @Override
            public void T0(Exception e) {
                // 失败时提示用户
                ToastUtils.showShort("加载失败，请稍后重试");
            }
        });
    }

    @SuppressWarnings("rawtypes")
    private void loadPayTypes() {
        EasyHttp.j(this).a(new PayTypeListApi()).s(new HttpCallback<HttpData<List<PayTypeListApi.Bean>>>(this) {
            @Override
            public void J(HttpData<List<PayTypeListApi.Bean>> result) {
                if (result == null)
                    return;
                // The dialog is shown first, and the types and the selected price are added only
                // if it is showing.
                PayTypeDialog dialog = new PayTypeDialog(SoubretteCenterActivity.this, R.style.home_vip_dialog);
                dialog.show();
                if (dialog.isShowing()){
                    dialog.addPayTypes(result.getData());
                    dialog.setPrice(selectedPrice);
                }
                // The chosen type string closes the dialog and is passed on to createPayOrder.
                dialog.setListener(type->{
                    Log.e("支付方式==", type);
                    if (dialog != null){
                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }
                    createPayOrder(type);
                    dialog.dismiss();
                });
            }
        });
    }

    /**
     * Creates a server order for the selected price and level. Only alipay_app and wechat_pfb are
     * handled; any other type does nothing. The branches differ in their response: Alipay returns
     * an order string, while wechat_pfb returns a bean holding a pay URL.
     */
    private void createPayOrder(String type){
        if ("alipay_app".equals(type)){
            EasyHttp.j(this)
                    .a(new PayOrderApi()
                            .setType(type)
                            .setAct("match")
                            .setAmount(selectedPrice)
                            .setVipLevel(selectedLevel)
                            .setDeviceId())
                    .s(new HttpCallback<HttpData<String>>(this){
                        @Override
                        public void J(HttpData<String> result){
                            if (result != null){
                                // The order string goes to the Alipay SDK on a worker thread.
                                payAlipayAsync(result.getData());
                            }
                        }
                    });
        }
        else if ("wechat_pfb".equals(type)){
            EasyHttp.j(this)
                    .a(new PayOrderApi()
                            .setType(type)
                            .setAct("match")
                            .setAmount(selectedPrice)
                            .setVipLevel(selectedLevel)
                            .setDeviceId()
                    )
                    .s(new HttpCallback<HttpData<PayOrderApi.Bean>>(this){
                        @Override
                        public void J(HttpData<PayOrderApi.Bean> result){
                            if (result != null){
                                // Kept in a field so that onResume can close it.
                                waitDialog = new PayWebDialogs.PayWebDialog(SoubretteCenterActivity.this);
                                waitDialog.loadPayPage(type,result.getData().getPayUrl());
                                waitDialog.show(); 
                            }
                        }
                    });
        }
    }

    /**
     * Runs on the thread started by payAlipayAsync because payV2 blocks until the payment UI
     * finishes. The result map is posted to payHandler under code 1001 so it is handled on the
     * main thread.
     */
    private void runAlipayPay(String orderInfo){

        PayTask alipay = new PayTask(getActivity());
        //获取支付结果
        Map<String, String> result = alipay.payV2(orderInfo, true);

        Message msg = new Message();
        msg.what = 1001;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    private void payAlipayAsync(String orderInfo){
        // Starts a new thread for each payment; nothing here waits for it to finish.
        new Thread(()->runAlipayPay(orderInfo)).start();
    }
}
