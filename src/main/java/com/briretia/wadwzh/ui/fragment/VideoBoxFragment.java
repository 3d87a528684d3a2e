/*
 * Lists the current user's video posts 20 per page, with pull-to-refresh and load-more, and shows
 * a release prompt when the first page is empty. Tapping an item's more button opens a bottom menu
 * with a single delete entry. A successful delete sets page back to 1 and reloads. loadDynamics is
 * the only request path, and page decides whether its result completes a refresh or a load-more.
 */
package com.briretia.wadwzh.ui.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.common.PagingUtils;
import app.ui.dialog.MenuDialogs;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.http.api.DelDynamicApi;
import com.briretia.wadwzh.http.api.MindDynaApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.HomeActivity;
import com.briretia.wadwzh.ui.adapter.MineVideoAdapter;
import com.briretia.wadwzh.ui.bean.MineDynamicBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoBoxFragment extends AppFragment<AppActivity> {

    private RecyclerView recyclerView;
    private MineVideoAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page sent to MindDynaApi; refresh and delete set it to 1, and load-more increments
     * it before the request.
     */
    private int page = 1;
    /**
     * Starting list given to the adapter; when a first page comes back empty, this same list is
     * passed to the adapter again.
     */
    private List<MineDynamicBean.DataBean> dynamics;
    /**
     * Inflated once and handed to the adapter again each time a first page comes back empty.
     */
    private View emptyView;
    private TextView releaseButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_box;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.dynamic_box_smart);
        recyclerView = findViewById(R.id.dynamic_box_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        dynamics = new ArrayList<>();
        adapter = new MineVideoAdapter(R.layout.item_mine_video, dynamics);
        adapter.T0();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the more button has a case; clicks on other child views are ignored.
                switch (view.getId()) {
                    case R.id.mine_dynamic_more:
                        MineDynamicBean.DataBean item = (MineDynamicBean.DataBean) adapter.T().get(position);
                        // The id becomes text through string concatenation, for example 57 becomes
                        // "57".
                        showDeleteMenu("" + item.getId());
                        break;
                }
            }
        });
        emptyView = LayoutInflater.from(getAttachActivity()).inflate(R.layout.layout_default_no_box_data_release, null);
        releaseButton = emptyView.findViewById(R.id.release_tv);
        releaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The release prompt opens HomeActivity on DynamicFragment.
                HomeActivity.startWithFragment(getAttachActivity(), DynamicFragment.class);
            }
        });
    }

    @Override
    public void initData() {
        loadDynamics();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadDynamics();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; if the request fails, page takes the value
                // onPageFailed returns.
                page++;
                loadDynamics();
            }
        });
    }

    /**
     * Requests the current user's posts of type "video" for page. For example, at page 1 an empty
     * result ends the refresh and gives the adapter dynamics and emptyView, while at page 3 it
     * only ends the load-more.
     */
    private void loadDynamics() {
        EasyHttp.j(this).a(new MindDynaApi()
                .setUserId("" + SpConfigUtils.getUserId())
                .setListRows("20")
                .setType("video")
                .setPage("" + page))
                .s(new HttpCallback<HttpData<MineDynamicBean>>(this){

                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        // page becomes whatever onPageFailed returns for the layout and the
                        // current value.
                        page = PagingUtils.onPageFailed(refreshLayout, page);
                    }

                    @Override
                    public void J(HttpData<MineDynamicBean> result) {
                        if (result != null && result.getData() != null) {
                            // A non-empty page goes to the adapter after the refresh or load-more
                            // indicator is finished, with page deciding which one.
                            if (!result.getData().getData().isEmpty()) {
                                if (page <= 1) {
                                    refreshLayout.finishRefresh();
                                    adapter.A1(result.getData().getData());
                                } else {
                                    refreshLayout.finishLoadMore();
                                    adapter.n(result.getData().getData());
                                }
                            } else {
                                if (page <= 1) {
                                    refreshLayout.finishRefresh();
                                    adapter.A1(dynamics);
                                    adapter.l1(emptyView);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        } else if (result != null) {
                            if (page <= 1) {
                                refreshLayout.finishRefresh();
                                adapter.A1(dynamics);
                                adapter.l1(emptyView);
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                });
    }

    private void showDeleteMenu(String dynamicId) {
        ArrayList<String> list = new ArrayList<>();
        // The menu has one entry, so position 0 is the delete entry.
        list.add("删除");
        new MenuDialogs.MenuDialog(getAttachActivity())
                .setGravity(Gravity.BOTTOM)
                .setCancelText("取消")
                .setItems(list)
                .setListener(new MenuDialogs.MenuListener() {
                    @Override
                    public void onMenuItemSelected(BaseDialog dialog, int position, Object object) {
                        if (position == 0) {
                            deleteDynamic(dynamicId);
                        }
                    }
                })
                .show();
    }

    private void deleteDynamic(String dynamicId) {
        EasyHttp.j(this).a(new DelDynamicApi()
                .setId(dynamicId)
                .setType("bbs"))
                .s(new HttpCallback<HttpData>(this) {

                    @Override
                    public void J(HttpData result) {
                        // Shows the server message before reloading.
                        toast(result.getMessage());
                        // Restarts from page 1, so the reloaded list comes back from the server's
                        // first page after the delete.
                        page = 1;
                        loadDynamics();
                    }
                });
    }
}
