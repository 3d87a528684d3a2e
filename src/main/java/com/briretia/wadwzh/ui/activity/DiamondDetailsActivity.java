/*
 * Shows a paged list of either diamond or score details, 20 rows per request, with pull-to-refresh
 * and load-more. detailType, read in initView, picks the request: "diamond" uses DiamondsInfoApi
 * and any other value uses ScoreInfoApi, and both replies are parsed into DiamondDetailsBean and
 * shown by the same adapter. pageIndex is shared by every path: refresh sets it to 1, load-more
 * raises it before the request, and the T0 override or a null reply replaces it with what
 * PagingUtils.onPageFailed returns. Each reply handler uses pageIndex <= 1 to choose between
 * finishRefresh with adapter.A1 and finishLoadMore with adapter.n.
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.DiamondsInfoApi;
import com.briretia.wadwzh.http.api.ScoreInfoApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.adapter.DiamondDetailsAdapter;
import com.briretia.wadwzh.ui.bean.DiamondDetailsBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.common.PagingUtils;

/**
 * 钻石明细，积分明细
 */
public class DiamondDetailsActivity extends AppActivity {
    /**
     * Key passed to getString in initView; the value "diamond" selects diamond details and any
     * other value selects score details.
     */
    public static final String TYPE_KEY = "type";
    //钻石列表
    private RecyclerView recyclerView;
    private DiamondDetailsAdapter adapter;
    //空数据view
    private View emptyView;
    //列表数据
    private List<DiamondDetailsBean.DataBean> dataList;

    private SmartRefreshLayout refreshLayout;
    //明细页码
    private int pageIndex = 1;

    /**
     * Replaced in initView before initData reads it.
     */
    private String detailType = "diamond";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_diamond_details;
    }

    @Override
    public void initView() {
        // initData and both listeners call equals on this value, so getString must return a
        // non-null string here.
        detailType = getString(TYPE_KEY);
        recyclerView = findViewById(R.id.diamond_detail_rv);
        refreshLayout = findViewById(R.id.diamond_detail_smart);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataList = new ArrayList<>();
        adapter = new DiamondDetailsAdapter(R.layout.item_diamond_details, dataList);
        adapter.T0();
        recyclerView.setAdapter(adapter);
        //空数据view
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_default_no_data, null);
    }


    @Override
    public void initData() {
        // The first load runs with pageIndex still at 1, so its reply takes the first-page branch.
        if(detailType.equals("diamond")) {
            loadDiamondDetails();
            setTitle("钻石明细");
        }else{
            loadScoreDetails();
            setTitle("积分明细");
        }
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the request makes the reply call finishRefresh and adapter.A1
                // instead of adding to what is shown.
                pageIndex=1;
                if(detailType.equals("diamond")){
                    loadDiamondDetails();
                }else{
                    loadScoreDetails();
                }
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; if it fails, the T0 override puts the
                // value from PagingUtils.onPageFailed back into pageIndex. Example: after pages 1
                // and 2, this sends page 3.
                pageIndex++;
                if(detailType.equals("diamond")){
                    loadDiamondDetails();
                }else{
                    loadScoreDetails();
                }
            }
        });

    }

    /**
     * Requests 20 diamond detail rows for the current pageIndex.
     */
    private void loadDiamondDetails() {
        EasyHttp.j(DiamondDetailsActivity.this)
                .a(new DiamondsInfoApi()
                        .setPage(pageIndex + "")
                        .setListRows("20")
                )
                .s(new HttpCallback<HttpData<DiamondDetailsBean>>(DiamondDetailsActivity.this) {
                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        // The value returned by PagingUtils.onPageFailed for this layout and page
                        // becomes the new pageIndex.
                        pageIndex = PagingUtils.onPageFailed(refreshLayout, pageIndex);
                    }

                    @Override
                    public void J(HttpData<DiamondDetailsBean> result) {
                        // A null result is taken as a failed request.
                        if (result != null) {
                            if (null != result.getData()) {
                                // Four outcomes follow. Rows on the first page call finishRefresh
                                // and adapter.A1 with them; rows on a later page call
                                // finishLoadMore and adapter.n. No rows or no data on the first
                                // page call finishRefresh, adapter.A1 with dataList and adapter.l1
                                // with emptyView; on a later page only finishLoadMore runs.
                                if (!result.getData().getData().isEmpty()) {
                                    if (pageIndex <= 1) {
                                        refreshLayout.finishRefresh();
                                        adapter.A1(result.getData().getData());
                                    } else {
                                        refreshLayout.finishLoadMore();
                                        adapter.n(result.getData().getData());
                                    }
                                } else {
                                    if (pageIndex <= 1) {
                                        refreshLayout.finishRefresh();
                                        adapter.A1(dataList);
                                        adapter.l1(emptyView);
                                    } else {
                                        // An empty later page only calls finishLoadMore() on refreshLayout and
                                        // does not touch the adapter.
                                        refreshLayout.finishLoadMore();
                                    }
                                }
                            } else {
                                if (pageIndex <= 1) {
                                    refreshLayout.finishRefresh();
                                    adapter.A1(dataList);
                                    adapter.l1(emptyView);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }

                        } else {
                            // Same handling as the T0 override, so a null reply also ends the
                            // refresh or load state through PagingUtils.
                            pageIndex = PagingUtils.onPageFailed(refreshLayout, pageIndex);
                        }
                    }
                });
    }

    /**
     * Same as loadDiamondDetails except that it calls ScoreInfoApi. The reply is parsed into the
     * same DiamondDetailsBean, which lets one adapter show both kinds.
     */
    private void loadScoreDetails() {
        EasyHttp.j(DiamondDetailsActivity.this)
                .a(new ScoreInfoApi()
                        .setPage(pageIndex + "")
                        .setListRows("20")
                )
                .s(new HttpCallback<HttpData<DiamondDetailsBean>>(DiamondDetailsActivity.this) {
                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        // As in the diamond request, the page value after a failure comes from
                        // PagingUtils.onPageFailed.
                        pageIndex = PagingUtils.onPageFailed(refreshLayout, pageIndex);
                    }

                    @Override
                    public void J(HttpData<DiamondDetailsBean> result) {
                        if (result != null) {
                            if (null != result.getData()) {
                                // The branches match the diamond handler: the first page goes
                                // through finishRefresh and adapter.A1, later pages through
                                // finishLoadMore and adapter.n, and an empty first page shows
                                // emptyView.
                                if (!result.getData().getData().isEmpty()) {
                                    if (pageIndex <= 1) {
                                        refreshLayout.finishRefresh();
                                        adapter.A1(result.getData().getData());
                                    } else {
                                        refreshLayout.finishLoadMore();
                                        adapter.n(result.getData().getData());
                                    }
                                } else {
                                    if (pageIndex <= 1) {
                                        refreshLayout.finishRefresh();
                                        adapter.A1(dataList);
                                        adapter.l1(emptyView);
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                }
                            } else {
                                if (pageIndex <= 1) {
                                    refreshLayout.finishRefresh();
                                    adapter.A1(dataList);
                                    adapter.l1(emptyView);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }

                        } else {
                            // A null reply is treated the same as a failed request.
                            pageIndex = PagingUtils.onPageFailed(refreshLayout, pageIndex);
                        }
                    }
                });
    }
}
