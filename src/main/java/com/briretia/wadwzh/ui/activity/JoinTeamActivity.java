/*
 * Shows a paged, searchable list of teams and lets the user send a join request for one of them.
 * initView wires the list, search box and refresh layout, and initData fires the first load and
 * adds pull-to-refresh and load-more. Every load goes through loadTeams, which sends the shared
 * page counter and then uses that counter to decide whether the results start the list or extend
 * it. Joining posts the tapped team's id and toasts the server's message.
 */
package com.briretia.wadwzh.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.JoinTeamApi;
import com.briretia.wadwzh.http.api.TeamListApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.adapter.TeamListAdapter;
import com.briretia.wadwzh.ui.bean.TeamListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.common.PagingUtils;

public class JoinTeamActivity extends AppActivity {
    private RecyclerView recyclerView;
    private TeamListAdapter adapter;
    private List<TeamListBean.DataBean> teamList;
    private EditText searchEdit;
    private SmartRefreshLayout refreshLayout;

    /**
     * One-based page sent with each list request. Refresh and search reset it to 1, load-more
     * increments it, and the failure path replaces it with what PagingUtils.onPageFailed returns.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_team;
    }

    @Override
    public void onRightClick(View v) {
        startActivity(OnlineServiceActivity.class);
    }

    @Override
    public void initData() {
        // Relies on initView having already run, since refreshLayout and searchEdit are
        // dereferenced here.
        loadTeams("");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // The keyword currently typed is reused, so refreshing after a search reloads that
                // search rather than the unfiltered list.
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    loadTeams("");
                } else {
                    loadTeams(searchEdit.getText().toString());
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so after two load-more pulls from page 1 the
                // request sends page 3, still asking for 20 rows.
                page++;
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    loadTeams("");
                } else {
                    loadTeams(searchEdit.getText().toString());
                }
            }
        });
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.join_team_rv);
        searchEdit = findViewById(R.id.join_team_et);
        refreshLayout = findViewById(R.id.join_team_smart);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        teamList = new ArrayList<>();
        adapter = new TeamListAdapter(teamList);
        adapter.T0();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's bean is looked up by position. Only a click on the join_team_tv child
                // sends a join request.
                TeamListBean.DataBean item = (TeamListBean.DataBean) adapter.T().get(position);
                if (view.getId() == R.id.join_team_tv) {
                    joinTeam(item.getId() + "");
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. An empty box shows a prompt toast
                // and leaves page unchanged, while a keyword restarts from page 1. Returning true
                // consumes the action, and false lets other actions pass through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                        toast("请输入搜索关键词");
                    } else {
                        page = 1;
                        loadTeams(searchEdit.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 加载球队列表
     */
    private void loadTeams(String searchValue) {
        EasyHttp.j(this)
                .a(new TeamListApi()
                        .setListRows("20")
                        .setSearchvalue(searchValue)
                        .setPage(String.valueOf(page)))
                .s(new HttpCallback<HttpData<TeamListBean>>(this) {
                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        // On a failed request, the refresh layout and current page go to
                        // PagingUtils.onPageFailed, and its return value becomes the page for the
                        // next request.
                        page = PagingUtils.onPageFailed(refreshLayout, page);
                    }

                    @Override
                    public void J(HttpData<TeamListBean> data) {
                        if (data != null) {
                            if (!data.getData().getData().isEmpty()) {

                                // Page 1 or lower means the response starts the list, so it goes
                                // through A1 and ends the refresh spinner. Later pages go through
                                // n and end the load-more spinner.
                                if (page <= 1) {
                                    adapter.A1(data.getData().getData());
                                    refreshLayout.finishRefresh();
                                } else {
                                    adapter.n(data.getData().getData());

                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                // An empty page 1 is still passed to A1, so a search with no
                                // matches still reaches the adapter. An empty later page only
                                // stops the load-more spinner.
                                if (page <= 1) {
                                    adapter.A1(data.getData().getData());
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 加入球队
     */
    private void joinTeam(String teamId) {
        EasyHttp.j(this)
                .a(new JoinTeamApi()
                        .setId(teamId))
                .s(new HttpCallback<HttpData>(this) {
                    @Override
                    public void J(HttpData data) {
                        // The outcome is shown only as the server's message. The list is not
                        // reloaded afterwards.
                        toast(data.getMessage());
                    }
                });
    }
}
