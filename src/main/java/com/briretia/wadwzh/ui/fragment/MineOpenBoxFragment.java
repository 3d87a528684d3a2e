/*
 * Shows the current user's opened-box list as a paged, pull-to-refresh list inside
 * MineBoxActivity. initView builds the RecyclerView, its adapter over dataList, the row and child
 * click handlers, and an empty-state view. initData makes refresh reset page and load-more raise
 * it, and both then call loadData. onResume also resets page and calls loadData, so each return to
 * the screen starts again from page 1. loadData asks for 20 rows of the current page. It reads
 * page again when the response arrives to choose between first-page and later-page handling.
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
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.http.api.MineOpenBoxListApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.activity.ChatActivity;
import com.briretia.wadwzh.ui.activity.FeedbackActivity;
import com.briretia.wadwzh.ui.activity.HomeActivity;
import com.briretia.wadwzh.ui.activity.MineBoxActivity;
import com.briretia.wadwzh.ui.activity.PersonalCenterActivity;
import com.briretia.wadwzh.ui.adapter.MineOpenBoxAdapter;
import com.briretia.wadwzh.ui.bean.MineOpenListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MineOpenBoxFragment extends AppFragment<MineBoxActivity> {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Created empty in initView and given to the adapter; loadData passes this same list to A1
     * when page 1 comes back empty. This class never adds to it itself.
     */
    private List<MineOpenListBean.DataBean> dataList;
    private MineOpenBoxAdapter adapter;
    private TextView goOpenBoxText;
    /**
     * Inflated once in initView and reused for every empty first page.
     */
    private View emptyView;
    /**
     * This page index starts at 1. Pull-to-refresh resets it to 1, and each load-more request
     * raises it by one, and a failed one steps it back.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_open;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.mine_open_box_rv);
        refreshLayout = findViewById(R.id.mine_open_smart);

        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MineOpenBoxAdapter(R.layout.item_mine_open_box, dataList);
        adapter.T0();
        recyclerView.setAdapter(adapter);
        adapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The row is looked up by position in adapter.T(). Its user id and from field go
                // to the profile screen, along with the fixed value 1.
                MineOpenListBean.DataBean item = (MineOpenListBean.DataBean) adapter.T().get(position);
                PersonalCenterActivity.start(getContext(), item.getUser_id(), 1, item.getFrom());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, View view, int position) {
                MineOpenListBean.DataBean item = (MineOpenListBean.DataBean) adapter.T().get(position);
                // Child clicks are told apart by view id. The chat button opens a chat with the
                // row's easemob username and nickname, and the image opens the report menu. Any
                // other child id does nothing.
                switch (view.getId()) {
                    case R.id.mine_open_any_goto_chat:
                        ChatActivity.start(getContext(), item.getEasemob_username(), 1, item.getNickname());
                        break;
                    case R.id.mine_open_box_iv:
                        // Appending an empty string turns the user id into the String that
                        // showReportDialog takes.
                        showReportDialog(item.getUser_id() + "");
                        break;
                    default:
                        break;
                }
            }
        });
        // Inflated with a null parent and kept in a field, so each empty first page in loadData
        // reuses this one view.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.box_layout_default_no_box_data, null);
        goOpenBoxText = emptyView.findViewById(R.id.tv_go_open_box);
        goOpenBoxText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-state button opens HomeActivity showing BlindBoxFragment.
                HomeActivity.startWithFragment(getContext(), BlindBoxFragment.class);
            }
        });
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting page to 1 before loading makes loadData's page <= 1 branches treat the
                // response as a fresh first page.
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request goes out, so loadData sends the next page number. A
                // response on any page above 1 is handled as an append.
                page++;
                loadData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back reloads from the first page.
        page = 1;
        loadData();
    }

    private void loadData() {
        // Sends page as a string with a fixed row count of 20. The callbacks read page again
        // rather than a copy, so a refresh or load-more that changes page before the response
        // arrives also changes which branch handles it.
        EasyHttp.j(this)
                .a(new MineOpenBoxListApi()
                        .setListRows("20")
                        .setPage(page + ""))
                .s(new HttpCallback<HttpData<MineOpenListBean>>(this) {
                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        // Whatever PagingUtils.onPageFailed returns becomes page, so the next
                        // load-more adds one to that value.
                        page = PagingUtils.onPageFailed(refreshLayout, page);
                    }

                    @Override
                    public void J(HttpData<MineOpenListBean> data) {
                        // A null response is ignored completely, so neither finishRefresh nor
                        // finishLoadMore runs on that path.
                        if (data != null) {
                            if (null != data.getData()) {
                                // Example: a refresh at page 1 that returns 20 rows goes through
                                // finishRefresh and A1. A load-more that raised page to 2 goes
                                // through finishLoadMore and n.
                                if (!data.getData().getData().isEmpty()) {
                                    // Page 1 and later pages call different adapter and
                                    // refresh-layout methods. Keep this check in step with the
                                    // page reset in initData.
                                    if (page <= 1) {
                                        refreshLayout.finishRefresh();
                                        adapter.A1(data.getData().getData());
                                    } else {
                                        refreshLayout.finishLoadMore();
                                        adapter.n(data.getData().getData());
                                    }
                                } else {
                                    // An empty page 1 passes the unchanged dataList to A1 and
                                    // emptyView to l1. An empty later page only ends the load-more
                                    // and leaves page at its raised value.
                                    if (page <= 1) {
                                        refreshLayout.finishRefresh();
                                        adapter.A1(dataList);
                                        adapter.l1(emptyView);
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                }
                            } else {
                                // A null data object is treated like an empty page, except that on
                                // page 1 l1 is called before finishRefresh and A1.
                                if (page <= 1) {
                                    adapter.l1(emptyView);
                                    refreshLayout.finishRefresh();
                                    adapter.A1(dataList);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds a bottom menu with a single report entry and a cancel label. Choosing that entry
     * opens FeedbackActivity for this user id, with type "user" and a report title.
     */
    private void showReportDialog(String userId) {
        List<String> list = new ArrayList<>();
        list.add("投诉ta");
        MenuDialogs.MenuDialog menuBuilder = new MenuDialogs.MenuDialog(getContext());
        menuBuilder.setGravity(Gravity.BOTTOM)
                .setCancelText("取消")
                .setItems(list)
                .setListener(new MenuDialogs.MenuListener() {
                    @Override
                    public void onMenuItemSelected(BaseDialog dialog, int position, Object object) {
                        // The menu holds only one item, so position 0 is the only case handled;
                        // any other position does nothing.
                        switch (position) {
                            case 0:
                                FeedbackActivity.start(getContext(), userId, "user", "举报用户");
                                break;
                        }
                    }
                })
                .show();
    }
}
