/*
 * Shows a paged feed of "bbs" posts sorted by "new" and filtered by gender through sexType, with a
 * banner in a header view. initView sets up the list, the header, the click handlers, and the
 * one-time banner request. initData wires refresh, load-more and a LiveEventBus "sexType"
 * observer; each of them adjusts page and calls loadData. onResume reloads only while needRefresh
 * is true, and the click handlers set that flag before they leave the screen. getInstance keeps
 * one instance in a static field, and onDestroy clears it.
 */
package com.briretia.wadwzh.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.common.PagingUtils;
import app.event.IndexTypePair;
import app.imageload.ImageLoader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.http.api.ArticlesApi;
import com.briretia.wadwzh.http.api.BannerApi;
import com.briretia.wadwzh.http.api.DynamicLikeApi;
import com.briretia.wadwzh.http.api.DynamicListApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.activity.BrowserActivity;
import com.briretia.wadwzh.ui.activity.ChatActivity;
import com.briretia.wadwzh.ui.activity.DynamicDetailsActivity;
import com.briretia.wadwzh.ui.activity.OpenBoxActivity;
import com.briretia.wadwzh.ui.activity.OpenBoxRulerActivity;
import com.briretia.wadwzh.ui.activity.PersonalCenterActivity;
import com.briretia.wadwzh.ui.adapter.NewDynamicAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NewDynamicFragment extends AppFragment<AppActivity> {

    /**
     * Starts at 1. Refresh and an index-1 sexType event reset it to 1, and load-more raises it.
     * After a failed request it holds whatever PagingUtils.onPageFailed returns.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Replaced with a new empty list on each refresh and on each index-1 sexType event, and passed
     * to A1 before loadData runs.
     */
    private List<DynamicListApi.Bean.DynamicData> dataList;
    private NewDynamicAdapter adapter;
    private View emptyView;
    private BGABanner banner;
    private View headerView;

    /**
     * Sent as the gender filter in loadData. It starts at 2 and takes the type of each index-1
     * sexType event.
     */
    private int sexType = 2;
    /**
     * Because this is held in a static field, getInstance returns the same instance until it is
     * destroyed.
     */
    private static NewDynamicFragment instance;
    /**
     * Decides whether onResume reloads. Opening post details or a profile sets it false, so coming
     * back skips the reload. The open-box button sets it true, so coming back reloads.
     */
    private boolean needRefresh = true;

    /**
     * Returns the stored instance and creates a new one only when none is stored, either before
     * the first call or after onDestroy cleared it.
     */
    public static NewDynamicFragment getInstance() {
        if (instance == null)
            instance = new NewDynamicFragment();
        return instance;

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_list;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv_dynamic_list);
        refreshLayout = findViewById(R.id.rl_dynamic_list_refresh);
        // Both views are inflated without a parent. headerView holds the banner and is handed to
        // the adapter through r.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_default_no_data, null);
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.head_new_dynamic, null);
        banner = headerView.findViewById(R.id.dynamic_list_banner);

        banner.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewDynamicAdapter(R.layout.item_personal_new, dataList);
        adapter.T0();
        recyclerView.setAdapter(adapter);

        adapter.r(headerView);
        adapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Cleared before opening details so that onResume does not reload the list when
                // this screen comes back.
                needRefresh = false;
                DynamicListApi.Bean.DynamicData item = (DynamicListApi.Bean.DynamicData) adapter.T().get(position);
                // Passes the post id, the fixed "bbs" type, and the post's verify-video, open-box
                // and easemob fields.
                DynamicDetailsActivity.start(getContext(), item.getId(), "bbs", item.getIsVerifyVideo(), item.getIsOpenBox(), item.getEasemobUsername());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                DynamicListApi.Bean.DynamicData item = (DynamicListApi.Bean.DynamicData) adapter.T().get(position);
                switch (view.getId()) {
                    case R.id.tv_dynamic_list_like:
                        // Passes the post id and the clicked position; toggleLike looks the row up
                        // again by that position.
                        toggleLike(item.getId(), position);
                        break;
                    case R.id.tv_dynamic_open_box:
                        // Set before either branch leaves the screen, so onResume reloads the list
                        // on return.
                        needRefresh = true;
                        // An open-box value of 1 goes to chat, or shows a toast instead when the
                        // easemob username is empty. Any other value opens OpenBoxActivity with
                        // the poster's id, nickname, age, gender, avatar and verify flag, plus
                        // "bbs" and false.
                        if (item.getIsOpenBox() == 1) {
                            if (TextUtils.isEmpty(item.getEasemobUsername())) {
                                toast("该用户暂未注册环信账号");
                            } else {
                                ChatActivity.start(getContext(), item.getEasemobUsername(), 1, item.getNickname());
                            }
                        } else {
                            OpenBoxActivity.start(getContext(), item.getUserId(), item.getNickname(), item.getAge(), item.getGender(), item.getAvatar(), item.getIsVerifyVideo(), "bbs", false);
                        }
                        break;
                    case R.id.iv_dynamic_avatar:
                        needRefresh = false;
                        PersonalCenterActivity.start(getContext(), item.getUserId(), item.getIsOpenBox(), "bbs");
                        break;
                }
            }
        });
        // The banner is requested only here. Pull-to-refresh and sexType changes reload the feed
        // but not the banner.
        loadBanner();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the current value of page and does not reset it to 1.
        if (needRefresh) loadData();
    }

    /**
     * Flips the like state only after the J callback runs, and never reads the returned bean. A
     * row with isLike 1 becomes 0 with one like fewer, and any other value becomes 1 with one like
     * more. For example, 5 likes on an unlike becomes 4.
     */
    private void toggleLike(int dynamicId, int position) {
        // The row object is captured before the request, so the callback edits that same object.
        final DynamicListApi.Bean.DynamicData item = adapter.T().get(position);
        EasyHttp.j(this)
                .a(new DynamicLikeApi()
                        .setId(dynamicId + "")
                        .setType("bbs"))
                .s(new HttpCallback<HttpData<DynamicLikeApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<DynamicLikeApi.Bean> data) {
                        if (item.getIsLike() == 1) {
                            item.setIsLike(0);
                            item.setLikes(item.getLikes() - 1);
                        } else {
                            item.setIsLike(1);
                            item.setLikes(item.getLikes() + 1);
                        }
                        // notifyDataSetChanged redraws every row, not only the one that was
                        // toggled.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void openArticle(String type) {
        EasyHttp.j(this)
                .a(new ArticlesApi()
                        .setType(type))
                .s(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void J(HttpData<String> data) {
                        BrowserActivity.start(getContext(), data.getData());
                    }
                });
    }

    /**
     * Asks for banners of type "1" with the default page and row counts. The returned list is
     * copied into bannerList, which the click delegate indexes later.
     */
    private void loadBanner() {
        EasyHttp.j(this)
                .a(new BannerApi()
                        .setType("1")
                        .withDefaultPage()
                        .withDefaultListRows())
                .s(new HttpCallback<HttpData<BannerApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<BannerApi.Bean> data) {
                        List<BannerApi.Bean.BannerData> bannerList = new ArrayList<>(data.getData().getData());
                        List<String> imagesUrl = new ArrayList<>();
                        // URLs are collected in list order, so banner position i corresponds to
                        // bannerList.get(i) in onBannerClick.
                        for (int i = 0; i < bannerList.size(); i++) {
                            imagesUrl.add(bannerList.get(i).getBannerImage());
                        }
                        banner.y(imagesUrl, null);
                        banner.setAdapter((banner1, view, model, position) -> loadBannerImage(banner1, view, model, position));
                        banner.setDelegate((banner1, view, model, position) -> onBannerClick(bannerList, banner1, view, model, position));
                    }

                    // Loads whatever model the banner passes, center-cropped, into the item view;
                    // the cast requires each banner item view to be an ImageView.
                    private void loadBannerImage(BGABanner banner, View view, Object model, int position) {
                        ImageView imageView = (ImageView) view;
                        ImageLoader.withContext(getContext())
                                .load(model)
                                .centerCrop()
                                .into(imageView);
                    }

                    private void onBannerClick(List<BannerApi.Bean.BannerData> bannerList, BGABanner banner, View view, Object model, int position) {
                        // A banner whose title matches the create-box text opens
                        // OpenBoxRulerActivity. Every other banner opens its URL in
                        // BrowserActivity.
                        if (bannerList.get(position).getBannerTitle().equals("创建盲盒")) {
                            startActivity(OpenBoxRulerActivity.class);
                        } else {
                            BrowserActivity.start(getContext(), bannerList.get(position).getBannerUrl());
                        }
                    }
                });
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets page and hands A1 a fresh empty list before loadData, so the old rows are
                // not kept while page 1 loads.
                page = 1;
                dataList = new ArrayList<>();
                adapter.A1(dataList);
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised first; loadData then handles any page above 1 as an append through n.
                page++;
                loadData();
            }
        });

        // Observes "sexType" events with this fragment as the lifecycle owner, and each event goes
        // to onSexTypeChanged.
        com.jeremyliao.liveeventbus.LiveEventBus
                .get("sexType", IndexTypePair.class)
                .observe(this, e -> onSexTypeChanged(e));
        needRefresh = true;
    }

    // Reloads the first page when the filter with index 1 changes
    private void onSexTypeChanged(IndexTypePair e) {
        // Events with any other index leave page, the list and sexType unchanged. For index 1, the
        // new type is stored before loadData so the request carries it.
        if (e.index == 1) {
            page = 1;
            dataList = new ArrayList<>();
            adapter.A1(dataList);
            sexType = e.type;
            loadData();
        }
    }

    private void loadData() {
        // Builds the request from page and sexType as they are at the moment of the call, with
        // sort "new" and type "bbs". page is read again when the response arrives.
        EasyHttp.j(this)
                .a(new DynamicListApi()
                        .setDefaultListRows()
                        .setPage(page + "")
                        .setSort("new")
                        .setType("bbs")
                        .setGender(sexType + "")
                )
                .s(new HttpCallback<HttpData<DynamicListApi.Bean>>(this) {
                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        // The value returned by PagingUtils.onPageFailed replaces page, so the
                        // next load-more builds on it.
                        page = PagingUtils.onPageFailed(refreshLayout, page);
                    }

                    @Override
                    public void J(HttpData<DynamicListApi.Bean> data) {
                        // A null response or a null data object is ignored, so no finishRefresh or
                        // finishLoadMore runs on those paths.
                        if (data != null) {
                            if (data.getData() != null) {
                                if (!data.getData().getData().isEmpty()) {
                                    // Example: after a refresh at page 1, ten posts go through
                                    // finishRefresh and A1. After a load-more to page 3, they go
                                    // through finishLoadMore and n.
                                    if (page <= 1) {
                                        refreshLayout.finishRefresh();
                                        adapter.A1(data.getData().getData());
                                    } else {
                                        refreshLayout.finishLoadMore();
                                        adapter.n(data.getData().getData());
                                    }
                                } else {
                                    // An empty page 1 passes dataList to A1 and emptyView to l1.
                                    // An empty later page only ends the load-more and leaves page
                                    // at its raised value.
                                    if (page <= 1) {
                                        refreshLayout.finishRefresh();
                                        adapter.A1(dataList);
                                        adapter.l1(emptyView);
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static field only if it still holds this fragment, so an instance that
        // getInstance created later is not dropped.
        if (instance == this) {
            instance = null;
        }
    }
}
