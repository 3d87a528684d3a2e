package com.briretia.wadwzh.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.http.api.OpenMyBoxApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.activity.HomeActivity;
import com.briretia.wadwzh.ui.activity.MineBoxActivity;
import com.briretia.wadwzh.ui.activity.PersonalCenterActivity;
import com.briretia.wadwzh.ui.adapter.HerOpenBoxAdapter;
import com.briretia.wadwzh.ui.bean.MelikeBean;

import java.util.ArrayList;

import app.common.PagingUtils;

/**
 * 我做的盒子: who opened the box I made (blindbox/opened_my_box), 20 a page; a row opens their page.
 */
public class MineMakeBoxFragment extends AppFragment<MineBoxActivity> {
    private SmartRefreshLayout refreshLayout;
    private HerOpenBoxAdapter adapter;
    private View emptyView;
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_make_box;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.mine_make_box_rv);
        refreshLayout = findViewById(R.id.mine_make_box_smart);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HerOpenBoxAdapter(R.layout.item_her_open_box, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.F1((a, view, position) -> {
            MelikeBean.DataBean item = (MelikeBean.DataBean) a.T().get(position);
            PersonalCenterActivity.start(getContext(), item.getUser_id(), item.getIs_open_box(), "normal");
        });
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.box_layout_default_no_box_data, null);
        emptyView.findViewById(R.id.tv_go_open_box).setOnClickListener(v -> HomeActivity.startWithFragment(getContext(), BlindBoxFragment.class));
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            loadData();
        });
        loadData();
    }

    private void loadData() {
        EasyHttp.j(this).a(new OpenMyBoxApi().setPage(page + "").setListRows("20")).s(new HttpCallback<HttpData<MelikeBean>>(this) {
            @Override
            public void T0(Exception e) {
                super.T0(e);
                page = PagingUtils.onPageFailed(refreshLayout, page);
            }

            @Override
            public void J(HttpData<MelikeBean> data) {
                if (page > 1) {
                    refreshLayout.finishLoadMore();
                    if (data != null && data.getData() != null) adapter.n(data.getData().getData());
                    return;
                }
                refreshLayout.finishRefresh();
                adapter.A1(data == null || data.getData() == null ? new ArrayList<>() : data.getData().getData());
                if (adapter.T().isEmpty()) adapter.l1(emptyView);
            }
        });
    }
}
