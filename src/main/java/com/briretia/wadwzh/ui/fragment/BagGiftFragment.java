/*
 * Lists the gift items ("gift" type) from the user's bag in a three-column grid with
 * pull-to-refresh and load-more, at 20 rows a page. loadGiftData requests the page in pageNum. Its
 * response replaces the adapter data on page 1 or appends it on later pages, closes the matching
 * indicator, and shows a no-data view when the first page is empty. getInstance returns one shared
 * fragment until onDestroy releases it.
 */
package com.briretia.wadwzh.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.http.api.MyBagApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.activity.MyBagActivity;
import com.briretia.wadwzh.ui.adapter.MyBagAdapter;
import com.briretia.wadwzh.ui.bean.MyBagGiftBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import app.common.PagingUtils;

/**
 * 我的背包-fragment——礼物
 */
public class BagGiftFragment extends AppFragment<MyBagActivity> {

    private MyBagAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page read by the response handler when the response arrives; page 1 means replace
     * and anything higher means append.
     */
    private int pageNum = 1;
    private RecyclerView recyclerView;
    private View emptyView;
    /**
     * Shared by getInstance until it is destroyed, so pageNum and dataList survive between uses of
     * the same object.
     */
    private static BagGiftFragment instance; // 单例模式的 BagGiftFragment 实例
    private List<MyBagGiftBean.DataBean> dataList; // 存储DataBean对象的集合

    @Override
    public int getLayoutId() {

        return R.layout.fragment_bag_gift;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.bag_head_smart);
        recyclerView = findViewById(R.id.bag_head_rv);
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new MyBagAdapter(R.layout.item_my_bag, dataList);
        // Three items per row; unlike the car list, items here have no click handler.
        adapter.T0();
        recyclerView.setAdapter(adapter);
        // Inflated with no parent and used only when the first page comes back empty.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_default_no_data, null);
    }

    @Override
    public void initData() {
        // The first request goes out with pageNum at 1, so its response replaces the empty
        // starting list.
        loadGiftData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting pageNum before the request makes the response take the
                // replace-and-finishRefresh branch.
                pageNum = 1;
                dataList = new ArrayList<>();// 清空数据列表
                adapter.A1(dataList);

                loadGiftData();
            }


        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; if the request fails, PagingUtils.onPageFailed sets
                // the value that is kept.
                pageNum++;
                loadGiftData();
            }
        });
    }


    private void loadGiftData() {
        EasyHttp.j(this)
                .a(new MyBagApi().setType("gift").setListRows("20").setPage(String.valueOf(pageNum)))
                .s(new HttpCallback<HttpData<MyBagGiftBean>>(this) {
                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        // On an exception PagingUtils gets the layout and current page and returns
                        // the page number to keep.
                        pageNum = PagingUtils.onPageFailed(refreshLayout, pageNum);
                    }

                    @Override
                    public void J(HttpData<MyBagGiftBean> result) {
                        // A null result or null data is taken as a failed request.
                        if (result != null && result.getData() != null) {

                            if (!result.getData().getData().isEmpty()) {
                                // Example: after a refresh pageNum is 1, so the returned items
                                // replace the list; after one load-more it is 2, so they are
                                // appended.
                                if (pageNum <= 1) {
                                    adapter.A1(result.getData().getData());
                                    refreshLayout.finishRefresh();
                                } else {
                                    adapter.n(result.getData().getData());
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                // 当前返回结果为0条数据，显示无数据的视图
                                if (pageNum <= 1) {
                                    adapter.A1(result.getData().getData());
                                    adapter.l1(emptyView);
                                    refreshLayout.finishRefresh();
                                } else {
                                    // An empty later page only closes the load-more indicator and
                                    // leaves the existing items and pageNum unchanged.
                                    refreshLayout.finishLoadMore();
                                }
                            }


                        } else {
                            pageNum = PagingUtils.onPageFailed(refreshLayout, pageNum);
                        }
                    }
                });
    }

    public static BagGiftFragment getInstance() {
        // Creates the shared instance on the first call or after onDestroy has cleared it.
        if (instance == null) {
            instance = new BagGiftFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static field only if it still refers to this fragment, so a newer shared
        // instance is not dropped.
        if (instance == this) {
            instance = null;
        }
    }
}
