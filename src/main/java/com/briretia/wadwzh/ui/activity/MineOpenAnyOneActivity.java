/*
 * Lists the boxes the current user has opened, 20 per request, in a refreshable RecyclerView.
 * initView sets up the adapter, the empty-state view and per-item click handling. initData loads
 * page 1 and wires pull-to-refresh (back to page 1) and load-more (next page) to the same
 * loadOpenBoxList call. In the callback, the shared page field decides whether the results start
 * the list or extend it, and whether the refresh or the load-more indicator is closed. Item taps
 * open the owner's profile, a chat or a complaint menu.
 */
package com.briretia.wadwzh.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.common.PagingUtils;
import app.common.ClipboardUtils;
import app.ui.dialog.MenuDialogs;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.MineOpenBoxListApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.adapter.MineOpenBoxAdapter;
import com.briretia.wadwzh.ui.bean.MineOpenListBean;
import com.briretia.wadwzh.ui.fragment.BlindBoxFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我开过的盒子
 */
public class MineOpenAnyOneActivity extends AppActivity {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private MineOpenBoxAdapter adapter;
    private List<MineOpenListBean.DataBean> dataList;
    /**
     * 1-based page number sent with each request. Refresh resets it to 1 and load-more increments
     * it before the call, so the callback sees the page that was asked for.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_open_any_one;
    }

    @Override
    public void initData() {
        // Needs initView to have run first: this path uses refreshLayout, and the callback uses
        // adapter and emptyView, all of which initView creates.
        loadOpenBoxList();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                page = 1;
                loadOpenBoxList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                page++;
                loadOpenBoxList();
            }
        });
    }

    private void loadOpenBoxList() {
        EasyHttp.j(this)
                .a(new MineOpenBoxListApi()
                        .setPage(String.valueOf(page))
                        .setListRows("20"))
                .s(new HttpCallback<HttpData<MineOpenListBean>>(MineOpenAnyOneActivity.this) {
                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        // On failure, page is reassigned from PagingUtils.onPageFailed, which also
                        // receives refreshLayout. A null result below takes the same path.
                        page = PagingUtils.onPageFailed(refreshLayout, page);
                    }

                    @Override
                    public void J(HttpData<MineOpenListBean> result) {
                        Log.e("开过的盒子==", new Gson().toJson(result));
                        // A null result is taken as a failed request.
                        if (result != null) {
                            if (result.getData() != null) {
                                if (!result.getData().getData().isEmpty()) {
                                    // page <= 1 marks a refresh: the rows go to adapter.A1 and the
                                    // refresh indicator closes. Any later page goes to adapter.n
                                    // and closes load-more instead.
                                    if (page <= 1) {
                                        refreshLayout.finishRefresh();
                                        adapter.A1(result.getData().getData());
                                    } else {
                                        refreshLayout.finishLoadMore();
                                        adapter.n(result.getData().getData());
                                    }
                                } else {
                                    // An empty first page passes dataList (the list the adapter
                                    // was built with) together with emptyView, so the "no box"
                                    // layout is shown. An empty later page only closes load-more,
                                    // and page keeps its incremented value.
                                    if (page <= 1) {
                                        refreshLayout.finishRefresh();
                                        adapter.A1(dataList);
                                        adapter.l1(emptyView);
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                }
                            } else {
                                // A missing data object is handled exactly like an empty list.
                                if (page <= 1) {
                                    refreshLayout.finishRefresh();
                                    adapter.A1(dataList);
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

    /**
     * Inflated in initView; the load callback uses it on an empty first page.
     */
    private View emptyView;
    private TextView emptyGoButton;

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.open_any_one_rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.mine_open_any_smart);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataList = new ArrayList();
        adapter = new MineOpenBoxAdapter(R.layout.item_mine_open_box, dataList);
        adapter.T0();
        recyclerView.setAdapter(adapter);

        // 空布局
        emptyView = LayoutInflater.from(this).inflate(R.layout.box_layout_default_no_box_data, null);
        emptyGoButton = emptyView.findViewById(R.id.tv_go_open_box);
        emptyGoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty layout's button opens HomeActivity on BlindBoxFragment.
                HomeActivity.startWithFragment(
                        MineOpenAnyOneActivity.this,
                        BlindBoxFragment.class);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's DataBean is fetched by position and used by all three actions
                // below.
                MineOpenListBean.DataBean item = (MineOpenListBean.DataBean) adapter.T().get(position);
                switch (view.getId()) {
                    // 头像
                    case R.id.mine_open_user_icon:
                        PersonalCenterActivity.start(MineOpenAnyOneActivity.this, item.getUser_id(), 1, item.getFrom());
                        break;
                    // 发信息
                    case R.id.mine_open_any_goto_chat:
                        // Without an Easemob username there is no chat target, so the user gets a
                        // toast and the handler returns before ChatActivity starts.
                        if (TextUtils.isEmpty(item.getEasemob_username())){
                            toast("该用户暂未注册环信账号");
                            return;
                        }
                        ChatActivity.start( MineOpenAnyOneActivity.this,
                                item.getEasemob_username(),
                                1, item.getNickname());
                        break;
                    case R.id.mine_open_box_iv:
                        // The menu has a single entry, so position 0 in the listener is the
                        // complaint action.
                        List<String> menus = new ArrayList<>();
                        menus.add("投诉");

                        new MenuDialogs.MenuDialog(MineOpenAnyOneActivity.this)
                                .setCancelText(getString(R.string.common_cancel))
                                .setItems(menus)
                                .setListener(new MenuDialogs.MenuListener() {
                                    @Override
                                    public void onMenuItemSelected(BaseDialog dialog, int position, Object menuData) {
                                        if (position == 0) {
                                            // Appending "" always yields a String (a null becomes
                                            // "null"). That String is passed to FeedbackActivity
                                            // with "user" and the title "举报用户".
                                            FeedbackActivity.start(
                                                    MineOpenAnyOneActivity.this,
                                                    ClipboardUtils.normalize(item.getEasemob_username()) + "", "user", "举报用户");
                                        }

                                    }
                                })
                                .show();
                        break;
                }
            }
        });
    }


}
