/*
 * Shows the room directory as a tab pager and opens or creates the user's own voice room. initData
 * asks the server for room types, then builds one RoomListFragment per type behind a leading "全部"
 * tab with type id "0", and keeps the tab text styling in step with the selected page. The right
 * title button uses the shared RoomUtils state to pick one of three paths: reopen the room already
 * in use, ask before leaving it, or ask the server through checkRoomExists whether the user has a
 * room. getInstance hands out one static instance, and it is cleared only when that same fragment
 * is destroyed.
 */
package com.briretia.wadwzh.ui.fragment;

import android.graphics.Typeface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.common.RoomUtils;
import app.ui.dialog.DialogListeners;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.TitleBarFragment;
import com.briretia.wadwzh.http.api.RoomExistsApi;
import com.briretia.wadwzh.http.api.RoomTypeApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.CreateRoomTipsActivity;
import com.briretia.wadwzh.ui.activity.HomeActivity;
import com.briretia.wadwzh.ui.activity.RoomSearchActivity;
import com.briretia.wadwzh.ui.activity.VoiceRoomActivity;
import com.briretia.wadwzh.ui.adapter.FragmentTabAdapter;
import com.briretia.wadwzh.ui.bean.RoomTypeBean;
import com.briretia.wadwzh.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class RoomFragment extends TitleBarFragment<HomeActivity> {
    private SlidingTabLayout tabLayout;
    private CustomViewPager viewPager;
    /**
     * Filled in step with titles by loadRoomTypes, so index i of both lists is the same tab.
     * initView creates this list, so it must run before the room-type reply arrives.
     */
    private ArrayList<Fragment> fragments;
    private FragmentTabAdapter adapter;
    public List<String> titles;
    private String[] tabNames = {};

    /**
     * Returns one shared fragment, created on the first call; later calls return the same object
     * until it is destroyed, so its fields and child fragments persist between uses.
     */
    public static RoomFragment getInstance() {
        if (instance == null) {
            instance = new RoomFragment();
        }
        return instance;
    }

    private static RoomFragment instance = null;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_room;
    }

    @Override
    public void initView() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tl_bottom);
        viewPager = (CustomViewPager) findViewById(R.id.mainViewPager);
        fragments = new ArrayList<>();
    }

    @Override
    public void initData() {
        loadRoomTypes();
    }

    @Override
    public void onLeftClick(View v) {
        startActivity(RoomSearchActivity.class);
    }

    @Override
    public void onRightClick(View v) {
        // When RoomUtils.cameraEnabled is set, the room id saved in SpConfigUtils is compared with
        // RoomUtils.currentRoomId. Equal ids reopen VoiceRoomActivity with the stored RoomUtils
        // values, cancel the attach activity's xToast and clear the flag.
        if (RoomUtils.cameraEnabled) {
            if (SpConfigUtils.getRoomId().equals(RoomUtils.currentRoomId)) {
                VoiceRoomActivity.start(getContext(), RoomUtils.userType, RoomUtils.currentRoomId, RoomUtils.roomUniqueId, RoomUtils.ownerId);
                getAttachActivity().xToast.cancel();
                RoomUtils.cameraEnabled = false;
            } else {
                // Different ids: confirming the dialog runs onRetryClick, which leaves the current
                // room and then checks the user's own room.
                new DialogListeners.Builder(getContext())
                        .setMessage("创建新房间，并退出当前房间")
                        .setConfirmText("确定")
                        .setListener(dialog -> onRetryClick(dialog))
                        .show();
            }
        } else {
            // With the flag clear, the server check runs straight away.
            checkRoomExists();
        }
    }


    public void onRetryClick(BaseDialog dialog) {
        // HomeActivity.exitRoom is called before checkRoomExists, so the current room is left
        // before the room check is requested.
        getAttachActivity().exitRoom();
        checkRoomExists();
    }

    @Override
    public boolean needsImmersionBar() {
        // Returns the opposite of the TitleBarFragment default.
        return !super.needsImmersionBar();
    }

    /**
     * 判断直播间是否存在
     */
    private void checkRoomExists() {
        // The reply's isAllow and isExists codes pick the path. isAllow 1 with isExists 0 opens
        // CreateRoomTipsActivity, and isAllow 1 with any other isExists enters the existing room.
        // isAllow other than 0 or 1 shows a toast, while isAllow 0 or a null reply does nothing.
        EasyHttp.j(this)
                .a(new RoomExistsApi())
                .s(new HttpCallback<HttpData<RoomExistsApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<RoomExistsApi.Bean> resultData) {
                        if (resultData != null) {
                            if (resultData.getData().getIsAllow() == 1) {
                                if (resultData.getData().getIsExists() == 0) {
                                    //没创建房间过，跳去创建房间页面
                                    startActivity(CreateRoomTipsActivity.class);
                                } else {
                                    //有房间直接跳转
                                    SpConfigUtils.setRoomId(String.valueOf(resultData.getData().getId()));
                                    // The room fields are copied into RoomUtils, with ownerId set
                                    // to the user id stored in SpConfigUtils and userType 0. Later
                                    // clicks here and in RoomListFragment therefore read this room
                                    // as the current one.
                                    RoomUtils.currentRoomId = String.valueOf(resultData.getData().getId());
                                    RoomUtils.roomUniqueId = String.valueOf(resultData.getData().getRoomUniqueId());
                                    RoomUtils.roomName = resultData.getData().getRoomName();
                                    RoomUtils.avatarUrl = resultData.getData().getRoomImage();
                                    RoomUtils.ownerId = String.valueOf(SpConfigUtils.getUserId());
                                    RoomUtils.userType = 0;
                                    VoiceRoomActivity.start(getContext(), RoomUtils.userType, RoomUtils.currentRoomId, RoomUtils.roomUniqueId, RoomUtils.ownerId);
                                }
                            } else if (resultData.getData().getIsAllow() != 0) {
                                //无法创建房间
                                toast("暂时无法创建房间");
                            }
                        }
                    }
                });
    }

    private void loadRoomTypes() {
        EasyHttp.j(this)
                .a(new RoomTypeApi())
                .s(new HttpCallback<HttpData<List<RoomTypeBean>>>(this) {
                    @Override
                    public void J(HttpData<List<RoomTypeBean>> resultData) {
                        if (resultData != null) {
                            // A fresh titles list starts with "全部", paired with a RoomListFragment
                            // for type "0". Each server type then adds its name and a fragment for
                            // its id, so three types give four tabs and the type at reply index 2
                            // becomes tab 3.
                            titles = new ArrayList<>();
                            titles.add("全部");
                            fragments.add(RoomListFragment.newInstance("0"));
                            for (int i = 0; i < resultData.getData().size(); i++) {
                                titles.add(resultData.getData().get(i).getName());
                                fragments.add(RoomListFragment.newInstance(resultData.getData().get(i).getId() + ""));
                            }
                            viewPager.setScanScroll(true);
                            adapter = new FragmentTabAdapter(getChildFragmentManager(), fragments, titles);
                            viewPager.setAdapter(adapter);
                            tabLayout.setViewPager(viewPager);
                            // Selecting a tab moves the pager to that position through b; a is
                            // left empty.
                            tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
                                @Override
                                public void b(int position) {
                                    viewPager.setCurrentItem(position);
                                }

                                @Override
                                public void a(int position) {

                                }
                            });
                            // 设置首个标签的文字大小和字体
                            tabLayout.j(0).setTextSize(20);
                            tabLayout.j(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            tabLayout.setIndicatorCornerRadius(2);

                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int i, float v, int i1) {
                                }

                                @Override
                                public void onPageSelected(int i) {
                                    // Restyles every tab on each page change: the selected index
                                    // gets size 20 bold and all others 16 normal, matching the
                                    // look given to tab 0 above. titles.size() bounds the loop, so
                                    // it has to equal the number of tabs.
                                    for (int a = 0; a < titles.size(); a++) {
                                        if (a == i) {
                                            tabLayout.j(a).setTextSize(20);
                                            tabLayout.j(a).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                        } else {
                                            tabLayout.j(a).setTextSize(16);
                                            tabLayout.j(a).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                        }
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int i) {

                                }
                            });
                            // Pager and tab strip both start on the first tab, the "全部" list.
                            viewPager.setCurrentItem(0);
                            tabLayout.setCurrentTab(0);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points at this fragment, so a newer
        // instance is kept.
        if (instance == this) {
            instance = null;
        }
    }
}
