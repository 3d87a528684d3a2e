/*
 * Demonstrates a refreshable, endless list of generated text rows with no network use. Refresh and
 * load-more each wait 1000 ms, then rebuild or extend the adapter data from buildItems. buildItems
 * numbers rows from the adapter's current count, and load-more stops once 100 rows exist.
 */
package com.briretia.wadwzh.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.TitleBarFragment;
import com.briretia.wadwzh.ui.adapter.StatusAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public final class StatusFragment extends TitleBarFragment<AppActivity>
        implements OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener {

    public static StatusFragment newInstance() {
        return new StatusFragment();
    }

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private StatusAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.status_fragment;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.rl_status_refresh);
        recyclerView = findViewById(R.id.rv_status_list);
        adapter = new StatusAdapter(getAttachActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        adapter.setData(buildItems());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // After the delay the adapter is cleared, so buildItems restarts at 0 and the list becomes
        // rows 0 to 19.
        postDelayed(this::refreshList, 1000);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        postDelayed(this::loadMoreItems, 1000);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        toast(adapter.getItem(position));
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        adapter.clearData();
        adapter.setData(buildItems());
        refreshLayout.finishRefresh();
    }

    /**
     * 加载更多
     */
    private void loadMoreItems() {
        adapter.addData(buildItems());
        refreshLayout.finishLoadMore();
        // Starting from 20 rows, four load-mores reach 100 (40, 60, 80, 100). The last one marks
        // the adapter's last page and tells the refresh layout there is no more data.
        adapter.setLastPage(adapter.getCount() >= 100);
        refreshLayout.setNoMoreData(adapter.isLastPage());
    }

    /**
     * 创建数据
     */
    private List<String> buildItems() {
        List<String> items = new ArrayList<>();
        // The bound is recomputed on each pass, but nothing adds to the adapter inside the loop,
        // so each call yields 20 rows. With 40 rows present it builds rows 40 to 59.
        for (int i = adapter.getCount(); i < adapter.getCount() + 20; i++) {
            items.add("我是第" + i + "条目");
        }
        return items;
    }
}
