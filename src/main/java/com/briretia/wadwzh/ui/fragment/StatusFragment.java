package com.briretia.wadwzh.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.t.a.a.b.a.f_2;
import c.t.a.a.b.d.h_2;

import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.TitleBarFragment;
import com.briretia.wadwzh.ui.adapter.StatusAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Demo list of generated strings with pull-to-refresh and load-more. Loading stops after 100
 * items.
 */
public final class StatusFragment extends TitleBarFragment<AppActivity>
        implements h_2, BaseAdapter.c_2 {

    public static StatusFragment newInstance() {
        return new StatusFragment();
    }

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private StatusAdapter adapter;

    @Override
    public int J0() {
        return R.layout.status_fragment;
    }

    @Override
    public void N0() {
        refreshLayout = findViewById(R.id.rl_status_refresh);
        recyclerView = findViewById(R.id.rv_status_list);
        adapter = new StatusAdapter(I0());
        adapter.o(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.l0(this);
    }

    @Override
    public void L0() {
        adapter.setData(buildItems());
    }

    @Override
    public void H(@NonNull f_2 refreshLayout) {
        z0(this::refreshList, 1000);
    }

    @Override
    public void o0(@NonNull f_2 refreshLayout) {
        z0(this::loadMoreItems, 1000);
    }

    @Override
    public void C(RecyclerView recyclerView, View itemView, int position) {
        // Shows the clicked item's own text.
        showToastText(adapter.getItem(position));
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Clearing first makes buildItems number the new batch from 0, because it starts at the
        // current count.
        adapter.clearData();
        adapter.setData(buildItems());
        refreshLayout.L();
    }

    /**
     * 加载更多
     */
    private void loadMoreItems() {
        adapter.addData(buildItems());
        refreshLayout.g();
        // Marks the last page once the list reaches 100 items (five batches of 20), and the
        // refresh layout is told the same.
        adapter.setLastPage(adapter.getCount() >= 100);
        refreshLayout.b(adapter.isLastPage());
    }

    /**
     * 创建数据
     */
    private List<String> buildItems() {
        List<String> items = new ArrayList<>();
        // Numbering continues from the current count; for example, with 40 items this builds
        // entries 40 to 59. The bound stays fixed because items are not added to the adapter
        // inside the loop.
        for (int i = adapter.getCount(); i < adapter.getCount() + 20; i++) {
            items.add("我是第" + i + "条目");
        }
        return items;
    }
}
