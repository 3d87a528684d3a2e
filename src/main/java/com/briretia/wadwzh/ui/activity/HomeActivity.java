/*
 * Runs the app's main screen: a ViewPager of tab fragments driven by a bottom RecyclerView
 * navigation bar, with three or five tabs depending on CardConfig.isVis. initData builds both
 * adapters so that bar position i and page i always match, then starts several EasyHttp requests
 * (profile, card prices, update check, RTM token, wallet) whose callbacks write results into
 * SpConfigUtils and CardConfig. Tab changes go through selectTab, which moves the pager and the
 * bar highlight together, and the message tab's badge is rebuilt from the IM unread count each
 * time conversations reload. The activity subscribes to EventBusHelper events, a LiveEventBus key
 * and an RTM listener, and onDestroy relies on the objects that initView and initData created.
 */
package com.briretia.wadwzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.storage.db.UserDao;
import app.event.EventBusHelper;
import app.common.RtmManager;
import com.app.common.helper.DoubleClickHelper;
import app.db.AppHolder;
import com.app.common.manager.RtmCallManager;
import com.app.common.manager.RtmLoginManager;
import com.app.common.ui.dialog.EditProfileHintDialog;
import app.ui.dialog.RecommendDialogs;
import com.app.common.ui.dialog.UpdateDialog;

import cn.jzvd.Jzvd;

import com.hjq.base.FragmentPagerAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.AppApplication;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.app.EaseImUtil;
import com.briretia.wadwzh.http.api.BoxCardConfigApi;
import com.briretia.wadwzh.http.api.OppoVersionApi;
import com.briretia.wadwzh.http.api.RecommendUserApi;
import com.briretia.wadwzh.http.api.SayhelloToUsersApi;
import com.briretia.wadwzh.http.api.UpdataAppApi;
import com.briretia.wadwzh.http.api.UserInfoApi;
import com.briretia.wadwzh.http.api.WalletInfoApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.socket.VoiceCallService;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.adapter.NavigationAdapter;
import com.briretia.wadwzh.ui.bean.AppBroadcastNoticBean;
import com.briretia.wadwzh.ui.bean.CardConfigBean;
import com.briretia.wadwzh.ui.bean.NewVersionBean;
import com.briretia.wadwzh.ui.bean.UserInfoBean;
import com.briretia.wadwzh.ui.fragment.BlindBoxFragment;
import com.briretia.wadwzh.ui.fragment.DynamicFragment;
import com.briretia.wadwzh.ui.fragment.MessageFragment;
import com.briretia.wadwzh.ui.fragment.MineFragment;
import com.briretia.wadwzh.ui.fragment.RoomFragment;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.util.List;
import java.util.Map;

/**
 * desc   : 应用主页
 */
public final class HomeActivity extends AppActivity
        implements NavigationAdapter.OnTabSelectedListener ,EventBusHelper.EventCallback
{

    /**
     * Bundle key under which onSaveInstanceState stores the current pager index and
     * onRestoreInstanceState reads it back.
     */
    private static final String KEY_FRAGMENT_INDEX = "fragmentIndex";
    /**
     * Extra key for the fragment class to show; startWithFragment writes it and onNewIntent reads
     * it to pick a tab.
     */
    private static final String KEY_FRAGMENT_CLASS = "fragmentClass";

    /**
     * Requests the BlindBoxFragment tab, which exists only in the five-tab layout; if
     * getFragmentIndex reports -1 for it, selectTab leaves the current tab unchanged.
     */
    public static void start(Context context) {
        startWithFragment(context, BlindBoxFragment.class);
    }

    /**
     * New-message sound player; it is non-null only while a sound is playing, so a second message
     * during playback produces no sound.
     */
    private MediaPlayer mediaPlayer;
    private ViewPager viewPager;
    private RecyclerView navigationList;

    /**
     * Its item order must match fragmentAdapter's page order, because a tab position is used
     * directly as a pager index.
     */
    private NavigationAdapter navigationAdapter;
    private FragmentPagerAdapter<AppFragment<?>> fragmentAdapter;

    /**
     * Profile-completion prompt created in loadUserInfo; it is kept as a field so that its button
     * listener and the static getDialog/setDialog helpers can reach it.
     */
    private EditProfileHintDialog dialog;

    /**
     * Passes the fragment class as a Serializable extra; a context that is not an Activity has no
     * task to launch into, so FLAG_ACTIVITY_NEW_TASK is added in that case.
     */
    public static void startWithFragment(Context context, Class<? extends AppFragment<?>> fragmentClass) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(KEY_FRAGMENT_CLASS, fragmentClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    @NonNull
    public ImmersionBar createImmersionBar() {
        return super.createImmersionBar()
                .navigationBarColor(R.color.white);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_activity;
    }

    /**
     * Taken from the application's RtmManager in initData; the listener's logout path reaches it
     * through getRtmClient.
     */
    private RtmClient rtmClient;
    /**
     * Held so that onDestroy removes the same listener instance that initData added.
     */
    private RtmEventListener rtmListener;

    private RtmManager rtmManager;

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp_home_pager);
        navigationList = findViewById(R.id.rv_home_navigation);
        // Registers for EventBusHelper callbacks in onEvent; the matching unregister is in
        // onDestroy.
        registerEventBus();
        Log.e("设备厂商=", DeviceUtils.getManufacturer());
    }

    @Override
    public boolean onTabSelected(int position) {
        // Positions 0 to 4 move the pager to that page and return true; any other position returns
        // false and leaves the page unchanged.
        if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4) {
            viewPager.setCurrentItem(position);
            return true;
        }
        return false;
    }

    @Override
    public void initData() {
        VoiceCallService.start(this);
        this.navigationAdapter = new NavigationAdapter(this);
        fragmentAdapter = new FragmentPagerAdapter<>(this);
        // False builds three tabs (square, chat, mine); true builds five (home, square, live room,
        // messages, mine). In each branch the navigation items and the fragments are added in the
        // same order.
        if (!CardConfig.isVis) {
            navigationAdapter.addItem(new NavigationAdapter.NavigationItem("盒星球",
                    ContextCompat.getDrawable(this, R.drawable.home_found_selector)));
            navigationAdapter.addItem(new NavigationAdapter.NavigationItem("聊天",
                    ContextCompat.getDrawable(this, R.drawable.home_message_selector)));
            navigationAdapter.addItem(new NavigationAdapter.NavigationItem("我的",
                    ContextCompat.getDrawable(this, R.drawable.home_me_selector)));
            navigationAdapter.setOnTabSelectedListener(this);
            navigationList.setAdapter(navigationAdapter);
            fragmentAdapter.addFragment(DynamicFragment.create());
            fragmentAdapter.addFragment(MessageFragment.newInstance());
            fragmentAdapter.addFragment(MineFragment.newInstance());
            viewPager.setAdapter(fragmentAdapter);
        } else {
            // Until sayHelloTo stores the first-open flag as "YES", each launch in this layout
            // opens the guide screen and fetches recommended users.
            if (!SpConfigUtils.getIsFirstOpen().equals("YES")){
                startActivity(GuideActivity.class);
                loadRecommendUsers();
            }
            navigationAdapter.addItem(new NavigationAdapter.NavigationItem("首页",
                    ContextCompat.getDrawable(this, R.drawable.home_home_selector)));
            navigationAdapter.addItem(new NavigationAdapter.NavigationItem("广场",
                    ContextCompat.getDrawable(this, R.drawable.home_found_selector)));
            // The centre tab has an empty title and only an icon; updateMessageBadge matches tabs
            // by title, so it never treats this one as the message tab.
            navigationAdapter.addItem(new NavigationAdapter.NavigationItem("",
                    ContextCompat.getDrawable(this, R.drawable.nav_living)));

            navigationAdapter.addItem(new NavigationAdapter.NavigationItem("消息",
                    ContextCompat.getDrawable(this, R.drawable.home_message_selector)));
            navigationAdapter.addItem(new NavigationAdapter.NavigationItem("我的",
                    ContextCompat.getDrawable(this, R.drawable.home_me_selector)));
            navigationAdapter.setOnTabSelectedListener(this);
            navigationList.setAdapter(navigationAdapter);

            fragmentAdapter.addFragment(BlindBoxFragment.newInstance());
            fragmentAdapter.addFragment(DynamicFragment.create());
            fragmentAdapter.addFragment(RoomFragment.getInstance());
            fragmentAdapter.addFragment(MessageFragment.newInstance());
            fragmentAdapter.addFragment(MineFragment.newInstance());
            viewPager.setAdapter(fragmentAdapter);
        }

        loadUserInfo();
        // Sends the launching intent through the same path as later intents; this must come after
        // setAdapter because it asks fragmentAdapter for a page index.
        onNewIntent(getIntent());

        loadBoxCardConfig();

        checkAppUpdate();

        // The listener is added before the token request starts, so it is already in place when
        // the token callback logs in to RTM.
        rtmManager = AppApplication.getInstance().getChatManager();
        rtmClient = rtmManager.getRtmClient();
        rtmListener = new RtmEventListener();
        rtmManager.addListener(rtmListener);

        requestRtmToken();

        // The LiveEventBus subscription is bound to this activity's lifecycle.
        registerBroadcastObservers();//注册广播方法
        loadWalletInfo();

    }

    /**
     * Fetches an RTM token from user/get_agora_rtmtoken; the callback stores the token through
     * SpConfigUtils before it calls RtmLoginManager.login() and then initialises RtmCallManager.
     */
    private void requestRtmToken() {
        EasyHttp.j(this)
                .c("user/get_agora_rtmtoken")
                .s(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void J(HttpData<String> data) {
                        SpConfigUtils.setRtmToken(data.getData());
                        RtmLoginManager.getInstance(getContext()).login();
                        RtmCallManager.getInstance(getContext()).init();
                    }
                });

    }

    //检查APP版本更新
    private void checkAppUpdate() {
        EasyHttp.j(this)
                .a(new UpdataAppApi().selectAndroidPlatform())
                .s(new HttpCallback<HttpData<UpdataAppApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<UpdataAppApi.Bean> data) {
                        // A server version code higher than the installed one opens a forced
                        // update dialog; for example, 12 against an installed 11 shows it, while
                        // an equal or lower code shows nothing.
                        if (data.getData().getVersion() > AppUtils.getAppVersionCode()) {
                            new UpdateDialog.Builder(getActivity())
                                    .setVersionName(AppUtils.getAppVersionName())
                                    .setForceUpdate(true)
                                    .setContent(data.getData().getContent())
                                    .setDownloadUrl(data.getData().getUrl())
                                    .show();
                        }
                    }
                });
    }

    /**
     * 请求用户信息
     */
    private void loadUserInfo() {

        // Fetches the signed-in user's profile using the stored user id turned into a string, then
        // copies the fields into SpConfigUtils.
        EasyHttp.j(this).a(new UserInfoApi().setUserId(SpConfigUtils.getUserId() + ""))
                .s(new HttpCallback<HttpData<UserInfoBean>>(this) {
                    @Override
                    public void J(HttpData<UserInfoBean> data) {
                        if (data != null) {
                            // is_verify_video is stored twice: as a boolean that is true only for
                            // the value 1, and as its raw value in string form through setIsVer.
                            SpConfigUtils.setAuth(data.getData().getIs_verify_video() == 1);
                            SpConfigUtils.setGoddess(data.getData().getIs_beauty() + "");
                            SpConfigUtils.setIsVip(data.getData().getVip_level());
                            SpConfigUtils.setIsVer(data.getData().getIs_verify_video() + "");
                            SpConfigUtils.setLevelWealth(data.getData().getWealth_level());
                            SpConfigUtils.setLevelCharm(data.getData().getCharm_level());
                            SpConfigUtils.setAvatar(data.getData().getAvatar());
                            // A missing prop is stored as an empty string, so any prop image saved
                            // earlier is overwritten rather than kept.
                            if (data.getData().getHeader_prop() != null) {
                                SpConfigUtils.setHeaderProp(data.getData().getHeader_prop().getProp_image());
                            } else {
                                SpConfigUtils.setHeaderProp("");
                            }
                            if (data.getData().getCar_prop() != null) {
                                SpConfigUtils.setPropImage(data.getData().getCar_prop().getProp_image());
                            } else {
                                SpConfigUtils.setPropImage("");
                            }
                            // If the IM client has no earlier login, it logs in with the stored
                            // credentials; otherwise it posts event 0 so that onEvent runs the
                            // same post-login work (reload conversations, push own profile).
                            if (!EaseImUtil.getInstance().isLoggedInBefore2()) {
                                EaseImUtil.getInstance().login2(SpConfigUtils.getHxAccount(), SpConfigUtils.getHxPwd());
                            } else {
                                EventBusHelper.postEvent(0, null);
                            }
                            // Five-tab layout only: is_makeblind equal to 1 marks the profile as
                            // committed; any other value shows the edit-profile prompt with a
                            // spoken hint.
                            if (data.getData() != null && CardConfig.isVis) {
                                if (data.getData().getIs_makeblind() == 1) {
                                    SpConfigUtils.setCommit(true);
                                } else {
                                    dialog = new EditProfileHintDialog(getActivity(), R.style.home_vip_dialog);
                                    dialog.show();
                                    // This local player is separate from the mediaPlayer field and
                                    // releases itself when playback completes.
                                    MediaPlayer mediaPlayer = MediaPlayer.create(HomeActivity.this, R.raw.hint_make_box);
                                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                    mediaPlayer.start();
                                    // The prompt's button opens the profile editor and then
                                    // dismisses the prompt.
                                    dialog.setListener(() -> {
                                        EditUserInfoActivity.start(getContext());
                                        dialog.dismiss();
                                    });
                                }
                            }
                        }
                    }
                });
    }


    //请求钱包信息
    private void loadWalletInfo() {

        EasyHttp.j(this).a(new WalletInfoApi())
                .s(new HttpCallback<HttpData<WalletInfoApi.Bean>>(this) {

                    @Override
                    public void J(HttpData<WalletInfoApi.Bean> data) {
                        // The wallet's money is saved as the diamond balance and its score as the
                        // points balance.
                        SpConfigUtils.setUserDiamond(data.getData().getMoney());
                        SpConfigUtils.setUserInte(data.getData().getScore());
                    }
                });
    }

    private void refreshPage() {
        showRoomToast();
    }

    /**
     * The num argument is not used; each call schedules showRoomToast to run one second later.
     */
    private void delayedRefresh(Integer num) {
        postDelayed(this::showRoomToast, 1000);
    }

    /**
     * 刷新IM消息数目
     */
    private void refreshMessageBadge() {
        updateMessageBadge();
    }

    //注册广播
    private void registerBroadcastObservers() {
        // Every int posted under "ShowVoiceRoomToast" leads to a delayed showRoomToast call.
        com.jeremyliao.liveeventbus.LiveEventBus.get("ShowVoiceRoomToast", int.class)
                .observe(this, integer -> {
                    delayedRefresh(integer);
                });//语音房弹toast
    }


    /**
     * 加载聊天会话列表
     */
    private void loadConversations() {
        // Loads all conversations and groups into the IM client, then refreshes the badge on the
        // main thread, whichever thread called this.
        EaseImUtil.getInstance().getChatManager().loadAllConversations();
        EaseImUtil.getInstance().getGroupManager().loadAllGroups();
        runOnUiThread(this::updateMessageBadge);
    }

    /**
     * 播放新消息提示音
     */
    private void playNewMessageSound() {
        try {
            // The null check lets only one sound play at a time; the completion listener goes
            // through onNewMessageSoundEnded to stopMessageSound, which releases the player and
            // sets it back to null so the next message can play.
            if (this.mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.new_message);
                mediaPlayer.setLooping(false);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        onNewMessageSoundEnded(HomeActivity.this);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while creating or starting the player is only printed, and no sound
            // plays.
            e.printStackTrace();
        }
    }

    //刷新消息数目
    private void updateMessageBadge() {
        // The message tab is found by title because its position differs by layout: 1 ("聊天") with
        // three tabs and 3 ("消息") with five. If no title matches, index 0 with the title 聊天 is
        // used.
        int unreadMsgCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
        Log.e("刷新消息数目", unreadMsgCount + "");
        int messageIndex = 0;
        // 两种导航布局下消息页的标题不同
        String messageTitle = "聊天";
        for (int i = 0; i < navigationAdapter.getItemCount(); i++) {
            String title = navigationAdapter.getItem(i).getTitle();
            if (title.equals("聊天") || title.equals("消息")) {
                messageIndex = i;
                messageTitle = title;
                break;
            }
        }
        // The message item is replaced with one carrying the badge count; for example, 7 unread
        // gives a badge of 7, and zero or a negative count gives 0.
        if (unreadMsgCount > 0) {
            navigationAdapter.setItem(messageIndex, new NavigationAdapter.NavigationItem(messageTitle,
                    ContextCompat.getDrawable(this, R.drawable.home_message_selector), unreadMsgCount));
        } else {
            navigationAdapter.setItem(messageIndex, new NavigationAdapter.NavigationItem(messageTitle,
                    ContextCompat.getDrawable(this, R.drawable.home_message_selector), 0));
        }
    }

    /**
     * 获取推荐用户
     */
    private void loadRecommendUsers() {
        // Runs only on first open in the five-tab layout. The dialog's listener joins the IM
        // username of every returned user with a trailing comma (users a and b give "a,b,") and
        // greets them all in one request.
        EasyHttp.j(this)
                .a(new RecommendUserApi())
                .s(new HttpCallback<HttpData<List<RecommendUserApi.Bean>>>(this) {
                    @Override
                    public void T0(Exception e) {

                    }

                    @Override
                    public void J(HttpData<List<RecommendUserApi.Bean>> data) {
                        new RecommendDialogs.RecommendDialog(getContext())
                                .setUsers(data.getData())
                                .setListener(dialog -> {
                                    String uids = "";
                                    for (int i = 0; i < data.getData().size(); i++) {
                                        uids = uids + data.getData().get(i).getEasemobUsername() + ",";
                                    }

                                    sayHelloTo(uids);


                                })
                                .show();
                    }
                });
    }

    /**
     * 向推荐用户批量打招呼
     */
    private void sayHelloTo(String uids) {
        // The callback selects tab 3, which is the messages page in the five-tab layout where this
        // flow starts, then stores the first-open flag "YES" so that initData skips the guide from
        // then on.
        EasyHttp.j(this).a(new SayhelloToUsersApi().setEasemobUsernames(uids))
                .s(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void T0(Exception e) {

                    }

                    @Override
                    public void J(HttpData<String> data) {
                        selectTab(3);//更改当前的导航栏
                        SpConfigUtils.setIsFirstOpen("YES");
                    }
                });
    }

    private void updateImUserInfo() {
        // Builds an IM profile from the nickname and avatar stored in SpConfigUtils; onEvent calls
        // this after an IM login event.
        EMUserInfo userInfo = new EMUserInfo();
        userInfo.setNickName(SpConfigUtils.getNickname());
        userInfo.setAvatarUrl(SpConfigUtils.getAvatar());
        EaseImUtil.getInstance().updateOwnInfo2(userInfo);
    }

    private void stopMessageSound() {
        // Stops and releases the player and sets the field to null, which lets playNewMessageSound
        // start a new sound.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;

        }

    }

    @Override
    public void onBackPressed() {
        // 如果当前全屏播放则退出全屏
        if (Jzvd.backPress()) {
            return;
        }
        // 非双击时只提示再按一次退出
        if (!DoubleClickHelper.isOnDoubleClick()) {
            toast(R.string.home_exit_hint);
            return;
        }
        // 移动到后台
        moveTaskToBack(false);
        // The remaining activities are finished 300 ms after the task has been moved to the back.
        postDelayed(() -> {
            // 销毁掉所有的界面
            AppHolder.getInstance().finishAllActivities();
        }, 300);
    }

    @Override
    public void onDestroy() {
        // Drops the event bus registration and the RTM listener, and detaches both adapters and
        // the tab listener from the views.
        super.onDestroy();
        unregisterEventBus();
        rtmManager.removeListener(rtmListener);
        viewPager.setAdapter(null);
        navigationList.setAdapter(null);
        navigationAdapter.setOnTabSelectedListener(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The fragment class extra set by startWithFragment is mapped to its page index in
        // fragmentAdapter; selectTab ignores an index of -1.
        Class<? extends AppFragment<?>> fragmentClass = (Class<? extends AppFragment<?>>) getSerializable(KEY_FRAGMENT_CLASS);
        selectTab(fragmentAdapter.getFragmentIndex(fragmentClass));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every video player when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the pager index saved in onSaveInstanceState and syncs the bar highlight with
        // it.
        selectTab(savedInstanceState.getInt(KEY_FRAGMENT_INDEX));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_FRAGMENT_INDEX, viewPager.getCurrentItem());
    }

    /**
     * Unlike onTabSelected, this also moves the navigation highlight. A value of -1 returns at
     * once, and any value outside 0 to 4 is ignored.
     */
    private void selectTab(int position) {
        if (position == -1) {
            return;
        }
        if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4) {
            viewPager.setCurrentItem(position);
            navigationAdapter.setSelectedPosition(position);
        }
    }

    @Override
    public void onEvent(int type, Object data) {
        // Code 100 plays the sound and falls through to 101's conversation reload; 0, which
        // loadUserInfo posts when IM is already logged in, reloads conversations and pushes the
        // user's own profile; 104 carries user beans to store locally; other codes are ignored.
        switch (type) {
            case 100:
                playNewMessageSound();
                // 播放提示音后同样刷新会话
            case 101:
                loadConversations();
                break;
            case 0:
                Log.e("环信==", "登陆成功");
                loadConversations();
                updateImUserInfo();
                break;
            case 104:
                // Whoever posts code 104 must pass a List of UserInfoApi.Bean, because the cast is
                // unchecked.
                List<UserInfoApi.Bean> beans = (List<UserInfoApi.Bean>) data;
                for (int i = 0; i < beans.size(); i++) {
                    saveImUser(beans.get(i));
                }
                break;
            default:
                break;
        }
    }

    private void saveImUser(UserInfoApi.Bean data) {
        // Upserts by IM username: a user id with no stored row is inserted, otherwise the row is
        // updated; null beans are skipped.
        if (data != null) {
            EMUserInfo userBean = new EMUserInfo();
            userBean.setAvatarUrl(data.getAvatar());
            userBean.setNickName(data.getNickname());
            userBean.setUserId(data.getEasemobUsername());
            userBean.setGender(data.getGender());
            if (!UserDao.getInstance().isUserExist(userBean.getUserId())) {
                UserDao.getInstance().insertUser(userBean);
            } else {
                UserDao.getInstance().updateUser(userBean);
            }
        }
    }

    /**
     * Copies the price and prime price of the first six entries into CardConfig by list position:
     * 0 magic, 1 city, 2 location, 3 perspective, 4 cue, 5 advanced. An empty list leaves the
     * earlier values as they were.
     */
    private void loadBoxCardConfig() {
        EasyHttp.j(this)
                .a(new BoxCardConfigApi())
                .s(new HttpCallback<HttpData<List<CardConfigBean>>>(this) {

                    @Override
                    public void J(HttpData<List<CardConfigBean>> data) {
                        if (data != null && !data.getData().isEmpty()) {
                            CardConfig.magic_card = data.getData().get(0).getPrice();
                            CardConfig.magic_card_prime = data.getData().get(0).getPrime_price();
                            CardConfig.city_card = data.getData().get(1).getPrice();
                            CardConfig.city_card_prime = data.getData().get(1).getPrime_price();
                            CardConfig.location_card = data.getData().get(2).getPrice();
                            CardConfig.location_card_prime = data.getData().get(2).getPrime_price();
                            CardConfig.perspective_card = data.getData().get(3).getPrice();
                            CardConfig.perspective_card_prime = data.getData().get(3).getPrime_price();
                            CardConfig.cue_card = data.getData().get(4).getPrice();
                            CardConfig.cue_card_prime = data.getData().get(4).getPrime_price();
                            CardConfig.advanced_card = data.getData().get(5).getPrice();
                            CardConfig.advanced_card_prime = data.getData().get(5).getPrime_price();

                        }

                    }
                });
    }

    private void loadOppoVersion() {
        EasyHttp.j(this)
                .a(new OppoVersionApi())
                .s(new HttpCallback<HttpData<NewVersionBean>>(this) {

                    @Override
                    public void J(HttpData<NewVersionBean> data) {
                        // Logs the installed version code and the server's version response as
                        // JSON.
                        Log.e("版本code", AppUtils.getAppInfo().getVersionCode() + "");
                        Log.e("版本code", new Gson().toJson(data.getData()));

                    }
                });
    }

    public void refreshPageAgain() {
        showRoomToast();
    }

    /**
     * Static accessor that the inner listener uses to reach this activity's rtmClient.
     */
    public static RtmClient getRtmClient(HomeActivity activity) {
        return  activity.rtmClient;
    }

    /**
     * Added to RtmManager in initData and removed in onDestroy; only broadcast posting is moved to
     * the main thread.
     */
    public class RtmEventListener implements RtmClientListener {
        @Override
        public void onConnectionStateChanged(int state, int reason) {
            // Connection state 5 makes the client log out.
            if (state == 5) {
                //logout
                getRtmClient(HomeActivity.this).logout(null);
            }
        }

        @Override
        public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
            // A broadcast is the notice's own JSON; room messages and call signals carry no msg_type.
            AppBroadcastNoticBean notice = new Gson().fromJson(rtmMessage.getText(), AppBroadcastNoticBean.class);
            // Only notices with a non-zero msg_type are reposted on the "app_broadcast"
            // LiveEventBus key, and that posting runs on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (notice.getMsg_type() != 0) {
                        com.jeremyliao.liveeventbus.LiveEventBus.get("app_broadcast").post(notice);
                    }
                }
            });
        }


        @Override
        public void onTokenExpired() {

        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

        }
    }

    /**
     * Static accessors for the profile-completion prompt field.
     */
    public static EditProfileHintDialog getDialog(HomeActivity activity) {
        return    activity.dialog;
    }

    public static EditProfileHintDialog setDialog(HomeActivity activity,EditProfileHintDialog dialog) {
       return activity.dialog=dialog;
    }

    /**
     * Completion hook for the new-message player; releasing it through stopMessageSound lets the
     * next message play a sound.
     */
    public static void onNewMessageSoundEnded(HomeActivity activity) {
         activity.stopMessageSound();
    }

    /**
     * Static wrappers that let outside code greet users or change tabs through the private
     * methods.
     */
    public static void sayHelloTo(HomeActivity activity,String uids) {
        activity.sayHelloTo(uids);
    }

    public static void selectNavigationTab(HomeActivity activity,int position) {
        activity.selectTab(position);
    }
}
