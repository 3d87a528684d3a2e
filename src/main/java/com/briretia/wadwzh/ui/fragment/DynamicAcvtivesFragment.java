/*
 * Lists activity posts in pages inside a pull-to-refresh layout. A user can like a post, open the
 * poster's profile, or either start a chat or open OpenBoxActivity. initView builds the list,
 * adapter and empty view. initData then wires the refresh and load-more listeners and a
 * LiveEventBus observer, and all of these feed requestActivities through the shared pageIndex and
 * pageSize fields. Item clicks set shouldReload, which tells onResume whether coming back from
 * another screen should fetch page 1 again, and getInstance hands out one stored instance that
 * onDestroy clears.
 */
package com.briretia.wadwzh.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.AppFragment;
import app.common.PagingUtils;
import app.event.IndexTypePair;
import com.briretia.wadwzh.http.api.ActivityLikeApi;
import com.briretia.wadwzh.http.api.ActivityListApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.activity.ChatActivity;
import com.briretia.wadwzh.ui.activity.OpenBoxActivity;
import com.briretia.wadwzh.ui.activity.PersonalCenterActivity;
import com.briretia.wadwzh.ui.adapter.DynActivesAdapter;
import com.briretia.wadwzh.ui.bean.MineActivesBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态-活动
 */
public class DynamicAcvtivesFragment extends AppFragment<AppActivity> {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private View emptyView;
    private DynActivesAdapter adapter;
    private List<MineActivesBean.DataBean> activeList;
    /**
     * Page numbers start at 1; requestActivities treats 1 or less as the first page and anything
     * higher as a load-more.
     */
    private int pageIndex = 1;
    /**
     * Starts at 2 and is replaced by the type of an index-2 sexType event; requestActivities sends
     * it as the gender parameter.
     */
    private int pageSize = 2;
    /**
     * Read in onResume: an avatar click sets it to false so that returning does not refetch, and
     * the box or chat action sets it to true so that returning does.
     */
    private boolean shouldReload = true;
    /**
     * Static, so it outlives a single fragment; onDestroy clears it only when it still points at
     * that fragment.
     */
    private static DynamicAcvtivesFragment instance;

    /**
     * Later calls return the one stored instance, until it is destroyed, instead of creating a
     * new fragment.
     */
    public static DynamicAcvtivesFragment getInstance(){
        if (instance == null) {
            instance = new DynamicAcvtivesFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_actives_dyn;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.actives_dyn_rv);
        refreshLayout = findViewById(R.id.actives_dyn_smart);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        activeList = new ArrayList<>();
        adapter = new DynActivesAdapter(R.layout.item_activity_dyn, activeList);
        adapter.T0();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter named here is the listener's own parameter and shadows the field;
                // the clicked row's item is fetched by position and cast to DataBean.
                MineActivesBean.DataBean bean = (MineActivesBean.DataBean) adapter.T().get(position);
                switch (view.getId()) {
                    case R.id.iv_activity_avatar:
                        shouldReload = false;
                        PersonalCenterActivity.start(getContext(), bean.getUser_id(), bean.getIs_open_box(), "activity");
                        return;
                    case R.id.tv_activity_list_like:
                        toggleLike(bean.getId(), position);
                        return;
                    case R.id.tv_activity_open_box:
                        shouldReload = true;
                        // An is_open_box value of 1 leads to chat, which needs the poster's chat
                        // username, and an empty username stops with a toast; any other value
                        // opens OpenBoxActivity instead.
                        if (bean.getIs_open_box() == 1) {
                            //环信号
                            if (TextUtils.isEmpty(bean.getEasemob_username())) {
                                toast("该用户暂未注册环信账号");
                                return;
                            }
                            ChatActivity.start(getContext(), bean.getEasemob_username(), 1, bean.getNickname());
                        } else {
                            //开盲盒
                            OpenBoxActivity.start(getContext(), bean.getUser_id(), bean.getNickname(), bean.getAge(),
                                    bean.getGender(), bean.getAvatar(), bean.getIs_verify_video(), "activity", false);
                        }
                        return;
                }
            }
        });
        //设置空页面
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_default_no_data, null);
    }

    @Override
    public void initData() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh starts again at page 1 and gives the adapter a fresh empty
                // activeList before requesting.
                pageIndex = 1;
                activeList = new ArrayList<>();
                adapter.A1(activeList);
                requestActivities();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // Load-more moves to the next page before requesting; if the request fails,
                // PagingUtils.onPageFailed supplies the index to keep.
                pageIndex++;
                requestActivities();
            }
        });
        // The observer is tied to this fragment's lifecycle, and onSexTypeEvent filters the
        // events.
        LiveEventBus.get("sexType", IndexTypePair.class)
                .observe(this, this::onSexTypeEvent);
        // Lets onResume fetch page 1 unless a later avatar click clears the flag.
        shouldReload = true;
    }

    /**
     * 点赞
     */
    private void toggleLike(int id, int position) {
        // The id is sent as a string with type activity, and the like state only changes locally
        // inside the response handler below.
        EasyHttp.j(this).a(new ActivityLikeApi()
                .setId(id + "")
                .setType("activity")).s(new HttpCallback<HttpData<ActivityListApi.Bean>>(this) {

            @Override
            public void J(HttpData<ActivityListApi.Bean> result) {
                // Flips the local state instead of re-reading it: is_like 1 with 10 likes becomes
                // 0 with 9, and is_like 0 with 9 becomes 1 with 10. The position used is the one
                // captured at click time.
                if (adapter.T().get(position).getIs_like() == 1) {
                    adapter.T().get(position).setIs_like(0);
                    adapter.T().get(position).setLikes(adapter.T().get(position).getLikes() - 1);
                } else {
                    adapter.T().get(position).setIs_like(1);
                    adapter.T().get(position).setLikes(adapter.T().get(position).getLikes() + 1);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取活动列表
     */
    private void requestActivities() {
        // Asks for the default row count at pageIndex, sending pageSize as the gender value.
        EasyHttp.j(this).a(new ActivityListApi()
                .withDefaultListRows()
                .setPage(pageIndex + "")
                .setGender(pageSize + ""))
                .s(new HttpCallback<HttpData<MineActivesBean>>(this) {

                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        // On failure, pageIndex is replaced by what PagingUtils.onPageFailed
                        // returns for the refresh layout and the current index.
                        pageIndex = PagingUtils.onPageFailed(refreshLayout, pageIndex);
                    }

                    @Override
                    public void J(HttpData<MineActivesBean> result) {
                        // A null result or null data is taken as a failed request.
                        if (result != null && result.getData() != null) {
                            // With non-empty rows, page 1 or below ends the refresh indicator and
                            // later pages end the load-more indicator, and each passes the rows to
                            // the adapter.
                            if (!result.getData().getData().isEmpty()) {
                                if (pageIndex <= 1) {
                                    refreshLayout.finishRefresh();
                                    adapter.A1(result.getData().getData());
                                } else {
                                    refreshLayout.finishLoadMore();
                                    adapter.n(result.getData().getData());
                                }
                            } else {
                                // An empty first page ends the refresh, passes activeList back to
                                // the adapter and hands emptyView to l1. An empty later page only
                                // ends the load-more, so no rows are passed.
                                if (pageIndex <= 1) {
                                    refreshLayout.finishRefresh();
                                    adapter.A1(activeList);
                                    adapter.l1(emptyView);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }

                        } else {
                            pageIndex = PagingUtils.onPageFailed(refreshLayout, pageIndex);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches page 1 on every resume unless an avatar click left shouldReload false.
        if (shouldReload){
            pageIndex = 1;
            requestActivities();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when it points at this fragment, so destroying an older
        // copy leaves a newer instance in place.
        if (instance == this) {
            instance = null;
        }
    }

    private void onSexTypeEvent(IndexTypePair event) {
        // Only events with index 2 apply here. A matching event resets to page 1 with a fresh
        // empty list and stores event.type in pageSize before requesting.
        if (event.index == 2) {
            pageIndex = 1;
            activeList = new ArrayList<>();
            adapter.A1(activeList);
            pageSize = event.type;
            requestActivities();
        }
    }

}
