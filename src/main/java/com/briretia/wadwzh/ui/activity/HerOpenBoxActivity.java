/*
 * Shows one of three paged user lists chosen by the int type extra: 2 loads MeLikeApi, 3 loads
 * LikeMeApi and 1 loads OpenMyBoxApi. Pull-to-refresh resets page to 1 and replaces the list.
 * Load-more increments page. Refresh and load-more send any type other than 2 or 3 to
 * OpenMyBoxApi. The three request methods handle responses the same way and branch on page: page 1
 * goes through adapter.A1 and ends the refresh, while later pages go through adapter.n and end the
 * load-more. An empty first page also passes emptyView to l1. Tapping a row opens
 * PersonalCenterActivity for that row's user.
 */
package com.briretia.wadwzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.hjq.bar.TitleBar;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.LikeMeApi;
import com.briretia.wadwzh.http.api.MeLikeApi;
import com.briretia.wadwzh.http.api.OpenMyBoxApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.adapter.HerOpenBoxAdapter;
import com.briretia.wadwzh.ui.bean.MelikeBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.common.PagingUtils;

public class HerOpenBoxActivity extends AppActivity {
    /**
     * Intent extra keys shared by start and initView.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_TYPE = "type";

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TitleBar titleBar;
    private String title;
    private View emptyView;
    private HerOpenBoxAdapter adapter;
    /**
     * Read from the type extra in initView and falls back to 1 when the extra is absent. It picks
     * both the request method and which id a row tap opens.
     */
    private int boxType = 1;
    /**
     * Page number shared by the three request methods and both refresh listeners. It starts at 1,
     * and failure callbacks replace it with the result of PagingUtils.onPageFailed.
     */
    private int page = 1;
    private List<MelikeBean.DataBean> dataList;


    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context, since Android requires it
     * to start an activity from outside an activity task.
     */
    public static void start(Context context, String title, int type) {
        Intent intent = new Intent(context, HerOpenBoxActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_her_open_box;
    }

    @Override
    public void initView() {
        // Title and type are read from the launch extras before the views are set up.
        title = getString(EXTRA_TITLE);
        boxType = getInt(EXTRA_TYPE, 1);
        refreshLayout = findViewById(R.id.her_open_box_smart);
        recyclerView = findViewById(R.id.her_open_box_rv);
        titleBar = findViewById(R.id.her_open_title);
        titleBar.setTitle(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataList = new ArrayList<>();
        // The adapter starts on this empty list; a refresh later creates a new list and hands it
        // to A1.
        adapter = new HerOpenBoxAdapter(R.layout.item_her_open_box, dataList);
        adapter.T0();

        recyclerView.setAdapter(adapter);

        adapter.F1(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The row is looked up by position in adapter.T() and cast to MelikeBean.DataBean.
                MelikeBean.DataBean data = (MelikeBean.DataBean) adapter.T().get(position);
                // Type 2 opens the row's follow_id, while types 3 and any other value open its
                // user_id. Each call also passes is_open_box and the fixed "other".
                if (boxType == 2) {
                    PersonalCenterActivity.start(HerOpenBoxActivity.this, data.getFollow_id(), data.getIs_open_box(), "other");
                } else if (boxType == 3) {
                    PersonalCenterActivity.start(HerOpenBoxActivity.this, data.getUser_id(), data.getIs_open_box(), "other");
                } else {
                    PersonalCenterActivity.start(HerOpenBoxActivity.this, data.getUser_id(), data.getIs_open_box(), "other");
                }
            }
        });
        // Inflated with no parent; the view is only attached when an empty first page hands it to
        // l1.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_default_no_data, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initData() {
        // 首次进入请求数据
        if (boxType == 2) {
            requestMeLike();
        } else if (boxType == 3) {
            requestLikeMe();
        } else if (boxType == 1) {
            requestOpenBox();
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // page must be 1 before the request, because the response handler picks A1 and
                // finishRefresh only when page is not above 1.
                page = 1;
                dataList = new ArrayList<>();
                adapter.A1(dataList);
                if (boxType == 2) {
                    requestMeLike();
                } else if (boxType == 3) {
                    requestLikeMe();
                } else {
                    requestOpenBox();
                }
            }

        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so the handler sees page > 1. If the request
                // fails, page takes the value returned by PagingUtils.onPageFailed.
                page++;
                if (boxType == 2) {
                    requestMeLike();
                } else if (boxType == 3) {
                    requestLikeMe();
                } else {
                    requestOpenBox();
                }
            }
        });
    }

    private void requestMeLike() {
        // Asks for 20 rows of the current page, with the page passed as an int.
        EasyHttp.j(HerOpenBoxActivity.this).a(new MeLikeApi().setPage(page).setListRows("20")).s(new HttpCallback<HttpData<MelikeBean>>(HerOpenBoxActivity.this) {
            @Override
            public void T0(Exception e) {
                super.T0(e);
                // On an exception, the page counter is handed to PagingUtils together with the
                // refresh layout.
                page = PagingUtils.onPageFailed(refreshLayout, page);
            }

            @Override
            public void J(HttpData<MelikeBean> data) {
                // A null response or null payload is taken as a failed request.
                if (data == null || data.getData() == null) {
                    page = PagingUtils.onPageFailed(refreshLayout, page);
                    return;
                }
                // Four cases follow. A non-empty later page ends the load-more and goes to n. A
                // non-empty page 1 ends the refresh and goes to A1. An empty later page only ends
                // the load-more and leaves the list unchanged. An empty page 1 ends the refresh,
                // sends the empty list to A1 and sets emptyView.
                if (!data.getData().getData().isEmpty()) {
                    if (page > 1) {
                        refreshLayout.finishLoadMore();
                        adapter.n(data.getData().getData());
                    } else {
                        refreshLayout.finishRefresh();
                        adapter.A1(data.getData().getData());
                    }
                } else {
                    if (page > 1) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishRefresh();
                        adapter.A1(data.getData().getData());
                        adapter.l1(emptyView);
                    }
                }
            }
        });
    }

    private void requestLikeMe() {
        // Uses the same request and response handling as requestMeLike, only with LikeMeApi.
        EasyHttp.j(HerOpenBoxActivity.this).a(new LikeMeApi().setPage(page).setListRows("20")).s(new HttpCallback<HttpData<MelikeBean>>(HerOpenBoxActivity.this) {
            @Override
            public void T0(Exception e) {
                super.T0(e);
                page = PagingUtils.onPageFailed(refreshLayout, page);
            }

            @Override
            public void J(HttpData<MelikeBean> data) {
                if (data == null || data.getData() == null) {
                    page = PagingUtils.onPageFailed(refreshLayout, page);
                    return;
                }
                if (!data.getData().getData().isEmpty()) {
                    if (page > 1) {
                        refreshLayout.finishLoadMore();
                        adapter.n(data.getData().getData());
                    } else {
                        refreshLayout.finishRefresh();
                        adapter.A1(data.getData().getData());
                    }
                } else {
                    if (page > 1) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishRefresh();
                        adapter.A1(data.getData().getData());
                        adapter.l1(emptyView);
                    }
                }
            }
        });
    }

    private void requestOpenBox() {
        // OpenMyBoxApi takes the page as text, so page 3 is sent as "3"; the response handling
        // matches requestMeLike.
        EasyHttp.j(HerOpenBoxActivity.this).a(new OpenMyBoxApi().setPage(page + "").setListRows("20")).s(new HttpCallback<HttpData<MelikeBean>>(HerOpenBoxActivity.this) {
            @Override
            public void T0(Exception e) {
                super.T0(e);
                page = PagingUtils.onPageFailed(refreshLayout, page);
            }

            @Override
            public void J(HttpData<MelikeBean> Data) {
                if (Data == null || Data.getData() == null) {
                    page = PagingUtils.onPageFailed(refreshLayout, page);
                    return;
                }
                if (!Data.getData().getData().isEmpty()) {
                    if (page > 1) {
                        refreshLayout.finishLoadMore();
                        adapter.n(Data.getData().getData());
                    } else {
                        refreshLayout.finishRefresh();
                        adapter.A1(Data.getData().getData());
                    }
                } else {
                    if (page > 1) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishRefresh();
                        adapter.A1(Data.getData().getData());
                        adapter.l1(emptyView);
                    }
                }
            }
        });
    }
}
