/*
 * Shows a paged three-column grid of store items of the "car" category and lets the user buy one
 * for themself or pass it to a gift screen. When a purchase error message contains a set marker
 * text, it opens a recharge dialog that starts either an Alipay app payment or a web payment page.
 * initView builds the grid and the per-item buy dialog. initData then fetches payment types and
 * recharge amounts into lists that the recharge dialog later reads, and loads the first page. The
 * page field is shared by refresh, load-more and loadStoreItems, and its value decides whether a
 * response replaces the list or extends it.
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

public class StoreCarFragment extends AppFragment<StoreActivity> {
    /**
     * Holds the single shared object handed out by getInstance; onDestroy clears it.
     */
    private static StoreCarFragment instance;
    private RecyclerView recyclerView;
    /**
     * Sent as the item type in every store request, so this screen only lists items of this
     * category.
     */
    private String category = "car";
    private List<StoreItemBean.DataBean> items;
    private StoreCarAdapter adapter;
    private List<PayTypeListApi.Bean> payTypes;
    private List<RechargeNumListApi.Bean> rechargeNums;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based index of the last requested page: refresh sets it to 1, load-more raises it before
     * requesting, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Kept as a field so the web payment dialog opened for a "wechat_pfb" order stays referenced
     * after the request callback returns.
     */
    private PayWebDialogs.PayWebDialog payManager;

    /**
     * Every caller shares one fragment object until it is destroyed, so its paging state and lists
     * persist between uses.
     */
    public static StoreCarFragment getInstance() {
        if (instance == null)
            instance = new StoreCarFragment();
        return instance;
    }

    @Override
    public void initData() {
        // Both lists are created before the loads that fill them, so they start empty and repeated
        // init does not stack old entries.
        rechargeNums = new ArrayList<>();
        payTypes = new ArrayList<>();
        loadPayTypes();
        loadRechargeNums();
        loadStoreItems();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes loadStoreItems treat the response as a first page and
                // replace the grid.
                page = 1;
                // Hands the adapter a fresh empty list so stale items vanish while the first page
                // reloads.
                items = new ArrayList<>();
                adapter.A1(items);
                loadStoreItems();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, e.g. from 2 to 3, so the request asks for the
                // next page; loadStoreItems undoes this if the request fails.
                page++;
                loadStoreItems();
            }
        });
    }


    @Override
    public void initView() {
        recyclerView = findViewById(R.id.store_car_rv);
        refreshLayout = findViewById(R.id.store_car_smart);
        items = new ArrayList<>();
        // Three items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getAttachActivity(), 3));
        adapter = new StoreCarAdapter(items);
        adapter.T0();
        recyclerView.setAdapter(adapter);
        adapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the adapter passed to the listener rather than the items
                // field, since loaded pages are handed to the adapter directly.
                StoreItemBean.DataBean item = (StoreItemBean.DataBean) adapter.T().get(position);
                new DressUpBuyDialogs.BuyDressUpDialog(getAttachActivity())
                        .setCar(item.getProp_thumbimage(), item.getProp_image())
                        .setCancelable(true)
                        .setGiftName(item.getProp_name())
                        .setTypeAndPrice(item.getGet_method(), (int) Double.parseDouble(item.getProp_price()))
                        .setListener(new DressUpBuyDialogs.BuyListener() {
                            @Override
                            public void onGive(BaseDialog dialog, String days) {
                                // A null day count means no duration was picked, so nothing is
                                // started.
                                if (days == null) return;
                                Intent intent = new Intent(getAttachActivity(), GiveHeadAndCarActivity.class);
                                intent.putExtra("propId", item.getId());
                                intent.putExtra("days", days);
                                intent.putExtra("propName", item.getProp_name());
                                startActivity(intent);
                            }

                            @Override
                            public void onBuy(BaseDialog dialog, String days) {
                                // Buys for the current user with the picked duration; as with
                                // gifting, a null duration does nothing.
                                if (days != null) buyStoreItem(item.getId(), days, "self", "");
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_item;
    }


    private void requestPayOrder(String amount, String type) {
        // Only two payment types are handled; any other type sends no request. For "alipay_app"
        // the server returns the order string as plain data, which is handed to the Alipay SDK on
        // a worker thread.
        if ("alipay_app".equals(type)) {
            ((com.hjq.http.request.PostRequest) EasyHttp.j(this).a(new PayOrderApi()
                    .setType(type)
                    .setAct("recharge")
                    .setAmount(amount)
                    .setDeviceId()))
                    .s(new OnHttpListener<HttpData<String>>() {
                        @Override
                        public void J(HttpData<String> result) {
                            if (null != result) {
                                startAlipayPayAsync(result.getData());
                            }
                        }

                        @Override
                        public void T0(Exception e) {

                        }
                    });
        } else if ("wechat_pfb".equals(type)) {
            ((com.hjq.http.request.PostRequest) EasyHttp.j(this).a(new PayOrderApi()
                    .setType(type)
                    .setAct("recharge")
                    .setAmount(amount)
                    .setDeviceId()))
                    .s(new OnHttpListener<HttpData<PayOrderApi.Bean>>() {
                        @Override
                        public void T0(Exception e) {

                        }

                        @Override
                        public void J(HttpData<PayOrderApi.Bean> result) {
                            if (null != result) {
                                payManager = new PayWebDialogs.PayWebDialog(getAttachActivity());
                                payManager.loadPayPage(type, result.getData().getPayUrl());
                                payManager.show();
                            }
                        }
                    });
        }
    }

    /**
     * Failures are ignored, leaving payTypes empty, and the recharge dialog then gets an empty
     * list.
     */
    private void loadPayTypes() {
        ((com.hjq.http.request.PostRequest) EasyHttp.j(this).a(new PayTypeListApi()))
                .s(new OnHttpListener<HttpData<List<PayTypeListApi.Bean>>>() {
                    @Override
                    public void T0(Exception e) {

                    }

                    @Override
                    public void J(HttpData<List<PayTypeListApi.Bean>> result) {
                        if (null != result) {
                            payTypes.addAll(result.getData());
                        }
                    }
                });
    }

    /**
     * prop_to is sent as the purchase type; prop_to_id does not go into the request.
     */
    private void buyStoreItem(int prop_id, String prop_days, String prop_to, String prop_to_id) {
        ((com.hjq.http.request.PostRequest) EasyHttp.j(this).a(new StoreBuyApi().setPropId(prop_id + "").setDays(prop_days).setType(prop_to)))
                .s(new HttpCallback<HttpData>(this) {
                    @Override
                    public void J(HttpData result) {
                        toast(result.getMessage());
                    }

                    @Override
                    public void T0(Exception e) {
                        toast(e.getMessage());
                        // Only an error message containing this marker text leads to the recharge
                        // dialog; every error is still shown as a toast first.
                        if (e.getMessage().contains("余额")) {
                            showRechargeDialog();
                        }
                    }
                });
    }

    /**
     * Like loadPayTypes, it appends into the list created in initData and leaves it empty on
     * failure.
     */
    private void loadRechargeNums() {
        ((com.hjq.http.request.PostRequest) EasyHttp.j(this).a(new RechargeNumListApi()))
                .s(new OnHttpListener<HttpData<List<RechargeNumListApi.Bean>>>() {
                    @Override
                    public void T0(Exception e) {

                    }

                    @Override
                    public void J(HttpData<List<RechargeNumListApi.Bean>> result) {
                        if (null != result) {
                            rechargeNums.addAll(result.getData());
                        }
                    }
                });
    }


    private void loadStoreItems() {
        ((com.hjq.http.request.PostRequest) EasyHttp.j(this).a(new StoreItemApi()
                .setListRows("20")
                .setPage(String.valueOf(page))
                .setType(category)
        )).s(new HttpCallback<HttpData<StoreItemBean>>(this) {
            @Override
            public void J(HttpData<StoreItemBean> result) {
                if (result.getData() != null) {
                    if (!result.getData().getData().isEmpty()) {
                        // Page 1 or below replaces the grid and ends the refresh spinner; later
                        // pages are handed to the adapter with a different call and end the
                        // load-more spinner.
                        if (page <= 1) {
                            adapter.A1(result.getData().getData());
                            refreshLayout.finishRefresh();
                        } else {
                            adapter.n(result.getData().getData());
                            refreshLayout.finishLoadMore();
                        }
                    } else {
                        // An empty first page still replaces the grid, so a refresh with no
                        // results clears it; an empty later page only stops the load-more spinner.
                        if (page <= 1) {
                            adapter.A1(result.getData().getData());
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                }
            }

            @Override
            public void T0(Exception e) {
                super.T0(e);
                if (page <= 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    // Steps the page back so the next load-more asks for the same page again, e.g.
                    // a failed request for page 3 leaves page at 2 and the retry requests 3.
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    private void payWithAlipay(String payInfo) {
        // payV2 blocks until the user leaves the Alipay flow, which is why this runs on the thread
        // from startAlipayPayAsync and hands its result map to handler instead of touching the UI.
        PayTask alipay = new PayTask(getAttachActivity());
        //调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(payInfo, true);

        Message msg = new Message();
        // Tag that handler checks to recognise an Alipay result.
        msg.what = 1001;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    private void startAlipayPayAsync(final String payInfo) {
        final Runnable payRunnable = () -> payWithAlipay(payInfo);
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void showRechargeDialog() {
        // rechargeNums and payTypes are filled asynchronously from initData, so the dialog gets
        // whatever has arrived by now.
        RechargeDialog rechargeDialog = new RechargeDialog(getAttachActivity(), R.style.home_vip_dialog);
        rechargeDialog.show();
        rechargeDialog.setTitleText("哎呀,钻石不够了!");
        rechargeDialog.setMoney("0");
        rechargeDialog.setRechargeItems(rechargeNums);
        rechargeDialog.setPayTypes(payTypes);
        rechargeDialog.setListener(new RechargeDialog.RechargeListener() {
            @Override
            public void onRecharge(String rechargeNum, String payType) {
                // Starts a payment order for the chosen amount and payment type, then closes the
                // dialog.
                requestPayOrder(rechargeNum, payType);
                rechargeDialog.dismiss();
            }
        });
    }
    //异步处理支付宝回调
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                // 处理支付宝支付回调
                Map<String, String> result = (Map<String, String>) msg.obj;
                // Wraps the raw SDK map so the result status can be read by name.
                PayAlipayResult payResult = new PayAlipayResult(result);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断 resultStatus为9000支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.show("支付成功");
                } else {
                    Log.e("handleMessage.........", String.valueOf(resultStatus));
                    ToastUtils.show("支付失败");
                }
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the static reference when it still points to this object, so a newer
        // instance made by getInstance is not dropped.
        if (instance == this) {
            instance = null;
        }
    }
}
