/*
 * Runs the blind-box screen for two box tiers, sent to the server as "normal" and "magic". It
 * lists each tier's gifts in a horizontal list, shows the wallet balance and scrolls recent winner
 * notices. An open button asks for 1, 5 or 10 boxes and fires one request per box. Each request
 * gets an OpenBoxCallback that reaches this activity's counters and prize list through the static
 * accessors at the bottom. When a batch ends, the wallet is reloaded and the merged prizes are
 * shown. When an open fails with a recharge message, a recharge dialog sends a pay order and hands
 * it either to Alipay on a worker thread or to a web payment dialog.
 */
package com.briretia.wadwzh.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.common.ClipboardUtils;
import app.imageload.ImageLoader;
import app.ui.dialog.LuckyNumDialog;
import app.ui.dialog.LuckyRulerDialog;
import app.ui.dialog.MineWinningDialog;
import app.ui.dialog.PayWebDialogs;
import app.ui.dialog.RechargeDialog;
import com.app.core.ui.dialog.WinningDialog;

import com.alipay.sdk.app.PayTask;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.LuckyBoxGiftApi;
import com.briretia.wadwzh.http.api.MineWinningApi;
import com.briretia.wadwzh.http.api.OpenBlindBoxApi;
import com.briretia.wadwzh.http.api.PayOrderApi;
import com.briretia.wadwzh.http.api.PayTypeListApi;
import com.briretia.wadwzh.http.api.RechargeNumListApi;
import com.briretia.wadwzh.http.api.TotayWinningApi;
import com.briretia.wadwzh.http.api.WalletInfoApi;
import com.briretia.wadwzh.http.api.WinningApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.http.model.PayAlipayResult;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.adapter.LuckyBoxGiftAdapter;
import com.briretia.wadwzh.ui.bean.BoxGiftBean;
import com.briretia.wadwzh.ui.bean.LuckyGiftBean;
import com.briretia.wadwzh.ui.bean.MineWinningRecordBean;
import com.briretia.wadwzh.ui.bean.TodayWinningBean;
import com.briretia.wadwzh.ui.bean.WinningDataBean;
import com.briretia.wadwzh.widget.ScrollTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LuckyBoxActivity extends AppActivity {
    private ImageView userIcon;
    private TextView diamondsTv;
    private RecyclerView ordinaryRv, seniorRv;
    private LuckyBoxGiftAdapter ordinaryAdapter, seniorAdapter;
    private List<LuckyGiftBean> ordinaryGifts, seniorGifts;
    /**
     * openedCount counts finished responses in the current batch, and pendingOpens counts
     * requests sent. OpenBoxCallback compares both against the batch size and resets them to 0
     * when a batch completes or fails.
     */
    private int openedCount = 0, pendingOpens = 0;
    /**
     * Prizes of the current batch, one entry per gift id, with num counting repeats. Each open
     * button and every openBox call replace it with a new empty list, and OpenBoxCallback fills it
     * through getBoxGifts.
     */
    private List<BoxGiftBean> boxGifts;
    /**
     * Filled once by loadRechargeNums and loadPayTypes and handed to every recharge dialog; both
     * lists stay empty until their responses arrive.
     */
    private List<RechargeNumListApi.Bean> rechargeNums;
    private List<PayTypeListApi.Bean> payTypes;
    /**
     * Created only in loadTodayWinning with type 1. loadWinningRecords and loadTodayWinning with
     * type 2 write into it, and both are reached only from this dialog's own listener, so it
     * exists by then.
     */
    private WinningDialog winningDialog;
    private PayWebDialogs.PayWebDialog payHelper;
    /**
     * Nothing in this class changes page, so both WinningApi requests ask for page 1.
     */
    private int page = 1;
    private ScrollTextView scrollTextView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lucky_box;
    }

    @Override
    public void initView() {
        userIcon = findViewById(R.id.lucky_user_icon);
        ordinaryRv = findViewById(R.id.lucky_box_ordinary_rv);
        seniorRv = findViewById(R.id.lucky_box_senior_rv);
        diamondsTv = findViewById(R.id.lucky_box_diamonds_tv);
        scrollTextView = findViewById(R.id.lucky_box_scTv);
        diamondsTv.setSelected(true);
        // Each RecyclerView gets its own LinearLayoutManager, because one manager can be attached
        // to only one RecyclerView at a time.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        ordinaryRv.setLayoutManager(manager);
        ordinaryGifts = new ArrayList<>();
        seniorGifts = new ArrayList<>();
        // The third argument, 1 here and 2 for the senior list, matches the type that
        // loadNormalGifts and loadMagicGifts set on each gift.
        ordinaryAdapter = new LuckyBoxGiftAdapter(R.layout.item_lucky_box_ordinary, ordinaryGifts, 1);
        ordinaryAdapter.T0();
        ordinaryRv.setAdapter(ordinaryAdapter);
        LinearLayoutManager seniorManager = new LinearLayoutManager(this);
        seniorManager.setOrientation(RecyclerView.HORIZONTAL);
        seniorRv.setLayoutManager(seniorManager);
        seniorAdapter = new LuckyBoxGiftAdapter(R.layout.item_lucky_box_ordinary, seniorGifts, 2);
        seniorAdapter.T0();
        seniorRv.setAdapter(seniorAdapter);
        ImageLoader.withFragmentActivity(this).load(SpConfigUtils.getAvatar()).circleCrop().into(userIcon);
        setOnClickListener(R.id.lucky_ruler_tv, R.id.lucky_box_ordinary_open, R.id.lucky_box_senior_open,
                R.id.lucky_box_winning_tv, R.id.lucky_box_mine_record);
        // The gift lists load from initView; the wallet, notices and payment options load from
        // initData.
        loadNormalGifts();
        loadMagicGifts();
    }

    @Override
    public void initData() {
        loadWallet();
        loadScrollNotices();
        rechargeNums = new ArrayList<>();
        payTypes = new ArrayList<>();
        loadPayTypes();
        loadRechargeNums();
    }

    private void loadWallet() {
        // Shows the balance from getMoney and saves money and score to SpConfigUtils.
        // finishBatchIfDone in OpenBoxCallback calls this again, so the shown balance follows each
        // batch.
        EasyHttp.j(this).a(new WalletInfoApi())
                .s(new HttpCallback<HttpData<WalletInfoApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<WalletInfoApi.Bean> result) {
                        if (result != null && result.getData() != null) {
                            diamondsTv.setText("" + ClipboardUtils.formatNum(result.getData().getMoney()));
                            SpConfigUtils.setUserDiamond(result.getData().getMoney());
                            SpConfigUtils.setUserInte(result.getData().getScore());
                        }
                    }
                });
    }

    private void loadScrollNotices() {
        // The notice list is built fresh on each call, so lines from earlier calls are not carried
        // over.
        List<String> sc = new ArrayList<>();
        EasyHttp.j(this).a(new WinningApi().setPage("" + page)
                .setListRows("50")).s(new HttpCallback<HttpData<WinningDataBean>>(this) {
            @Override
            public void J(HttpData<WinningDataBean> result) {
                if (result != null && result.getData() != null) {
                    // An empty page leaves the scroller untouched, so no scrolling starts.
                    if (!result.getData().getData().isEmpty()) {
                        for (int i = 0; i < result.getData().getData().size(); i++) {
                            // Builds one line per record from 恭喜, the nickname, 抽中了 and the prize
                            // name, in response order; for example, three records give three
                            // lines.
                            sc.add(new StringBuilder("恭喜 ")
                                    .append(result.getData().getData().get(i).getNickname())
                                    .append(" 抽中了 ")
                                    .append(result.getData().getData().get(i).getName())
                                    .toString());
                        }
                        scrollTextView.setList(sc);
                        scrollTextView.startScroll();
                    }
                }
            }
        });
    }

    private void loadRechargeNums() {
        EasyHttp.j(this).a(new RechargeNumListApi()).s(new HttpCallback<HttpData<List<RechargeNumListApi.Bean>>>(this) {
            @Override
            public void J(HttpData<List<RechargeNumListApi.Bean>> result) {
                if (result != null) {
                    // Appends to the list made in initData; rechargeNums and payTypes are created
                    // there before either load is started, so the list exists when the response
                    // lands.
                    rechargeNums.addAll(result.getData());
                }
            }
        });
    }

    private void loadPayTypes() {
        EasyHttp.j(this).a(new PayTypeListApi()).s(new HttpCallback<HttpData<List<PayTypeListApi.Bean>>>(this) {
            @Override
            public void J(HttpData<List<PayTypeListApi.Bean>> result) {
                if (result != null) {
                    payTypes.addAll(result.getData());
                }
            }
        });
    }

    private void loadNormalGifts() {
        EasyHttp.j(this).a(new LuckyBoxGiftApi().setType("normal"))
                .s(new HttpCallback<HttpData<List<LuckyGiftBean>>>(this) {
                    @Override
                    public void J(HttpData<List<LuckyGiftBean>> result) {
                        // Appends the server's gifts, then sets type 1 on every entry; for
                        // example, five normal gifts end as five entries of type 1 before the
                        // adapter gets the list.
                        ordinaryGifts.addAll(result.getData());
                        for (int i = 0; i < ordinaryGifts.size(); i++) {
                            ordinaryGifts.get(i).setType(1);
                        }
                        ordinaryAdapter.A1(ordinaryGifts);
                    }
                });
    }

    private void loadMagicGifts() {
        EasyHttp.j(this).a(new LuckyBoxGiftApi().setType("magic")).s(new HttpCallback<HttpData<List<LuckyGiftBean>>>(this) {
            @Override
            public void J(HttpData<List<LuckyGiftBean>> result) {
                // Same steps as loadNormalGifts, but each gift is given type 2 for the senior
                // list.
                seniorGifts.addAll(result.getData());
                for (int i = 0; i < seniorGifts.size(); i++) {
                    seniorGifts.get(i).setType(2);
                }
                seniorAdapter.A1(seniorGifts);
            }
        });
    }

    /**
     * Sends one open request. count is the batch size handed to OpenBoxCallback, not the number of
     * requests this call makes. Each call adds 1 to pendingOpens, so a ten-box batch starting from
     * 0 reaches 10, the value OpenBoxCallback checks on failure. Because every call replaces
     * boxGifts, all callbacks of a batch read the list set by the latest call.
     */
    private void openBox(String type, final int count) {
        boxGifts = new ArrayList<>();
        pendingOpens++;
        EasyHttp.j(this).a(new OpenBlindBoxApi().setType(type)).s(new OpenBoxCallback(this, this, count, type));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void loadWinningRecords() {
        // Loads 20 records and passes them to the winning dialog that is already open.
        EasyHttp.j(this).a(new WinningApi().setPage("" + page).setListRows("20")).s(new HttpCallback<HttpData<WinningDataBean>>(this) {
            @Override
            public void J(HttpData<WinningDataBean> result) {
                if (result != null && result.getData() != null) {
                    winningDialog.setWinningData(result.getData());
                }
            }
        });
    }

    private void startAlipayPay(String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and reports
        // back through payHandler.
        Thread ali = new Thread(() -> payWithAlipay(orderInfo));
        ali.start();
    }

    private void startPay(String amount, String payType) {
        // Only the alipay_app and wechat_pfb types are handled; any other pay type sends no
        // request.
        if ("alipay_app".equals(payType)) {
            // For Alipay, the response data is a string of order info that goes straight to the
            // Alipay SDK.
            EasyHttp.j(this).a(new PayOrderApi().setType(payType).setAct("recharge").setAmount(amount).setDeviceId())
                    .s(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void J(HttpData<String> result) {
                            if (result != null) {
                                startAlipayPay(result.getData());
                            }
                        }
                    });
        } else if ("wechat_pfb".equals(payType)) {
            // For wechat_pfb, the response carries a pay URL, which is loaded in a web pay dialog
            // kept in payHelper.
            EasyHttp.j(this).a(new PayOrderApi().setType(payType).setAct("recharge").setAmount(amount).setDeviceId())
                    .s(new HttpCallback<HttpData<PayOrderApi.Bean>>(this) {
                        @Override
                        public void J(HttpData<PayOrderApi.Bean> result) {
                            if (result != null) {
                                payHelper = new PayWebDialogs.PayWebDialog(getActivity());
                                payHelper.loadPayPage(payType, result.getData().getPayUrl());
                                payHelper.show();
                            }
                        }
                    });
        }
    }

    private void requestMineWinning() {
        // Asks for the first 100 of the user's own winning records and shows them in a new dialog.
        EasyHttp.j(this).a(new MineWinningApi().setPage("1")
                .setListRows("100"))
                .s(new HttpCallback<HttpData<MineWinningRecordBean>>(this) {
                    @Override
                    public void J(HttpData<MineWinningRecordBean> result) {
                        if (result != null && result.getData() != null) {
                            new MineWinningDialog(LuckyBoxActivity.this, R.style.home_vip_dialog, result.getData()).show();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lucky_ruler_tv:
                LuckyRulerDialog rulerDialog = new LuckyRulerDialog(this);
                rulerDialog.show();
                break;
            case R.id.lucky_box_ordinary_open:
                // Clears the prize list and the finished-response counter before any request of
                // the new batch is sent; pendingOpens is left as it is.
                boxGifts = new ArrayList<>();
                openedCount = 0;
                LuckyNumDialog dialog = new LuckyNumDialog(this, R.style.home_vip_dialog, 1);
                dialog.show();
                dialog.setTitle("普通盲盒");
                dialog.setListener(new LuckyNumDialog.OnLuckyNumListener() {
                    @Override
                    public void onOpenTen() {
                        // Sends ten separate requests, each told the batch size 10, so
                        // OpenBoxCallback can tell when the tenth response is in.
                        for (int i = 0; i < 10; i++) {
                            openBox("normal", 10);
                        }
                    }

                    @Override
                    public void onOpenOne() {
                        // A single box is a batch of size 1, so its own response finishes the
                        // batch.
                        openBox("normal", 1);
                    }

                    @Override
                    public void onOpenFive() {
                        for (int i = 0; i < 5; i++) {
                            openBox("normal", 5);
                        }
                    }
                });
                break;
            case R.id.lucky_box_senior_open:
                // Same batch setup as the ordinary button, but with the magic box type.
                boxGifts = new ArrayList<>();
                openedCount = 0;
                LuckyNumDialog dialog1 = new LuckyNumDialog(this, R.style.home_vip_dialog, 2);
                dialog1.show();
                dialog1.setTitle("高级盲盒");
                dialog1.setListener(new LuckyNumDialog.OnLuckyNumListener() {
                    @Override
                    public void onOpenTen() {
                        for (int i = 0; i < 10; i++) {
                            openBox("magic", 10);
                        }
                    }

                    @Override
                    public void onOpenOne() {
                        openBox("magic", 1);
                    }

                    @Override
                    public void onOpenFive() {
                        for (int i = 0; i < 5; i++) {
                            openBox("magic", 5);
                        }
                    }
                });
                break;
            case R.id.lucky_box_winning_tv:
                // Type 1 makes loadTodayWinning create and show the winning dialog.
                loadTodayWinning(1);
                break;
            case R.id.lucky_box_mine_record:
                requestMineWinning();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void showRechargeDialog() {
        RechargeDialog dialog = new RechargeDialog(getActivity(), R.style.home_vip_dialog);
        dialog.show();
        dialog.setTitleText("哎呀,钻石不够了!");
        dialog.setMoney("0");
        dialog.setRechargeItems(rechargeNums);
        dialog.setPayTypes(payTypes);
        dialog.setListener(new RechargeDialog.RechargeListener() {
            @Override
            public void onRecharge(String item, String payType) {
                // The chosen recharge item is sent as the amount of the pay order.
                startPay(item, payType);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops the notice scroller before the activity is torn down.
        scrollTextView.stopScroll();
        super.onDestroy();
    }

    private void loadTodayWinning(final int type) {
        EasyHttp.j(this).a(new TotayWinningApi())
                .s(new HttpCallback<HttpData<TodayWinningBean>>(this) {
                    @Override
                    public void J(HttpData<TodayWinningBean> result) {
                        // Type 1 builds a new dialog and wires its two buttons. Any other type is
                        // sent only by that dialog's today button and refreshes the dialog that
                        // already exists.
                        if (type == 1) {
                            winningDialog = new WinningDialog(LuckyBoxActivity.this, R.style.home_vip_dialog, result.getData());
                            winningDialog.show();
                            winningDialog.setListener(new WinningDialog.OnWinningListener() {
                                @Override
                                public void onShowToday() {
                                    loadTodayWinning(2);
                                }

                                @Override
                                public void onShowRecords() {
                                    loadWinningRecords();
                                }
                            });
                        } else {
                            winningDialog.setTodayData(result.getData());
                        }
                    }
                });
    }

    // Receives the Alipay result posted from the payment thread.
    public Handler payHandler = new Handler() {
        // Runs on the thread that created payHandler. Here that is the main thread, since the
        // activity and its fields are built there, so the toasts below run on the UI thread.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 1001 is the tag payWithAlipay sets, and other messages are ignored.
            if (msg.what == 1001) {
                PayAlipayResult payResult = new PayAlipayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Status 9000 toasts success. Any other status, including a missing one, is logged
                // and toasted as a failure, since TextUtils.equals accepts null.
                if (TextUtils.equals(resultStatus, "9000")) {
                    toast("支付成功");
                } else {
                    Log.e("handleMessage.........", String.valueOf(resultStatus));
                    toast("支付失败");
                }
            }
        }
    };

    private void payWithAlipay(String rawOrder) {
        Map<String, String> resultMap = new PayTask(getActivity()).payV2(rawOrder, true);
        // The result map travels to the main thread as msg.obj, tagged 1001 so handleMessage picks
        // it up.
        Message payMsg = new Message();
        payMsg.what = 1001;
        payMsg.obj = resultMap;
        payHandler.sendMessage(payMsg);
    }

    // Accessors used by OpenBoxCallback and OpenRepeatListener.
    public static int getPendingOpens(LuckyBoxActivity activity) {
        return activity.pendingOpens;
    }

    /**
     * The setters return the value just stored.
     */
    public static int setPendingOpens(LuckyBoxActivity activity, int value) {
        activity.pendingOpens = value;
        return value;
    }

    public static void showRechargeDialogFor(LuckyBoxActivity activity) {
        activity.showRechargeDialog();
    }

    public static int getOpenedCount(LuckyBoxActivity activity) {
        return activity.openedCount;
    }

    public static int setOpenedCount(LuckyBoxActivity activity, int value) {
        activity.openedCount = value;
        return value;
    }

    /**
     * Post-increment, so this returns the count before adding 1; the shown callers ignore the
     * result.
     */
    public static int incrementOpenedCount(LuckyBoxActivity activity) {
        return activity.openedCount++;
    }

    /**
     * Returns the live list, so the set and add calls in OpenBoxCallback change boxGifts itself.
     */
    public static List<BoxGiftBean> getBoxGifts(LuckyBoxActivity activity) {
        return activity.boxGifts;
    }

    public static void loadWalletFor(LuckyBoxActivity activity) {
        activity.loadWallet();
    }

    /**
     * Lets OpenRepeatListener start a new batch with the same box type and size.
     */
    public static void openBoxFor(LuckyBoxActivity activity, String type, int count) {
        activity.openBox(type, count);
    }
}
