/*
 * Shows one user's video posts in a paged RecyclerView with pull to refresh and load more. Each
 * request goes to MindDynaApi with type "video" and 20 rows per page, and results are read as
 * DynamicListApi.Bean. newInstance stores the user id in the arguments. initView wires the list,
 * adapter, row and child click handlers and the empty view, and initData must come after it
 * because it uses refreshLayout and adapter, sends the first request and attaches the refresh and
 * load-more listeners. The page field, shared by those listeners and the response handler, decides
 * whether a response is treated as a first page or as a further page.
 */
package com.briretia.wadwzh.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.http.api.DynamicListApi;
import com.briretia.wadwzh.http.api.MindDynaApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.activity.ChatActivity;
import com.briretia.wadwzh.ui.activity.DynamicDetailsActivity;
import com.briretia.wadwzh.ui.activity.OpenBoxActivity;
import com.briretia.wadwzh.ui.adapter.PersonalVideoDynamicAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.common.PagingUtils;

public class PersonalVideoDynamicFragment extends AppFragment<AppActivity> {


    /**
     * Not assigned; newInstance returns a new fragment each time without keeping it here.
     */
    private static PersonalVideoDynamicFragment instance;
    /**
     * Key for the user id in the arguments Bundle, written by newInstance and read by initData.
     */
    private static final String USER_ID_KEY = "personal_user_id";

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Page sent with each request; refresh sets it to 1, load more raises it, and the handler
     * treats 1 or below as a first page.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter at construction and again on refresh or an empty first
     * page; refresh replaces it with a new empty list.
     */
    private List<DynamicListApi.Bean.DynamicData> dataList;
    private PersonalVideoDynamicAdapter adapter;
    /**
     * Inflated once and passed to l1 only when a first page comes back empty or without data.
     */
    private View emptyView;
    private String userId = "";

    @Override
    public int getLayoutId() {
        // Uses its own layout, fragment_personal_video, yet it must still contain the
        // personal_dynamic_rv and personal_dynamic_smart views that initView looks up.
        return R.layout.fragment_personal_video;
    }

    /**
     * The user id goes into a Bundle set as arguments, from which initData reads it under
     * USER_ID_KEY.
     */
    public static PersonalVideoDynamicFragment newInstance(String userId) {
        PersonalVideoDynamicFragment fragment = new PersonalVideoDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID_KEY, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.personal_dynamic_rv);
        refreshLayout = findViewById(R.id.personal_dynamic_smart);

        // getAttachActivity() provides the context, so initView needs the fragment to be attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        dataList = new ArrayList<>();
        adapter = new PersonalVideoDynamicAdapter(R.layout.item_personal_dyna_video, dataList);
        adapter.T0();
        recyclerView.setAdapter(adapter);

        // A whole-row tap opens DynamicDetailsActivity for that post, passing the "bbs" tag and
        // the video, open-box and easemob fields.
        adapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                DynamicListApi.Bean.DynamicData item = (DynamicListApi.Bean.DynamicData) adapter.T().get(position);

                DynamicDetailsActivity.start(getAttachActivity(), item.getId(), "bbs",item.getIsVerifyVideo(),item.getIsOpenBox(),item.getEasemobUsername());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Fetches the tapped row through adapter.T() by position and casts it to
                // DynamicData.
                DynamicListApi.Bean.DynamicData item = (DynamicListApi.Bean.DynamicData) adapter.T().get(position);
                // Only the open-box control is acted on; other child views are ignored.
                if(view.getId() == R.id.tv_dynamic_open_box) {
                    // An author with no easemob username gets a toast, and neither chat nor open
                    // box is started.
                    if(TextUtils.isEmpty(item.getEasemobUsername())) {

                        toast("该用户暂未注册环信账号");

                        return;
                    }

                    // A value of 1 goes straight to ChatActivity; any other value, such as 0,
                    // opens OpenBoxActivity with the author's details and the "bbs" tag.
                    if(item.getIsOpenBox() == 1){

                        ChatActivity.start(getAttachActivity(), item.getEasemobUsername(), 1,item.getNickname());
                    }else {

                        OpenBoxActivity.start(getContext(), item.getUserId(), item.getNickname(),item.getAge(), item.getGender(), item.getAvatar(),item.getIsVerifyVideo(),"bbs",false);
                    }

                }
            }
        });
        // The null parent keeps this placeholder detached until it is handed to the adapter.
        emptyView = LayoutInflater.from(getAttachActivity()).inflate(R.layout.layout_default_no_data, null);
    }

    @Override
    public void initData() {
        // Depends on getArguments(), so the fragment should come from newInstance.
        userId = getArguments().getString(USER_ID_KEY);

        //请求数据
        requestVideoDynamics();
        // Refresh sets page to 1, gives A1 a new empty list, and then requests the first page
        // again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                dataList = new ArrayList<>();
                adapter.A1(dataList);
                requestVideoDynamics();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is raised before the request; if the request fails,
                // PagingUtils.onPageFailed returns the page value to keep.
                page++;
                requestVideoDynamics();
            }
        });
    }

    /**
     * Differs from the plain post list only by setType("video"), which limits the request to this
     * user's video posts.
     */
    private void requestVideoDynamics() {
        EasyHttp.j(this)
                .a(new MindDynaApi()
                        .setUserId(userId)
                        .setListRows("20")
                        .setType("video")
                        .setPage(page + "")
                )
                .s(new HttpCallback<HttpData<DynamicListApi.Bean>>(this) {
                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        // The value returned by PagingUtils.onPageFailed replaces page for later
                        // requests.
                        page = PagingUtils.onPageFailed(refreshLayout, page);
                    }

                    @Override
                    public void J(HttpData<DynamicListApi.Bean> result) {
                        if (result == null) return;
                        if (result.getData() != null) {
                            if(!result.getData().getData().isEmpty()){
                                // Example: page 1 with items finishes the refresh and passes them
                                // to A1; page 4 with items finishes load more and passes them to
                                // n.
                                if (page <= 1) {
                                    refreshLayout.finishRefresh();
                                    adapter.A1(result.getData().getData()) ;
                                } else {
                                    refreshLayout.finishLoadMore();
                                    adapter.n(result.getData().getData()) ;
                                }
                            }else {
                                // An empty first page finishes the refresh, gives A1 the empty
                                // dataList and hands emptyView to l1; an empty later page only
                                // finishes load more.
                                if (page <= 1) {
                                    refreshLayout.finishRefresh();
                                    adapter.A1(dataList);
                                    adapter.l1(emptyView);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            // A null data object is treated like an empty list, so page 1 still
                            // shows the empty view.
                            if (page <= 1) {
                                refreshLayout.finishRefresh();
                                adapter.A1(dataList);
                                adapter.l1(emptyView);
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                });
    }
}
