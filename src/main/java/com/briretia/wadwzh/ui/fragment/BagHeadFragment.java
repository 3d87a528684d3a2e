/*
 * Shows the user's owned "head" props in a three-column grid with pull-to-refresh and paged
 * load-more, and applies an item when it is tapped. initView builds the views, the adapter, the
 * click listener and the empty view, and initData then sends the first request and attaches the
 * refresh and load-more listeners, so initView must run first. pageIndex is the shared paging
 * state: refresh and a successful apply reset it to 1, load-more increments it before requesting,
 * and after a failure it takes the value returned by PagingUtils.onPageFailed. One shared instance
 * is handed out by getInstance.
 */
package com.briretia.wadwzh.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.listener.HttpCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import app.common.PagingUtils;
import app.common.RoomUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.http.api.MyBagApi;
import com.briretia.wadwzh.http.api.PropstoreUserApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.MyBagActivity;
import com.briretia.wadwzh.ui.adapter.MyBagHeadAndCarAdapter;
import com.briretia.wadwzh.ui.bean.MyBagGiftBean;
import com.briretia.wadwzh.ui.bean.VoiceRoomMemberBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BagHeadFragment extends AppFragment<MyBagActivity> {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MyBagHeadAndCarAdapter adapter;
    private List<MyBagGiftBean.DataBean> gifts;
    /**
     * Page number sent with each request, starting at 1. requestGifts reads it again when the
     * response arrives rather than capturing it at send time, so the first-page or later-page
     * branch depends on its value at that moment.
     */
    private int pageIndex = 1;
    /**
     * onDestroy clears this only when it still points at the fragment being destroyed, so a newer
     * instance stored here is not lost.
     */
    private static BagHeadFragment instance;
    private View emptyView;

    /**
     * Creates the fragment lazily on the first call. Every later call returns that same shared
     * instance until it is destroyed.
     */
    public static BagHeadFragment getInstance() {
        if (instance != null) {
            return instance;
        } else {
            instance = new BagHeadFragment();
            return instance;
        }
    }

    /**
     * Sends the item's id as a string to PropstoreUserApi. In J it shows the returned message,
     * stores the item's prop image as the user's header prop and posts 1 on "updata_user_info".
     * When RoomUtils.roomState is non-null, it also updates this user's member entry in the
     * channel and sends message type 20 with the image to the channel. It then reloads the list
     * from page 1.
     */
    private void useGift(MyBagGiftBean.DataBean gift) {
        com.hjq.http.EasyHttp.j(this)
                .a(new PropstoreUserApi()
                        .setMypurchasedId(gift.getId()+""))
                .s(new HttpCallback<HttpData<Object>>(this) {
                    @Override
                    public void J(HttpData<Object> data) {
                        toast(data.getMessage());
                        SpConfigUtils.setHeaderProp(gift.getProp_image());
                        LiveEventBus.get("updata_user_info").post(1);
                        if (RoomUtils.roomState != null) {
                            // The member is looked up by the current user's id converted to a
                            // string.
                            VoiceRoomMemberBean memberBean = RoomUtils.roomState.getChannelBean().getMember(SpConfigUtils.getUserId()+"");
                            memberBean.setHeaderProp(gift.getProp_image());
                            RoomUtils.roomState.getChannelBean().updateMember(memberBean);
                            RoomUtils.roomState.sendMessageToChannel(20,gift.getProp_image());
                        }
                        // This reset matches the pull-to-refresh handler: with pageIndex at 1, the
                        // next response takes the first-page branch.
                        pageIndex = 1;
                        gifts = new ArrayList<>();
                        adapter.A1(gifts);
                        requestGifts();
                    }
                });
    }

    /**
     * Requests page pageIndex with 20 items of type "head". At pageIndex <= 1 the returned list is
     * set into the adapter, and an empty first page also sets emptyView. A later page is added to
     * the adapter, or only ends load-more if it came back empty. A null response or null data
     * is taken as a failed request.
     */
    private void requestGifts() {
        com.hjq.http.EasyHttp.j(this)
                .a(new MyBagApi()
                        .setType("head")
                        .setListRows("20")
                        .setPage(String.valueOf(pageIndex)))
                .s(new HttpCallback<HttpData<MyBagGiftBean>>(this) {
                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        // pageIndex is overwritten with whatever PagingUtils.onPageFailed returns
                        // for this layout and page.
                        pageIndex = PagingUtils.onPageFailed(refreshLayout, pageIndex);
                    }

                    @Override
                    public void J(HttpData<MyBagGiftBean> data) {
                        if (data != null && data.getData() != null) {
                            if (!data.getData().getData().isEmpty()) {
                                // Example: a refresh sets pageIndex to 1, so its items go to A1
                                // and the refresh indicator stops. A load-more after page 1
                                // arrives with pageIndex 2, so its items go to n and
                                // finishLoadMore is called instead.
                                if (pageIndex <= 1) {
                                    adapter.A1(data.getData().getData());
                                    refreshLayout.finishRefresh();
                                } else {
                                    adapter.n(data.getData().getData());
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                // An empty first page still hands the empty list to A1 before
                                // emptyView is given to l1. An empty later page only stops
                                // load-more, and pageIndex stays at the page that came back empty.
                                if (pageIndex <= 1) {
                                    adapter.A1(data.getData().getData());
                                    adapter.l1(emptyView);
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }

                        } else {
                            // A null response or null body takes the same path as T0.
                            pageIndex = PagingUtils.onPageFailed(refreshLayout, pageIndex);
                        }
                    }
                });
    }


    @Override
    public void initData() {
        requestGifts();
        // Refresh starts from page 1 and hands A1 a fresh empty list before requesting, so rows
        // from earlier pages are not shown while the new first page loads.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                gifts = new ArrayList<>();
                adapter.A1(gifts);
                requestGifts();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so requestGifts asks for the next page; for
                // example, after the first page, load-more requests page 2.
                ++pageIndex;
                requestGifts();
            }
        });
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.bag_head_smart);
        recyclerView = findViewById(R.id.bag_head_rv);
        gifts = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new MyBagHeadAndCarAdapter(R.layout.item_me_packsack, gifts);
        adapter.T0();
        recyclerView.setAdapter(adapter);
        adapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from adapter.T() at the clicked position and cast to the item
                // bean type before useGift applies it.
                MyBagGiftBean.DataBean gift = (MyBagGiftBean.DataBean) adapter.T().get(position);
                useGift(gift);
            }
        });
        // Inflated once with no parent and reused for every empty first page.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_default_no_data, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bag_head;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
