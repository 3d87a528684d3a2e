package com.briretia.wadwzh.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMMessage;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.EaseImUtil;
import com.briretia.wadwzh.http.api.MineOpenBoxListApi;
import com.briretia.wadwzh.http.api.StoreBuyApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.adapter.GiveHeadAndCarAdapter;
import com.briretia.wadwzh.ui.bean.MineOpenListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.common.PagingUtils;

/**
 * 送给别人的头饰/座驾
 */
public class GiveHeadAndCarActivity extends AppActivity {

    private RecyclerView recyclerView;
    private GiveHeadAndCarAdapter adapter;
    private View emptyView;
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number. A value of 1 or less is treated as the first page.
     */
    private int page = 1;
    private List<MineOpenListBean.DataBean> boxList;

    private int propId = 0;

    /**
     * Replaced by the "days" extra in initView.
     */
    private String days = "10";

    private String propName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_give_head_and_car;
    }

    @Override
    public void initView() {

        recyclerView = findViewById(R.id.give_rv);
        refreshLayout = findViewById(R.id.give_smart);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        boxList = new ArrayList<>();
        adapter = new GiveHeadAndCarAdapter(R.layout.item_give_car_and_head, boxList);
        adapter.T0();
        recyclerView.setAdapter(adapter);
        // Every row gifts this same prop for the same days, taken from the intent extras.
        propId = getInt("propId", 0);
        days = getString("days");
        propName = getString("propName");

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MineOpenListBean.DataBean dataBean = (MineOpenListBean.DataBean) adapter.T().get(position);

                // Only a click on give_tv sends a gift.
                switch (view.getId()) {
                    case R.id.give_tv:
                        // The receiver's numeric user id is sent as a string. The IM username is
                        // used for the notification message.
                        sendGift(propId, days, "send", "", dataBean.getUser_id() + "", dataBean.getEasemob_username());


                        break;
                }
            }
        });

        emptyView = LayoutInflater.from(this).inflate(R.layout.give_layout_default_no_box_data,null);

    }

    @Override
    public void initData() {
        loadBoxList();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 with a fresh empty list before reloading.
                page = 1;
                boxList = new ArrayList<>();
                adapter.A1(boxList);
                loadBoxList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each load-more requests the next 50-row page.
                page++;
                loadBoxList();
            }
        });
    }

    private void loadBoxList() {

        EasyHttp.j(this)
                .a(new MineOpenBoxListApi()
                        .setPage(String.valueOf(page))
                        .setListRows("50")
                )
                .s(new HttpCallback<HttpData<MineOpenListBean>>(this) {
                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        page = PagingUtils.onPageFailed(refreshLayout, page);
                    }

                    @Override
                    public void J(HttpData<MineOpenListBean> data) {
                        // A null response or payload is taken as a failed request.
                        if (data != null && data.getData() != null) {
                            if (!data.getData().getData().isEmpty()) {
                                // Page 1 and later pages are handled separately. An empty first
                                // page also passes emptyView to the adapter, while an empty later
                                // page only ends that load.
                                if (page <= 1) {
                                    refreshLayout.finishRefresh();
                                    adapter.A1(data.getData().getData());
                                } else {
                                    refreshLayout.finishLoadMore();
                                    adapter.n(data.getData().getData());
                                }
                            } else {
                                if (page <= 1) {
                                    refreshLayout.finishRefresh();
                                    adapter.A1(data.getData().getData());
                                    adapter.l1(emptyView);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }

                            }
                        } else {
                            page = PagingUtils.onPageFailed(refreshLayout, page);
                        }
                    }
                });
    }

    private void sendGift(int propId, String time, String type, String remark, String userId, String em_user_id) {
        EasyHttp.j(this)
                .a(new StoreBuyApi()
                        .setPropId(propId + "")
                        .setDays(time)
                        .setReceiveUserid(userId)
                        .setType(type)
                )
                .s(new HttpCallback<HttpData>(this) {
                    @Override
                    public void J(HttpData data) {
                        toast(data.getMessage());
                        // Notifies the receiver by IM text, naming the prop and pointing them to
                        // their backpack.
                        String content = "我送给你一个" + propName + "，快去背包看看吧！";
                        EMMessage textMessage = EMMessage.createTxtSendMessage(content, em_user_id);
                        textMessage.setIsNeedGroupAck(false);
                        EaseImUtil.getInstance().getChatManager().sendMessage(textMessage);

                        // Closes the page after the gift succeeds.
                        finish();

                    }
                });
    }

}
