/*
 * Shows the current user's own posts in pages, with pull-to-refresh, load-more, and a bottom menu
 * that deletes a post. initView builds the list, the adapter and an empty view whose button opens
 * HomeActivity on DynamicFragment. initData fetches page 1 at once and then wires the refresh and
 * load-more listeners. requestDynamics and deleteDynamic share pageIndex: a delete response resets
 * it to 1 and refetches, so the list follows the server after each removal.
 */
package com.briretia.wadwzh.ui.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.http.api.DelDynamicApi;
import com.briretia.wadwzh.http.api.MindDynaApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.HomeActivity;
import com.briretia.wadwzh.ui.adapter.MineDynamicAdapter;
import com.briretia.wadwzh.ui.bean.MineDynamicBean;
import app.common.PagingUtils;
import app.ui.dialog.MenuDialogs;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description　动态-盒子
 */
public class DynamicBoxFragment extends AppFragment<AppActivity> {

    private RecyclerView recyclerView;
    private MineDynamicAdapter adapter;
    private List<MineDynamicBean.DataBean> dynamicList;
    /**
     * Page numbers start at 1; requestDynamics treats 1 or less as the first page and anything
     * higher as a load-more.
     */
    private int pageIndex = 1;

    private View emptyView;
    private TextView releaseButton;
    private SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_box;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.dynamic_box_smart);
        recyclerView = findViewById(R.id.dynamic_box_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        dynamicList = new ArrayList<>();
        adapter = new MineDynamicAdapter(R.layout.item_mine_dynamic, dynamicList);
        adapter.T0();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's more button reacts, and its post id is turned into a string for
                // the delete menu.
                if (view.getId() == R.id.mine_dynamic_more) {
                    MineDynamicBean.DataBean bean = (MineDynamicBean.DataBean) adapter.T().get(position);
                    showDeleteMenu(bean.getId() + "");
                }
            }
        });
        //设置空页面
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_default_no_box_data_release, null);
        // Looked up inside emptyView, not in the fragment's own layout.
        releaseButton = emptyView.findViewById(R.id.release_tv);
        releaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到首页的动态页面
                HomeActivity.startWithFragment(getContext(), DynamicFragment.class);
            }
        });
    }

    @Override
    public void initData() {
        // The first fetch runs here with pageIndex still at 1, before the refresh listeners are
        // set.
        requestDynamics();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                requestDynamics();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                requestDynamics();
            }
        });
    }

    /**
     * 显示删除
     */
    private void showDeleteMenu(String dynamicId) {
        // A one-entry list whose local name shadows the dynamicList field; the delete entry sits
        // at position 0.
        List<String> dynamicList = new ArrayList<>();
        dynamicList.add("删除");
        new MenuDialogs.MenuDialog(getContext())
                .setGravity(Gravity.BOTTOM)
                .setCancelText("取消")
                .setItems(dynamicList)
                .setListener(new MenuDialogs.MenuListener() {
                    @Override
                    public void onMenuItemSelected(BaseDialog dialog, int position, Object object) {
                        // Position 0 is the only entry, so no other position leads anywhere.
                        switch (position) {
                            case 0:
                                //删除
                                deleteDynamic(dynamicId);
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * 删除
     */
    private void deleteDynamic(String id) {
        // Sends the post id with type bbs to the delete endpoint.
        EasyHttp.j(this).a(new DelDynamicApi()
                .setId(id)
                .setType("bbs"))
                .s(new HttpCallback<HttpData>(this) {
                    @Override
                    public void J(HttpData result) {
                        // Shows the message from the response, then refetches from page 1 so the
                        // removed post drops out.
                        toast(result.getMessage());
                        pageIndex = 1;
                        requestDynamics();
                    }
                });
    }

    /**
     * 获取我的动态列表
     */
    private void requestDynamics() {
        // Asks for 20 rows per page, for the user id read from SpConfigUtils and turned into a
        // string.
        EasyHttp.j(this).a(new MindDynaApi()
                .setUserId(SpConfigUtils.getUserId() + "")
                .setListRows("20")
                .setPage(pageIndex + ""))
                .s(new HttpCallback<HttpData<MineDynamicBean>>(this) {

                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        // On failure, pageIndex is replaced by what PagingUtils.onPageFailed
                        // returns for the refresh layout and the current index.
                        pageIndex = PagingUtils.onPageFailed(refreshLayout, pageIndex);
                    }

                    @Override
                    public void J(HttpData<MineDynamicBean> result) {
                        if (result != null) {
                            if (result.getData() != null) {
                                // With non-empty rows, page 1 or below ends the refresh and later
                                // pages end the load-more, and each passes the rows to the
                                // adapter.
                                if (!result.getData().getData().isEmpty()) {
                                    if (pageIndex <= 1) {
                                        refreshLayout.finishRefresh();
                                        adapter.A1(result.getData().getData());
                                    } else {
                                        refreshLayout.finishLoadMore();
                                        adapter.n(result.getData().getData());
                                    }
                                } else {
                                    // An empty first page ends the refresh, passes dynamicList
                                    // back to the adapter and hands emptyView to l1, while an
                                    // empty later page only ends the load-more.
                                    if (pageIndex <= 1) {
                                        refreshLayout.finishRefresh();
                                        adapter.A1(dynamicList);
                                        adapter.l1(emptyView);
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                }
                            } else {
                                // A null data object is handled just like an empty list.
                                if (pageIndex <= 1) {
                                    refreshLayout.finishRefresh();
                                    adapter.A1(dynamicList);
                                    // Hands the same emptyView to l1 as in the empty-list branch
                                    // above.
                                    adapter.l1(emptyView);
                                } else {
                                    // A later page with null data only ends the load-more and
                                    // passes no rows to the adapter.
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        }
                    }

                });

    }

}
