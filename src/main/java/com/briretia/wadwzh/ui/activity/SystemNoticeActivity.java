/*
 * Shows a paged list of notices of one type, loaded twenty rows per request from SystemListApi
 * into a RecyclerView inside a SmartRefreshLayout. initView reads the type extra, sets the title
 * and attaches the adapter over dataList, and initData then sends the first request and installs
 * the pull-to-refresh and load-more listeners. Both listeners change the shared page counter
 * before calling requestList. The response handler reads that same counter to pick between the
 * first-page branch and the later-page branch, so page must already hold the requested page when a
 * response arrives.
 */
package com.briretia.wadwzh.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.SystemListApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.adapter.SystemNoticeAdapter;
import com.briretia.wadwzh.ui.bean.SystemNoticeBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.common.PagingUtils;

public class SystemNoticeActivity extends AppActivity {


    private SystemNoticeAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Read from the extra under TYPE_KEY: "0" selects the system-message title and any other value
     * the wallet-message title, and the same string is sent as the request type.
     */
    private String type;

    public static final String TYPE_KEY = "system_type";

    /**
     * A 1-based page counter shared by the listeners and the response handler; a value of 1 or
     * less makes a response take the first-page branch.
     */
    private int page = 1;

    /**
     * The list handed to the adapter when a first-page response has no rows; each refresh replaces
     * it with a new empty list.
     */
    private List<SystemNoticeBean.DataBean> dataList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_notice;
    }

    @Override
    public void initView() {
        type = getString(TYPE_KEY);
        if (type.equals("0")) {
            setTitle("系统消息");
        } else {
            setTitle("钱包消息");
        }
        refreshLayout = findViewById(R.id.sys_notice_smart);
        recyclerView = findViewById(R.id.sys_notice_rv);
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SystemNoticeAdapter(R.layout.item_sys_notice, dataList);
        adapter.T0();
        recyclerView.setAdapter(adapter);
        // Inflated once with no parent, then passed to the adapter's l1 call each time the first
        // page comes back without rows.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_default_no_data, null);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        requestList();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before requesting so the response takes the first-page branch, and the
                // fresh empty dataList reaches the adapter before any rows arrive.
                page = 1;
                dataList = new ArrayList<>();
                adapter.A1(dataList);
                requestList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before requesting, so the response lands in the later-page branch
                // and finishes the load-more rather than the refresh.
                page++;
                requestList();
            }
        });
    }

    private void requestList() {
        ((PostRequest) EasyHttp.j(this)
                .a(new SystemListApi()
                        .setPage(page + "")
                        .setType(type)
                        .setListRows("20")))
                .s(new HttpCallback<HttpData<SystemNoticeBean>>(this) {
                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        // This override receives the Exception; the value returned by
                        // PagingUtils.onPageFailed replaces page for every later request.
                        page = PagingUtils.onPageFailed(refreshLayout, page);
                    }

                    @Override
                    public void J(HttpData<SystemNoticeBean> data) {
                        if (data != null) {
                            if (data.getData() != null) {
                                // When rows are present, page 1 ends the refresh and passes the
                                // rows through A1, while a later page ends the load-more and
                                // passes them through n.
                                if (!data.getData().getData().isEmpty()) {
                                    if (page <= 1) {
                                        refreshLayout.finishRefresh();
                                        adapter.A1(data.getData().getData());
                                    } else {
                                        refreshLayout.finishLoadMore();
                                        adapter.n(data.getData().getData());
                                    }
                                } else {
                                    // For an empty row list, page 1 hands the adapter the empty
                                    // dataList and emptyView; a later page only ends the
                                    // load-more, and page stays advanced.
                                    if (page <= 1) {
                                        refreshLayout.finishRefresh();
                                        adapter.A1(dataList);
                                        adapter.l1(emptyView);
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                }
                            } else {
                                // A null inner payload is handled exactly like an empty row list.
                                if (page <= 1) {
                                    refreshLayout.finishRefresh();
                                    adapter.A1(dataList);
                                    adapter.l1(emptyView);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }

                        }

                    }
                });
    }
}
