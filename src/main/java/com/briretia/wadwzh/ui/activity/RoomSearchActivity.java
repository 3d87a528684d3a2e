/*
 * Searches chat rooms, either by typed keyword or by tapping one of the room types shown in a
 * three-column grid. initData loads the types; a search always asks for page 1 with 20 rows, and a
 * non-null reply hides the type panel and shows the result panel, while clearing the text shows
 * the type panel again. Tapping a result reads and writes the static room state in RoomUtils to
 * decide whether to enter the room directly, return to the current room, or ask before switching,
 * and some branches post LiveEventBus events before finishing.
 */
package com.briretia.wadwzh.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.ClearEditText;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.RoomTypeApi;
import com.briretia.wadwzh.http.api.SearchRoomApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.adapter.RoomSearchAdapter;
import com.briretia.wadwzh.ui.adapter.RoomTypeAdapter;
import com.briretia.wadwzh.ui.bean.RoomTypeBean;
import com.briretia.wadwzh.ui.bean.SearchRoomBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import app.common.RoomUtils;
import app.ui.dialog.DialogListeners;

import java.util.ArrayList;
import java.util.List;

//房间搜索
public class RoomSearchActivity extends AppActivity {


    private ClearEditText searchEditText;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView roomListRecyclerView, typeRecyclerView;
    /**
     * This list is handed to the adapter when it is built; the adapter, not this field, is what
     * the search callback updates.
     */
    private List<SearchRoomBean.DataBean> searchResults;
    private List<RoomTypeBean> roomTypes;
    private RoomSearchAdapter roomSearchAdapter;
    private RoomTypeAdapter roomTypeAdapter;
    /**
     * Only one of these two panels is meant to be visible at a time; the search callback and the
     * text watcher switch between them.
     */
    private FrameLayout flRoomSearch, flSearchResult;//房间搜索, 房间搜索结果


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_search;
    }

    @Override
    public void initView() {
        typeRecyclerView = (RecyclerView) findViewById(R.id.rv_room_search_type);
        roomListRecyclerView = (RecyclerView) findViewById(R.id.rv_search_room_list);
        searchEditText = (ClearEditText) findViewById(R.id.et_search_content);
        flRoomSearch = (FrameLayout) findViewById(R.id.fl_room_search);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.rl_search_room_refresh);
        flSearchResult = (FrameLayout) findViewById(R.id.fl_room_search_result);


        // Loading more is off because searchRooms only ever requests the first page.
        refreshLayout.setEnableLoadMore(false);
        roomListRecyclerView.setLayoutManager(new LinearLayoutManager(this)); // 设置线性布局管理器
        searchResults = new ArrayList<>();
        roomSearchAdapter = new RoomSearchAdapter(searchResults); // 创建 Adapter 对象
        roomSearchAdapter.T0();
        roomListRecyclerView.setAdapter(roomSearchAdapter); // 设置 Adapter
        roomSearchAdapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                SearchRoomBean.DataBean searchRoom = (SearchRoomBean.DataBean) adapter.T().get(position);
                enterRoom(searchRoom);
            }
        });

        // Room types are laid out in a grid of 3 columns.
        typeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        roomTypes = new ArrayList<>();
        roomTypeAdapter = new RoomTypeAdapter(roomTypes);
        roomTypeAdapter.T0();
        typeRecyclerView.setAdapter(roomTypeAdapter);
        roomTypeAdapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                RoomTypeBean roomType = (RoomTypeBean) adapter.T().get(position);
                // A tapped type is searched by its name, but the edit text is left unchanged, so a
                // later pull-to-refresh searches the typed text rather than the type.
                searchRooms(roomType.getName());
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only empty text brings back the type panel; typing new text leaves the old
                // results in view until another search returns.
                if (TextUtils.isEmpty(charSequence)) {
                    flRoomSearch.setVisibility(View.VISIBLE);
                    flSearchResult.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void initData() {
        loadRoomTypes();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {//刷新时
                // With an empty keyword the indicator is closed at once, and searchRooms still
                // runs with an empty string, closing it again when the reply arrives.
                if (TextUtils.isEmpty(searchEditText.getText().toString())) {//关键词为空
                   refreshLayout.finishRefresh();
                }
                searchRooms(searchEditText.getText().toString());
            }
        });
    }


    @Override
    public void onRightClick(View view) {//搜索房间按钮
        String content = searchEditText.getText().toString();
        // The text is not trimmed, so a keyword of only spaces is still sent.
        if (!content.equals("")) {
            searchRooms(content);
        } else {
            toast("搜索内容不能为空");
        }
    }

    //搜索房间
    private void searchRooms(String keyWords) {
        // Every search sends page "1" and 20 rows, so results past the first 20 are never fetched.
        com.hjq.http.EasyHttp.j(this)
                .a(new SearchRoomApi().setKeyWords(keyWords).setListRows("20").setPage("1"))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<SearchRoomBean>>(this) {

                    @Override
                    public void J(HttpData<SearchRoomBean> data) {
                        // A null response leaves the panels unchanged.
                        if (data != null) {
                            flRoomSearch.setVisibility(View.GONE);
                            flSearchResult.setVisibility(View.VISIBLE);
                            // The room list sits one level inside the response model, hence the
                            // double getData.
                            roomSearchAdapter.A1(data.getData().getData());
                        }
                        // The refresh indicator is closed whether or not data was null.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        // The exception override also closes the indicator, so a failed refresh
                        // does not keep spinning.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    //加载房间类型
    private void loadRoomTypes() {
        com.hjq.http.EasyHttp.j(this)
                .a(new RoomTypeApi())
                .s(new com.hjq.http.listener.HttpCallback<HttpData<List<RoomTypeBean>>>(this) {

                    @Override
                    public void J(HttpData<List<RoomTypeBean>> data) {
                        // A null reply leaves the type grid empty, and nothing retries the load.
                        if (data != null) {
                            roomTypeAdapter.A1(data.getData());
                        }
                    }
                });
    }

    /**
     * Runs from the confirmation dialog built in enterRoom.
     */
    public void onDialogConfirm(SearchRoomBean.DataBean searchRoomBean, BaseDialog dialog) {
        notifyNewSearchAndFinish(searchRoomBean, dialog);
    }

    private void notifyNewSearchAndFinish(SearchRoomBean.DataBean searchRoomBean, BaseDialog dialog) {
        // The chosen room is posted on this key and the screen finishes; leaving the current room
        // and entering the new one happens in whatever subscribes to the key.
        LiveEventBus.get("XToastCloseEnterNewsearch").post(searchRoomBean);
        finish();
    }

    private void enterRoom(SearchRoomBean.DataBean searchRoomBean) {
        // Without cameraEnabled the chosen room becomes the current one; for example, picking room
        // id 42 sets currentRoomId to "42" before entering it.
        if (!RoomUtils.cameraEnabled) {
            RoomUtils.currentRoomId = String.valueOf(searchRoomBean.getId());
            RoomUtils.roomUniqueId = String.valueOf(searchRoomBean.getRoom_unique_id());
            RoomUtils.roomName = searchRoomBean.getRoom_name();
            RoomUtils.avatarUrl =  searchRoomBean.getRoom_image();
            RoomUtils.ownerId = String.valueOf(searchRoomBean.getUser_id());
            enterRoom(searchRoomBean.getId());
            finish();
            return;
        }
        // Choosing the room already stored as current posts 0 on "XToastCloseOpen" and finishes
        // without entering again.
        if (RoomUtils.currentRoomId.equals(String.valueOf(searchRoomBean.getId()))) {
            LiveEventBus.get("XToastCloseOpen").post(0);
            finish();
            return;
        }
        if (String.valueOf(searchRoomBean.getId()).equals(RoomUtils.currentRoomId)) {
            VoiceRoomActivity.start(getContext(), RoomUtils.userType, RoomUtils.currentRoomId, RoomUtils.roomUniqueId, RoomUtils.ownerId);
            xToast.cancel();
            RoomUtils.cameraEnabled = false;
            finish();
        } else {
            // Any other room while cameraEnabled is true needs confirmation, and confirming goes
            // on to onDialogConfirm.
            DialogListeners.Builder builder = new DialogListeners.Builder(getContext());
            builder.setMessage("进入该房间，并退出当前房间")
                    .setConfirmText("确定")
                    .setListener(dialog -> onDialogConfirm(searchRoomBean, dialog))
                    .show();
        }
    }
}
