/*
 * Shows the "head" category of store props in a three-column grid, 20 per page, and lets the user
 * buy or give each item from a dialog. initData loads payment types and recharge amounts into
 * lists kept in memory, then requests the first page. Pull-to-refresh resets page to 1, and
 * load-more increments it before calling loadStoreItems again. A buy failure whose message
 * contains 余额 opens a recharge dialog filled with those preloaded lists, which creates an order
 * through createRechargeOrder. Alipay orders are paid on a separate thread, and the outcome comes
 * back to handler as message 1001.
 */
package com.briretia.wadwzh.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import app.common.PagingUtils;
import app.ui.dialog.DressUpBuyDialogs;
import app.ui.dialog.PayWebDialogs;
import app.ui.dialog.RechargeDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.http.api.PayOrderApi;
import com.briretia.wadwzh.http.api.PayTypeListApi;
import com.briretia.wadwzh.http.api.RechargeNumListApi;
import com.briretia.wadwzh.http.api.StoreBuyApi;
import com.briretia.wadwzh.http.api.StoreItemApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.http.model.PayAlipayResult;
import com.briretia.wadwzh.ui.activity.GiveHeadAndCarActivity;
import com.briretia.wadwzh.ui.activity.StoreActivity;
import com.briretia.wadwzh.ui.adapter.StoreCarAdapter;
import com.briretia.wadwzh.ui.bean.StoreItemBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StoreHeadFragment extends AppFragment<StoreActivity> {

    /**
     * Created on the first getInstance call and reused until it is destroyed, so fields such as the
     * loaded lists persist between uses. initData sets page back to 1.
     */
    private static StoreHeadFragment instance;

    /**
     * Returns the cached instance while one exists; onDestroy clears it, so the next call after
     * destruction builds a fresh fragment with default field values.
     */
    public static StoreHeadFragment getInstance() {
        if (instance == null) {
            instance = new StoreHeadFragment();
        }
        return instance;
    }

    private RecyclerView recyclerView;
    private StoreCarAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Starting list given to the adapter; each pull-to-refresh replaces it with a new empty list.
     */
    private List<StoreItemBean.DataBean> storeItems;
    /**
     * 1-based page number sent to StoreItemApi; the callbacks compare it with 1 to tell a first
     * page from a later one.
     */
    private int page = 1;
    /**
     * Sent as the type of every StoreItemApi request; nothing in this class changes it.
     */
    private String category = "head";
    /**
     * Filled by loadRechargeNums and handed to the recharge dialog; if that request has not
     * finished or has failed, the dialog gets an empty list.
     */
    private List<RechargeNumListApi.Bean> rechargeNums;
    /**
     * Filled by loadPayTypes and passed to the recharge dialog in the same way as rechargeNums.
     */
    private List<PayTypeListApi.Bean> payTypes;
    /**
     * Replaced by a new dialog on each successful wechat_pfb order.
     */
    private PayWebDialogs.PayWebDialog payDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_head_item;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.store_car_rv);
        refreshLayout = findViewById(R.id.store_car_smart);
        storeItems = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(getAttachActivity(), 3));
        adapter = new StoreCarAdapter(storeItems);
        adapter.T0();
        recyclerView.setAdapter(adapter);
        adapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                // The bean is captured by the dialog listeners below, so give and buy act on the
                // item that was clicked.
                StoreItemBean.DataBean bean = (StoreItemBean.DataBean) adapter.T().get(position);
                // The price string is parsed as a double and cut to an int, for example "12.8"
                // becomes 12; a non-numeric price throws NumberFormatException here.
                new DressUpBuyDialogs.BuyDressUpDialog(getAttachActivity())
                        .setCar(bean.getProp_thumbimage(), bean.getProp_image())
                        .setCancelable(true)
                        .setGiftName(bean.getProp_name())
                        .setTypeAndPrice(bean.getGet_method(), (int) Double.parseDouble(bean.getProp_price()))
                        .setListener(new DressUpBuyDialogs.BuyListener() {

                            @Override
                            public void onGive(BaseDialog dialog, String prop_day) {
                                // Nothing happens when the dialog reports no day value.
                                if (prop_day == null) return;
                                // GiveHeadAndCarActivity receives the prop id, the chosen days and
                                // the prop name as the extras propId, days and propName.
                                Intent intent = new Intent(getAttachActivity(), GiveHeadAndCarActivity.class);
                                intent.putExtra("propId", bean.getId());
                                intent.putExtra("days", prop_day);
                                intent.putExtra("propName", bean.getProp_name());
                                startActivity(intent);
                            }

                            @Override
                            public void onBuy(BaseDialog dialog, String prop_day) {
                                if (prop_day == null) return;
                                // Sends the pay type "self" with the days chosen in the dialog.
                                buyStoreItem(bean.getId(), prop_day, "self", bean.getProp_image());
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void initData() {
        // Resets paging because the reused singleton may still hold the page from an earlier
        // visit.
        page = 1;
        // New lists before the requests, so results from this run are not appended to entries from
        // an earlier initData.
        rechargeNums = new ArrayList<>();
        payTypes = new ArrayList<>();
        // The three requests are not chained, so their responses can arrive in any order.
        loadPayTypes();
        loadRechargeNums();
        loadStoreItems();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                storeItems = new ArrayList<>();
                adapter.A1(storeItems);
                loadStoreItems();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; if the request fails, page takes the value
                // PagingUtils.onPageFailed returns.
                page++;
                loadStoreItems();
            }
        });
    }

    // Receives the Alipay result posted from the payment thread
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 1001 is the what value set in payWithAlipay; other messages are ignored.
            if (msg.what == 1001) {
                // msg.obj holds the map returned by PayTask.payV2.
                PayAlipayResult payAlipayResult = new PayAlipayResult((Map<String, String>) msg.obj);
                String resultInfo = payAlipayResult.getResult();
                String resultStatus = payAlipayResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.show("支付成功");
                } else {
                    Log.e("handleMessage.........", String.valueOf(resultStatus));
                    ToastUtils.show("支付失败");
                }
            }
        }
    };

    private void loadStoreItems() {
        // Requests 20 items of category for the current page. For example, after two load-mores
        // page is 3, so a non-empty result goes through the later-page branch and finishLoadMore
        // is called.
        EasyHttp.j(this)
                .a(new StoreItemApi()
                        .setListRows("20")
                        .setPage(String.valueOf(page))
                        .setType(category))
                .s(new HttpCallback<HttpData<StoreItemBean>>(this) {
                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        // page is replaced with whatever onPageFailed returns for the layout and
                        // the current value.
                        page = PagingUtils.onPageFailed(refreshLayout, page);
                    }

                    @Override
                    public void J(HttpData<StoreItemBean> result) {
                        if (result.getData() != null) {
                            // An empty first page is still passed to the adapter, while an empty
                            // later page only ends the load-more.
                            if (!result.getData().getData().isEmpty()) {
                                if (page <= 1) {
                                    adapter.A1(result.getData().getData());
                                    refreshLayout.finishRefresh();
                                } else {
                                    adapter.n(result.getData().getData());
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                if (page <= 1) {
                                    adapter.A1(result.getData().getData());
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            // A response without data is handled the same way as a failed request.
                            page = PagingUtils.onPageFailed(refreshLayout, page);
                        }
                    }
                });
    }

    private void loadRechargeNums() {
        // Failures are ignored, leaving rechargeNums unchanged.
        EasyHttp.j(this)
                .a(new RechargeNumListApi())
                .s(new OnHttpListener<HttpData<List<RechargeNumListApi.Bean>>>() {

                    @Override
                    public void T0(Exception e) {
                    }

                    @Override
                    public void J(HttpData<List<RechargeNumListApi.Bean>> result) {
                        if (result != null) {
                            // Entries are appended, which is why initData creates a new list
                            // before calling this.
                            rechargeNums.addAll(result.getData());
                        }
                    }
                });
    }

    private void loadPayTypes() {
        EasyHttp.j(this)
                .a(new PayTypeListApi())
                .s(new OnHttpListener<HttpData<List<PayTypeListApi.Bean>>>() {

                    @Override
                    public void T0(Exception e) {
                    }

                    @Override
                    public void J(HttpData<List<PayTypeListApi.Bean>> result) {
                        if (result != null) {
                            payTypes.addAll(result.getData());
                        }
                    }
                });
    }

    private void buyStoreItem(int propId, String days, String payType, String propImage) {
        // propId is sent as its decimal text, for example 42 becomes "42".
        EasyHttp.j(this)
                .a(new StoreBuyApi()
                        .setPropId("" + propId)
                        .setDays(days)
                        .setType(payType)
                )
                .s(new HttpCallback<HttpData>(this) {

                    @Override
                    public void T0(Exception e) {
                        toast(e.getMessage());
                        // Only error messages containing 余额 open the recharge dialog; any other
                        // failure is shown as a toast only.
                        if (e.getMessage().contains("余额")) {
                            showRechargeDialog();
                        }
                    }

                    @Override
                    public void J(HttpData result) {
                        // Success only shows the server message; the item list is not reloaded.
                        toast(result.getMessage());
                    }
                });
    }

    private void showRechargeDialog() {
        // show is called before the setters, so the title, amount and lists are set on a dialog
        // that is already visible.
        RechargeDialog rechargeDialog = new RechargeDialog(getAttachActivity(), R.style.home_vip_dialog);
        rechargeDialog.show();
        rechargeDialog.setTitleText("哎呀,钻石不够了!");
        rechargeDialog.setMoney("0");
        rechargeDialog.setRechargeItems(rechargeNums);
        rechargeDialog.setPayTypes(payTypes);
        rechargeDialog.setListener(new RechargeDialog.RechargeListener() {
            @Override
            public void onRecharge(String money, String payType) {
                // The dialog is dismissed as soon as the order request is sent, not when it
                // completes.
                createRechargeOrder(money, payType);
                rechargeDialog.dismiss();
            }
        });
    }

    /**
     * Only "alipay_app" and "wechat_pfb" are handled, and any other payType does nothing. For
     * Alipay the server returns an order string for the SDK. For wechat_pfb it returns a pay URL
     * shown in PayWebDialog. Request failures are shown as a toast in both cases.
     */
    private void createRechargeOrder(String money, String payType) {
        if ("alipay_app".equals(payType)) {
            EasyHttp.j(this)
                    .a(new PayOrderApi().setType(payType).setAct("recharge").setAmount(money).setDeviceId())
                    .s(new OnHttpListener<HttpData<String>>() {

                        @Override
                        public void J(HttpData<String> result) {
                            // The response data is the order string, passed unchanged to the
                            // Alipay SDK.
                            if (result != null) {
                                startAlipayPay(result.getData());
                            }
                        }

                        @Override
                        public void T0(Exception e) {
                            toast(e.getMessage());
                        }
                    });
        } else if ("wechat_pfb".equals(payType)) {
            EasyHttp.j(this)
                    .a(new PayOrderApi().setType(payType).setAct("recharge").setAmount(money).setDeviceId())
                    .s(new OnHttpListener<HttpData<PayOrderApi.Bean>>() {

                        @Override
                        public void J(HttpData<PayOrderApi.Bean> result) {
                            if (result != null) {
                                // Each successful order builds a new PayWebDialog and stores it in
                                // payDialog.
                                payDialog = new PayWebDialogs.PayWebDialog(getAttachActivity());
                                payDialog.loadPayPage(payType, result.getData().getPayUrl());
                                payDialog.show();
                            }
                        }

                        @Override
                        public void T0(Exception e) {
                            toast(e.getMessage());
                        }
                    });
        }
    }

    private void startAlipayPay(String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread instead of
        // the UI thread.
        new Thread(() -> payWithAlipay(orderInfo)).start();
    }

    private void payWithAlipay(String orderInfo) {
        PayTask alipay = new PayTask(getAttachActivity());
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = 1001;
        msg.obj = result;
        // The result map is posted to handler, which shows the toast on the thread that created
        // it.
        handler.sendMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points at this fragment, so a newer
        // instance created in the meantime is kept.
        if (instance == this) {
            instance = null;
        }
    }
}
