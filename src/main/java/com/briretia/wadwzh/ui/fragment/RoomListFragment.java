/*
 * Shows a paged list of voice rooms for the type id passed to newInstance, with a banner strip
 * above it. Each onResume reloads page 1 and replaces the list, and pull-to-refresh clears the
 * list and reloads page 1. Pulling up asks for the next 20-row page only while the item count is a
 * multiple of 20. loadMode records which gesture started a request, so the reply can append or
 * replace and close the matching indicator. Tapping a room goes through enterRoom, which reads and
 * writes the shared RoomUtils state to choose between entering, signalling the open room, or
 * asking before switching rooms.
 */
package com.briretia.wadwzh.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.common.PagingUtils;
import app.common.RoomUtils;
import app.imageload.ImageLoader;
import app.ui.dialog.DialogListeners;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.TitleBarFragment;
import com.briretia.wadwzh.http.api.ArticlesApi;
import com.briretia.wadwzh.http.api.BannerApi;
import com.briretia.wadwzh.http.api.VoiceRoomListApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.activity.BrowserActivity;
import com.briretia.wadwzh.ui.activity.HomeActivity;
import com.briretia.wadwzh.ui.activity.OpenBoxRulerActivity;
import com.briretia.wadwzh.ui.activity.VoiceRoomActivity;
import com.briretia.wadwzh.ui.adapter.VoiceRoomListAdapter;
import com.briretia.wadwzh.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-房间列表
 */
public class RoomListFragment extends TitleBarFragment<HomeActivity> {

    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private VoiceRoomListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private BGABanner banner;
    //加载模式
    private String loadMode = MODE_NONE;
    //无加载
    public static final String MODE_NONE = "";
    //下拉加载
    public static final String MODE_REFRESH = "Refresh";
    //上啦加载
    public static final String MODE_LOAD_MORE = "LoadMore";
    //页码、默认从第一页开始
    private int page = 1;

    private static RoomListFragment instance = null;
    /**
     * Stores the type id under "id"; loadRooms reads it back as the type filter. The static field
     * is overwritten on every call, so it holds only the most recently created fragment, until that
     * one is destroyed.
     */
    public static RoomListFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        instance = new RoomListFragment();
        instance.setArguments(bundle);
        return instance;
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_list;
    }

    @Override
    public void initView() {
        statusLayout = (StatusLayout) findViewById(R.id.sl_voice_room_list);
        recyclerView = (RecyclerView) findViewById(R.id.rv_voice_room_list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.room_list_smart);
        adapter = new VoiceRoomListAdapter(getContext());
        // Each row click hands the adapter item at that position to enterRoom.
        adapter.setOnItemClickListener((recyclerView1, itemView, position) ->
                enterRoom(adapter.getItem(position)));
        recyclerView.setAdapter(adapter);
        banner = findViewById(R.id.room_list_banner);
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // A full last page is taken to mean more may follow. With 40 items, page goes from
                // 2 to 3 and loads; with 35 items, the indicator closes and the no-more-data toast
                // shows. An empty list also passes, since 0 % 20 is 0.
                if(adapter.getItemCount() % 20 == 0){
                    page++;
                    loadMode = MODE_LOAD_MORE;
                    loadRooms();
                }else {
                    refreshLayout.finishLoadMore();
                    toast(getString(R.string.common_not_more_data));
                }
            }
        });
        loadBanners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming always restarts from page 1 in MODE_NONE, so the reply replaces whatever rows
        // the adapter held and closes no indicator.
        page = 1;
        loadMode = MODE_NONE;
        loadRooms();
    }

    @Override
    public boolean needsImmersionBar() {
        return !super.needsImmersionBar();
    }

    private void openArticle(String id) {
        // Asks ArticlesApi for the given type and opens BrowserActivity with the string it
        // returns.
        EasyHttp.j(this)
                .a(new ArticlesApi().setType(id))
                .s(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void J(HttpData<String> httpData) {
                        BrowserActivity.start(getContext(),httpData.getData());
                    }
                });
    }

    /**
     * Requests page `page` (20 rows) for this fragment's type id; a load-more appends the reply, other loads replace the list,
     * then closes whichever indicator matches loadMode.
     */
    private void loadRooms(){
        EasyHttp.j(this)
                .a(new VoiceRoomListApi()
                        .setListRows("20")
                        .setPage(String.valueOf(page))
                        .setTypeNav(getString("id")))
                .s(new HttpCallback<HttpData<VoiceRoomListApi.Bean>>(this) {
                    @Override
                    public void T0(Exception e) {
                        // Given an exception, T0 keeps the base handling, then passes the current
                        // page to PagingUtils.onPageFailed and stores the result back in page.
                        super.T0(e);
                        page = PagingUtils.onPageFailed(refreshLayout, page);
                    }

                    @Override
                    public void J(HttpData<VoiceRoomListApi.Bean> data) {
                        List<VoiceRoomListApi.Bean.VoiceRoomData> items = new ArrayList<>();
                        items.addAll(data.getData().getData());
                        // Only a load-more appends; MODE_NONE and MODE_REFRESH both replace the
                        // adapter data with this page.
                        if (MODE_LOAD_MORE.equals(loadMode)) adapter.addData(data.getData().getData());
                        else adapter.setData(data.getData().getData());
                        //加载完成
                        switch (loadMode){
                            case MODE_REFRESH:
                                refreshLayout.finishRefresh();
                                toast(getString(R.string.common_refresh_complete));
                                break;
                            case MODE_LOAD_MORE:
                                refreshLayout.finishLoadMore();
                                toast(getString(R.string.common_load_complete));
                                break;
                            // MODE_NONE closes no indicator and shows no toast.
                            case MODE_NONE:
                        }
                    }
                });
    }
    private void onRefresh(RefreshLayout refreshLayout) {
        // Clearing first empties the list at once; the page-1 reply then fills it again.
        adapter.clearData();
        page = 1;
        loadMode = MODE_REFRESH;
        loadRooms();
    }
    private void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        enterRoom(adapter.getItem(position));
    }

    /**
     * 关闭上一个进房页面
     */
    public static void postCloseEnterEvent(VoiceRoomListApi.Bean.VoiceRoomData data,BaseDialog dialog) {
        // Posts the chosen room data on the "XToastCloseEnterNew" LiveEventBus key for any
        // observer of that key.
        com.jeremyliao.liveeventbus.LiveEventBus.get("XToastCloseEnterNew").post(data);
    }
    private void enterRoom(VoiceRoomListApi.Bean.VoiceRoomData data) {
        // With RoomUtils.cameraEnabled clear, the tapped room's id, unique id, name, image and
        // owner become the current room in RoomUtils. HomeActivity.enterRoom is then called with
        // its id.
        if (!RoomUtils.cameraEnabled) {
            RoomUtils.currentRoomId = String.valueOf(data.getId());
            RoomUtils.roomUniqueId = String.valueOf(data.getRoomUniqueId());
            RoomUtils.roomName = data.getRoomName();
            RoomUtils.avatarUrl = data.getRoomImage();
            RoomUtils.ownerId = String.valueOf(data.getUserId());
            getAttachActivity().enterRoom(data.getId());
        } else if (RoomUtils.currentRoomId.equals(String.valueOf(data.getId()))){
            com.jeremyliao.liveeventbus.LiveEventBus.get("XToastCloseOpen").post(0);
        } else {
            if(String.valueOf(data.getId()).equals(RoomUtils.currentRoomId)){
                VoiceRoomActivity.start(getContext(),RoomUtils.userType,RoomUtils.currentRoomId,RoomUtils.roomUniqueId,RoomUtils.ownerId);
                getAttachActivity().xToast.cancel();
                RoomUtils.cameraEnabled = false;
                return;
            }
            // With the flag set and a different room tapped, confirming posts the tapped room
            // through postCloseEnterEvent.
            new DialogListeners.Builder(getContext())
                    .setMessage("进入该房间，并退出当前房间")
                    .setConfirmText("确定")
                    .setListener(dialog -> postCloseEnterEvent(data, dialog))
                    .show();
        }
    }

    private void loadBanners() {
        EasyHttp.j(this)
                .a(new BannerApi()
                        .setType("2")
                        .withDefaultPage()
                        .withDefaultListRows())
                .s(new HttpCallback<HttpData<BannerApi.Bean>>(this){
                    @Override
                    public void J(HttpData<BannerApi.Bean> httpData) {
                        // imgs is built in the same order as datas, so one banner position indexes
                        // both the image and its BannerData.
                        List<BannerApi.Bean.BannerData> datas = new ArrayList<>();
                        datas.addAll(httpData.getData().getData());
                        List<String> imgs = new ArrayList<>();
                        for (int i = 0;i < datas.size();i++){
                            imgs.add(datas.get(i).getBannerImage());
                        }
                        banner.y(imgs, null);
                        banner.setAdapter((banner1, itemView, model, position) -> {
                            ImageLoader.withContext(getContext())
                                    .load(model)
                                    .centerCrop()
                                    .into((ImageView) itemView);
                        });
                        banner.setDelegate((banner12, itemView, model, position) -> {
                            // A banner titled "创建盲盒" opens OpenBoxRulerActivity; any other banner
                            // opens BrowserActivity on its bannerUrl.
                            if(datas.get(position).getBannerTitle().equals("创建盲盒")){
                                startActivity(OpenBoxRulerActivity.class);
                            }else {
                                BrowserActivity.start(getContext(),datas.get(position).getBannerUrl());
                            }
                        });
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points at this fragment.
        if (instance == this) {
            instance = null;
        }
    }
}
