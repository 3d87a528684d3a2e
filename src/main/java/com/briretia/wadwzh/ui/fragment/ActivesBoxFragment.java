/*
 * Lists the signed-in user's own activities in a pull-to-refresh, load-more list of 20 per page,
 * and lets each one be deleted from a bottom menu. All requests share the page field. Refresh and
 * deletion reset it to 1, load-more increments it, and loadActives reads it both to build the
 * request and to decide whether to replace the list or append to it. When the first page comes
 * back empty, an empty view is shown whose release button opens HomeActivity on DynamicFragment.
 */
package com.briretia.wadwzh.ui.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PagingUtils;
import app.ui.dialog.MenuDialogs;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.http.api.ActivityDelApi;
import com.briretia.wadwzh.http.api.MineActivesApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.HomeActivity;
import com.briretia.wadwzh.ui.adapter.MineActivesAdapter;
import com.briretia.wadwzh.ui.bean.MineActivesBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀约箱
 */
public class ActivesBoxFragment extends AppFragment<AppActivity> {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private MineActivesAdapter adapter;
    private List<MineActivesBean.DataBean> activeList;
    /**
     * Next page to request, counting from 1. A value of 1 or less marks the reply as a fresh first
     * page.
     */
    private int page = 1;
    private View emptyView;
    private TextView releaseTextView;
    @Override
    public void initData() {
        // The first load starts before the listeners are attached, with page still at 1.
        loadActives();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadActives();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request so that loadActives asks for the next
                // page. On failure, page is reassigned from PagingUtils.onPageFailed.
                page++;
                loadActives();
            }
        });
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.actives_box_rv);
        refreshLayout = findViewById(R.id.actives_box_smart);
        activeList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new MineActivesAdapter(R.layout.item_actives_list, activeList);
        adapter.T0();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Only taps on the more button open the menu. The item's id is turned into a string
            // for the delete request.
            if (view.getId() == R.id.actives_list_more) {
                MineActivesBean.DataBean data = (MineActivesBean.DataBean) adapter1.T().get(position);
                showDeleteMenu("" + data.getId());
            }
        });
        // The empty view is inflated once here and reused every time the first page comes back
        // empty.
        emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_default_no_box_data_release, null);
        releaseTextView = emptyView.findViewById(R.id.release_tv);
        releaseTextView.setOnClickListener(v -> HomeActivity.startWithFragment(requireContext(), DynamicFragment.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_actives_box;
    }
    private void showDeleteMenu(String id) {
        List<String> data = new ArrayList<>();
        data.add("删除");
        new MenuDialogs.MenuDialog(requireContext())
                .setGravity(Gravity.BOTTOM)
                .setCancelText("取消")
                .setItems(data)
                .setListener(new MenuDialogs.MenuListener() {
                    @Override
                    public void onMenuItemSelected(BaseDialog dialog, int position, Object object) {
                        // The menu has a single entry, so position 0 is the delete item.
                        if (position == 0) {
                            deleteActive(id);
                        }
                    }
                }).show();
    }

    // 删除行为
    private void deleteActive(String id) {
        EasyHttp.j(this).a(new ActivityDelApi()
                .setId(id)
                .setType("activity")).s(new HttpCallback<HttpData>(this) {
            @Override
            public void J(HttpData data) {
                toast(data.getMessage());
                // After a delete, the list reloads from page 1 rather than removing the row
                // locally.
                page = 1;
                loadActives();
            }
        });
    }
    private void loadActives() {
        // The user id comes from SpConfigUtils, so this always lists the signed-in user's
        // activities whatever the host activity is.
        EasyHttp.j(this).a(new MineActivesApi().setPage("" + page).setListRows("20").setUserId("" + SpConfigUtils.getUserId())).s(new HttpCallback<HttpData<MineActivesBean>>(this) {
            @Override
            public void T0(Exception e) {
                super.T0(e);
                page = PagingUtils.onPageFailed(refreshLayout, page);
            }

            @Override
            public void J(HttpData<MineActivesBean> data) {
                if (data != null) {
                    if (null != (data.getData())) {
                        if (!data.getData().getData().isEmpty()) {
                            // Example: with page 1 the 20 returned items go to A1 and the refresh
                            // finishes. With page 2 they go to n and the load-more finishes.
                            if (page <= 1) {
                                refreshLayout.finishRefresh();
                                adapter.A1(data.getData().getData()); // 覆盖选项
                            } else {
                                refreshLayout.finishLoadMore();
                                adapter.n(data.getData().getData());
                            }
                        } else {
                            // An empty page 1 hands activeList to A1 and sets the empty view. An
                            // empty later page only ends the load-more and leaves page at its
                            // advanced value.
                            if (page <= 1) {
                                refreshLayout.finishRefresh();
                                adapter.A1(activeList);
                                adapter.l1(emptyView);
                            } else {//当前是上拉加载
                                refreshLayout.finishLoadMore();
                            }
                        }
                    } else {
                        // A payload with no data object takes the same path as an empty list.
                        if (page <= 1) {
                            refreshLayout.finishRefresh();
                            adapter.A1(activeList);
                            adapter.l1(emptyView);
                        } else {//当前是上拉加载
                            refreshLayout.finishLoadMore();
                        }
                    }

                } else {
                    // A null response takes the same page handling as a failed request.
                    page = PagingUtils.onPageFailed(refreshLayout, page);
                }
            }
        });
    }
}
