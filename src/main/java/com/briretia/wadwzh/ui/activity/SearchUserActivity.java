/*
 * Searches users by the trimmed text of the edit field when the right action is pressed. Each
 * search clears the adapter, then requests 20 rows for pageIndex and appends the returned users,
 * or toasts when there are none. Tapping a row opens PersonalCenterActivity with that user's id,
 * the open-box flag and "bbs".
 */
package com.briretia.wadwzh.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.hjq.widget.view.ClearEditText;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.SearchUserApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.adapter.SearchUserAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.blankj.utilcode.util.KeyboardUtils;

public class SearchUserActivity extends AppActivity {

    private SearchUserAdapter userAdapter;
    private ClearEditText searchEditText;
    private SmartRefreshLayout refreshLayout;
    /**
     * Nothing here changes this value, so every search asks for page 1.
     */
    private int pageIndex = 1;
    private RecyclerView userRecyclerView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_user;
    }

    @Override
    public void initView() {
        searchEditText = (ClearEditText) findViewById(R.id.et_search_user_content);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.rl_search_user_refresh);
        userRecyclerView = (RecyclerView) findViewById(R.id.rv_search_user_list);
        userAdapter = new SearchUserAdapter(this);
        userAdapter.setOnItemClickListener(this::onUserItemClick);
        userRecyclerView.setAdapter(userAdapter);
    }

    private void onUserItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The id and the opened-box flag both come from the item at the clicked position.
        PersonalCenterActivity.start(getContext(), userAdapter.getItem(position).getUserId(), userAdapter.getItem(position).getIsOpenBox(), "bbs");
    }


    @Override
    public void initData() {
    }

    @Override
    public void onRightClick(View v) {
        // The keyboard is hidden before validation, so it closes even when the input is empty.
        KeyboardUtils.hideSoftInput(v);

        if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
            toast("请输入用户ID");
            return;
        }
        // Clearing first stops results from one search piling onto those of the previous one.
        userAdapter.clearData();
        searchUsers();
    }

    private void searchUsers() {
        EasyHttp.j(this)
                .a(new SearchUserApi().setKeyWords(searchEditText.getText().toString().trim()).setListRows("20").setPage(String.valueOf(pageIndex)))
                .s(new HttpCallback<HttpData<SearchUserApi.Bean>>(this) {

                    @Override
                    public void J(HttpData<SearchUserApi.Bean> data) {
                        // A null payload and an empty list lead to the same toast; only a
                        // non-empty list is appended.
                        if (data.getData() != null) {
                            if (data.getData().getData().size() > 0) {
                                userAdapter.addData(data.getData().getData());
                            }else {
                                toast("未搜索到用户");
                            }
                        }
                        else {
                            toast("未搜索到用户");
                        }
                    }
                });
    }
}
