/*
 * Runs the voice room screen: it joins an audio channel, renders the host seat (index 0) and one
 * guest seat (index 1), and shows the message list, the ranking strip, dice and emoji animations,
 * gifts and the host's room settings. start and initData each pass through an aspect (network
 * check, then RECORD_AUDIO permission) before initRoom joins the room. From then on,
 * VoiceRoomListener callbacks from VoiceRoomManager are posted to the UI thread, and HTTP
 * callbacks update roomInfo and the views. Room state is shared through RoomUtils statics (current
 * room, guest seat, saved messages, roomState), which the leave and minimise paths write for the
 * next screen.
 */
package com.briretia.wadwzh.ui.activity;

import android.util.Log;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import app.aop.LogAnnotation;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.CheckNetAnnotation;
import app.aop.Permissions;
import app.aop.SingleClick;
import app.common.ClipboardUtils;
import app.common.RoomUtils;
import app.common.SvgaQueue;
import app.db.VoiceRoomListener;
import app.db.VoiceRoomManager;
import app.db.WowDatabase;
import app.imageload.ImageLoader;
import app.ui.dialog.DialogListeners;
import app.ui.dialog.EmojiDialog;
import app.ui.dialog.GiftDialogs;
import app.ui.dialog.LockInputDialogs;
import app.ui.dialog.SendMessageDialogs;
import app.ui.dialog.MusicDialogs;
import app.ui.dialog.RoomMoreDialogs;
import app.ui.dialog.VoiceRoomNotice;
import app.ui.dialog.VoiceRoomOnlineDialog;
import app.ui.dialog.VoiceRoomUserInfo;
import app.ui.callback.VoiceRoomInitLauncher;
import app.ui.callback.VoiceRoomLauncher;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.aop.CheckNetAspect;
import com.briretia.wadwzh.aop.PermissionsAspect;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.EmojiListApi;
import com.briretia.wadwzh.http.api.GiftGiveApi;
import com.briretia.wadwzh.http.api.GiftListApi;
import com.briretia.wadwzh.http.api.IntoExitRoomApi;
import com.briretia.wadwzh.http.api.RoomOperationWheatApi;
import com.briretia.wadwzh.http.api.RoomRtcToken;
import com.briretia.wadwzh.http.api.RoomTypeApi;
import com.briretia.wadwzh.http.api.StarRankApi;
import com.briretia.wadwzh.http.api.UserFollowApi;
import com.briretia.wadwzh.http.api.UserFollowStatusApi;
import com.briretia.wadwzh.http.api.UserInfoApi;
import com.briretia.wadwzh.http.api.VoiceRoomClearWheatHeatApi;
import com.briretia.wadwzh.http.api.VoiceRoomInfoApi;
import com.briretia.wadwzh.http.api.VoiceRoomListApi;
import com.briretia.wadwzh.http.api.VoiceRoomManageApi;
import com.briretia.wadwzh.http.api.VoiceRoomMemberRoomApi;
import com.briretia.wadwzh.http.api.WalletInfoApi;
import com.briretia.wadwzh.http.api.WheatHeatApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.adapter.VoiceRoomListAdapter;
import com.briretia.wadwzh.ui.adapter.VoiceRoomMsgsAdapter;
import com.briretia.wadwzh.ui.adapter.VoiceRoomPeoplesAdapter;
import com.briretia.wadwzh.ui.adapter.VoiceRoomTabAdapter;
import com.briretia.wadwzh.ui.bean.AppBroadcastNoticBean;
import com.briretia.wadwzh.ui.bean.GiftDialogListenerBean;
import com.briretia.wadwzh.ui.bean.RoomTypeBean;
import com.briretia.wadwzh.ui.bean.SongBean;
import com.briretia.wadwzh.ui.bean.StarRankBean;
import com.briretia.wadwzh.ui.bean.VoiceRoomChannelBean;
import com.briretia.wadwzh.ui.bean.VoiceRoomGiftUserBean;
import com.briretia.wadwzh.ui.bean.VoiceRoomMemberBean;
import com.briretia.wadwzh.ui.bean.VoiceRoomMessageBean;
import com.briretia.wadwzh.widget.StatusLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.annotation.Annotation;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Reads four launch extras: "userType" picks host or visitor behaviour, "id" is the room key sent
 * to every room HTTP API, "roomId" names the audio channel and fills the ID label, and "userId" is
 * the room owner, who is compared with the current user to grant owner-only actions.
 */
public class VoiceRoomActivity extends AppActivity implements VoiceRoomListener {

    /**
     * Both join-point descriptors are built once in the static block and reused on every start and
     * initData call, so no descriptor is created per call.
     */
    private static final JoinPoint.StaticPart startJoinPoint;
    private static final JoinPoint.StaticPart initDataJoinPoint;
    /**
     * Holds the Permissions annotation of initData, filled by reflection on the first initData
     * call so later calls skip the lookup.
     */
    private static Annotation initDataAnnotation;

    static {
        Factory factory = new Factory("VoiceRoomActivity.java", VoiceRoomActivity.class);
        // The parameter type and name strings in this signature must stay in step with start's
        // real parameter list and with the argument array built in start.
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start",
                "com.briretia.wadwzh.ui.activity.VoiceRoomActivity", "android.content.Context:int:java.lang.String:java.lang.String:java.lang.String",
                "context:userType:id:roomId:userId", "", "void"), 189);
        initDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initData",
                "com.briretia.wadwzh.ui.activity.VoiceRoomActivity", "", "", "", "void"), 321);
    }

    /**
     * Only TYPE_HOST is ever compared; any other value, TYPE_GUEST included, takes the visitor
     * branches.
     */
    public static final int TYPE_HOST=0;
    public static final int TYPE_GUEST=1;
    public static final int TYPE_AUDIENCE=2;
    /**
     * loadRoomListByType and the refresh handlers compare against the literals "Refresh" and
     * "LoadMore" rather than these constants, so renaming a tag means changing those literals too.
     */
    public static final String EMPTY_TAG ="";
    public static final String REFRESH_TAG ="Refresh";
    public static final String LOAD_MORE_TAG ="LoadMore";
    private ShapeImageView emojiButton;
    private AppCompatImageView avatarView;
    private AppCompatTextView nicknameText;
    private AppCompatTextView likeText;
    private RecyclerView peoplesRecycler;
    private RecyclerView msgListRecycler;
    private VoiceRoomPeoplesAdapter peoplesAdapter;
    private VoiceRoomMsgsAdapter msgsAdapter;
    private LinearLayout directLayout;
   /**
    * Loaded on the first gift-dialog open and then reused for the rest of the screen's life.
    */
   public List<GiftListApi.Bean.GiftData> giftList = new ArrayList<>();
    private AppCompatImageView directAvatar;
    private LinearLayout bottomSeatLayout;
    private AppCompatTextView directNicknameText;
    private ShapeTextView directGiftNumText;
    /**
     * Rebuilt by each tap on a message or avatar just before loadUserInfo, and read only when that
     * response arrives and showUserMenu opens, so the menu shown matches the last tap.
     */
    public List<VoiceRoomUserInfo.OperateItem> userMenuItems =new ArrayList<>();
    /**
     * The open gift dialog, kept so that sendGift's error path can dismiss it when the balance is
     * too low.
     */
    private BaseDialog currentDialog;
    private UserInfoApi.Bean userInfo;
    private LinearLayout guestLayout;
    private AppCompatImageView guestAvatar;
    private AppCompatTextView guestNicknameText;
    private ShapeTextView guestGiftNumText;
    /**
     * Null until the first loadRoomInfo response; the chat input, the more menu, applyGiftEntry,
     * applyHeartbeat, setRoomPassword and the guest branch of refreshSeatView all read it and
     * assume it has loaded.
     */
    private VoiceRoomInfoApi.Bean roomInfo;
    /**
     * Empty means no notice. loadRoomInfo only overwrites it with a non-null notice, so a null
     * notice from the server keeps the previous text.
     */
    private String noticeContent ="";
    /**
     * One-based page number for the room drawer list; it is reset to 1 on refresh, tab change and
     * drawer open, and bumped only by load-more.
     */
    private int pageIndex=1;
    private String refreshMode =EMPTY_TAG;
    private List<EmojiListApi.Bean.DataBean> emojiList = new ArrayList<>();
    private AppCompatImageView directEmojiView;
    private AppCompatImageView guestEmojiView;
    private VoiceRoomListAdapter listAdapter;
    private boolean isFirstLoad;
    private VoiceRoomManager rtcManager;
    /**
     * Pending dice rolls per seat. The head entry is the roll being animated; it is read after 1 s
     * and removed after 3 s, and new rolls are appended behind it.
     */
    private List<DiceRoll> directDiceQueue = new ArrayList<>();
    private List<DiceRoll> guestDiceQueue = new ArrayList<>();
    private AppCompatImageView directSoundWave;
    private AppCompatImageView guestSoundWave;
    private DrawerLayout drawerLayout;
    private LinearLayout rightLayout;
    private AppCompatImageView toRightButton;
    private RecyclerView tabRecycler;
    /**
     * Set by a type 17 notice and cleared by resetMuted 180000 ms (3 minutes) later; while set,
     * the chat input refuses to open.
     */
    private boolean isMuted = false;
    /**
     * Last headwear URL loaded onto seat 0. refreshSeatView runs on every volume report, so
     * without this check the same SVGA would be downloaded and restarted again and again.
     */
    private String currentHeaderProp = "";
    private String guestHeaderProp = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_room;
    }


    private ShapeTextView attentionButton;
    private AppCompatImageView roomBgView;
    private ShapeImageView closeButton;
    private ShapeTextView popularButton;
    private ShapeTextView numberText;
    private ShapeTextView hotText;
    private ShapeTextView liveMoreButton;
    private ShapeImageView directVoiceButton;
    private ShapeImageView guestVoiceButton;
    private ShapeTextView noticeText;
    private AppCompatImageButton boxButton;
    private LinearLayout bottomLayout;
    private ShapeTextView inputText;
    private ShapeImageView moreButton;
    private ShapeImageView seatButton;
    private ShapeImageView giftButton;
    private ShapeImageView bottomAvatar;
    private AppCompatImageView anchorMusicButton;
    private RecyclerView tabRecyclerAlt;
    private AppCompatImageView directGameView;
    private AppCompatImageView guestGameView;
    private SvgaQueue effectManager;
    private SVGAImageView effectSvgaView;
    /**
     * Defaults to audience until initRoom reads the "userType" extra.
     */
    private int userType =TYPE_AUDIENCE;
    private boolean isFirstEntry=true;
    private SVGAImageView directHeadwearView;
    private SVGAImageView guestHeadwearView;
    private SmartRefreshLayout rightRefreshLayout;
    private StatusLayout rightStatusLayout;
    private RecyclerView rightListRecycler;

    /**
     * Launch entry point: it packs the arguments with a join point into a VoiceRoomLauncher
     * closure and hands it to CheckNetAspect's around advice; startRoom takes the same arguments
     * plus the join point.
     */
    @CheckNetAnnotation
    @LogAnnotation
    public static void start(Context context, int userType, String id, String roomId, String userId) {
        // The argument order here must match the signature string in startJoinPoint.
        JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null, new Object[]{context, userType, id, roomId, userId});
        try {
            CheckNetAspect.aspectOf().aroundJoinPoint(new VoiceRoomLauncher(new Object[]{context, userType, id, roomId, userId, joinPoint})
                    .linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            // Any Throwable from the advice, including checked ones, is wrapped so start can keep
            // a signature without throws.
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Builds the intent whose extras the activity later reads through getString and getInt; the
     * keys must match those reads exactly.
     */
    public static void startRoom(Context context, int userType, String id, String roomId, String userId, JoinPoint joinPoint) {
        Intent intent = new Intent(context, VoiceRoomActivity.class);
        intent.putExtra("userType", userType);
        intent.putExtra("id", id);
        intent.putExtra("roomId", roomId);
        intent.putExtra("userId", userId);
        // Starting an activity from a context that is not an Activity, such as an application or
        // service context, requires FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the current
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Binds every view, builds the adapters and wires click handlers. It must complete before
     * initData, because initRoom writes to these views at once.
     */
    @Override
    public void initView() {
        roomBgView = findViewById(R.id.iv_voice_room_bg);
        avatarView = findViewById(R.id.iv_voice_room_avatar);
        nicknameText = findViewById(R.id.tv_voice_room_nickname);
        likeText = findViewById(R.id.tv_voice_room_like);
        attentionButton = findViewById(R.id.tv_voice_room_attention);
        peoplesRecycler = findViewById(R.id.rv_voice_room_peoples);
        closeButton = findViewById(R.id.tv_voice_room_close);
        popularButton = findViewById(R.id.tv_voice_room_popular);
        numberText = findViewById(R.id.tv_voice_room_number);
        hotText = findViewById(R.id.tv_voice_room_hot);
        liveMoreButton = findViewById(R.id.tv_voice_room_live_more);
        directLayout = findViewById(R.id.ll_voice_room_direct);
        directAvatar = findViewById(R.id.iv_voice_room_direct_avatar);
        directVoiceButton = findViewById(R.id.iv_voice_room_direct_voice);
        directNicknameText = findViewById(R.id.tv_voice_room_direct_nickname);
        directGiftNumText = findViewById(R.id.tv_voice_room_direct_gift_num);
        guestLayout = findViewById(R.id.ll_voice_room_guest);
        guestAvatar = findViewById(R.id.iv_voice_room_guest_avatar);
        guestVoiceButton = findViewById(R.id.iv_voice_room_guest_voice);
        guestNicknameText = findViewById(R.id.tv_voice_room_guest_nickname);
        guestGiftNumText = findViewById(R.id.tv_voice_room_guest_giftnum);
        msgListRecycler = findViewById(R.id.rv_voice_room_msg_list);
        boxButton = findViewById(R.id.iv_voice_room_box);
        bottomLayout = findViewById(R.id.ll_voice_room_bottom);
        inputText = findViewById(R.id.tv_voice_room_bottom_input);
        moreButton = findViewById(R.id.tv_voice_room_bottom_more);
        seatButton = findViewById(R.id.tv_voice_room_bottom_seat);
        giftButton = findViewById(R.id.tv_voice_room_bottom_gift);
        emojiButton = findViewById(R.id.tv_voice_room_bottom_emoji);
        bottomSeatLayout = findViewById(R.id.ll_voice_room_bottom_seat);
        bottomAvatar = findViewById(R.id.iv_voice_room_bottom_avatar);
        directSoundWave = findViewById(R.id.iv_voice_room_direct_sound_wave);
        guestSoundWave = findViewById(R.id.iv_voice_room_guest_sound_wave);
        directEmojiView = findViewById(R.id.iv_voice_room_direct_emoji);
        guestEmojiView = findViewById(R.id.iv_voice_room_guest_emoji);
         drawerLayout = findViewById(R.id.dl_voice_room);
        rightLayout = findViewById(R.id.ll_voice_room_to_right);
        toRightButton = findViewById(R.id.iv_voice_room_to_right);
        anchorMusicButton = findViewById(R.id.iv_voice_room_anchor_music);
        tabRecycler = findViewById(R.id.voice_room_tab_rv);
        directGameView = findViewById(R.id.iv_voice_room_direct_game);
        guestGameView = findViewById(R.id.iv_voice_room_guest_game);
        tabRecyclerAlt = findViewById(R.id.voice_room_tab_rv);
        directHeadwearView = findViewById(R.id.iv_voice_room_direct_headwear);
        guestHeadwearView = findViewById(R.id.iv_voice_room_guest_headwear);
        noticeText = findViewById(R.id.tv_voice_room_notice);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecycler.setLayoutManager(layoutManager);
        // The "全部" (all) tab with type 0 is always the first entry; loadRoomTypes removes
        // everything after index 0 and appends the server's types, so this entry must stay first.
        roomTypes = new ArrayList<>();
        RoomTypeBean all = new RoomTypeBean();
        all.setName("全部");
        all.setType(0);
        roomTypes.add(all);
        tabAdapter = new VoiceRoomTabAdapter(roomTypes);
        tabRecycler.setAdapter(tabAdapter);
        // Tab taps reach onTabItemClicked with the adapter, view and position through this lambda.
        tabAdapter.F1((adapter, view, position) -> onTabItemClicked(adapter, view, position));
        ImageLoader.with(getContext()).load(R.drawable.arrow_sound_wave).into(directSoundWave);
        ImageLoader.with(getContext()).load(R.drawable.arrow_sound_wave).into(guestSoundWave);
        // Every view listed here is dispatched in onClick by identity comparison, so a new
        // clickable control must be added both here and there.
        setOnClickListener(numberText,attentionButton, closeButton, popularButton, liveMoreButton, anchorMusicButton, noticeText, directVoiceButton, directAvatar, guestVoiceButton, guestAvatar, boxButton, inputText, moreButton, seatButton, giftButton, bottomSeatLayout, emojiButton,toRightButton);
        peoplesRecycler.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL, false));
        peoplesAdapter = new VoiceRoomPeoplesAdapter(this);
        peoplesAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Any row of the ranking strip opens the star ranking screen for room "id"; the
                // position is not used.
                StarRankActivity.start(VoiceRoomActivity.this,getString("id"));

            }
        });
        peoplesRecycler.setAdapter(peoplesAdapter);
        // The overridden smooth scroll is what onMessageAt and flushPendingMessages rely on when
        // they scroll to the newest message.
        LinearLayoutManager msgLayoutManager = new LinearLayoutManager(getContext()) {

            // Scrolls the target message to the top of the list at a slower speed
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel come from 150 / densityDpi. On a 480 dpi screen
                        // that is 0.3125 ms per pixel, so a 1000 px scroll takes about 312 ms.
                        return 150f / (float) displayMetrics.densityDpi;

                    }

                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // Ignores snapPreference and returns the distance that puts the target's
                        // top edge on the list's top edge. For example, a view starting at 800 px
                        // in a box starting at 0 gives −800.
                        return (boxStart - viewStart);
                    }
                };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };
        // Stacking from the end keeps a short list of messages at the bottom, next to the input
        // bar, instead of at the top.
        msgLayoutManager.setStackFromEnd(true);
        msgListRecycler.setLayoutManager(msgLayoutManager);
        msgsAdapter = new VoiceRoomMsgsAdapter(this);
        // A plain tap opens the user card; taps on the welcome and follow buttons inside a row go
        // to their own handlers by child view id.
        msgsAdapter.setOnItemClickListener((recyclerView, itemView, position) -> onMessageItemClicked(recyclerView, itemView, position));
        msgsAdapter.setOnChildClickListener(R.id.iv_room_message_welcome, (recyclerView, itemView, position) -> onWelcomeClicked(recyclerView, itemView, position));
        msgsAdapter.setOnChildClickListener(R.id.ib_room_message_follow, (recyclerView, itemView, position) -> onFollowClicked(recyclerView, itemView, position));
        msgListRecycler.setAdapter(msgsAdapter);
        directVoiceButton.setSelected(false);
        guestVoiceButton.setSelected(false);
        // isMicOn is a field initializer (true), so it has its value before initView runs and the
        // seat button starts selected.
        seatButton.setSelected(isMicOn);
        // The guest seat stays hidden until refreshSeatView finds a real member on seat 1.
        guestLayout.setVisibility(View.GONE);
                rightRefreshLayout = findViewById(R.id.voice_room_right_smart);
                rightStatusLayout = findViewById(R.id.sl_voice_room_right_list);
                rightListRecycler = findViewById(R.id.rv_voice_room_right_list);
                listAdapter = new VoiceRoomListAdapter(getContext());
                listAdapter.setOnItemClickListener((recyclerView, itemView, position) -> onRoomListItemClicked(recyclerView, itemView, position));
                rightListRecycler.setAdapter(listAdapter);

                // Pull-to-refresh and load-more both go through loadRoomListByType; refreshMode
                // tells that callback whether to replace or append and which loader to finish.
                rightRefreshLayout.setOnRefreshListener(refreshLayout -> onRoomListRefresh(refreshLayout));
                rightRefreshLayout.setOnLoadMoreListener(refreshLayout -> onRoomListLoadMore(refreshLayout));
        effectSvgaView = findViewById(R.id.iv_voice_room_svga_image);
        // A single effect queue is shared by entrance props, gift images and type 19 notices, so
        // effects play one after another in one view.
        effectManager = new SvgaQueue(getContext(), effectSvgaView);
        effectManager.initSvga();
    }

    /**
     * Wraps initRoom in PermissionsAspect's around advice with the RECORD_AUDIO annotation,
     * fetched by reflection on the first call and cached in initDataAnnotation.
     */
    @Permissions(Manifest.permission.RECORD_AUDIO)
    @Override
    public void initData() {
        JoinPoint joinPoint = Factory.makeJP(initDataJoinPoint, this, this);
        try {
            Annotation annotation = initDataAnnotation;
            if (annotation == null) {
                // The method name here must match initData; if it does not, the lookup throws and
                // the catch below turns the failure into a RuntimeException.
                annotation = VoiceRoomActivity.class.getDeclaredMethod("initData").getAnnotation(Permissions.class);
                initDataAnnotation = annotation;
            }
            PermissionsAspect.aspectOf().aroundJoinPoint(new VoiceRoomInitLauncher(new Object[]{this, joinPoint})
                    .linkClosureAndJoinPoint(69648), (Permissions) annotation);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Performs room entry in order: role-specific views, the "enter" report, the audio manager,
     * room info, the ranking list, seat views, then restoring saved state. initRtcManager must run
     * before any step that reads rtcManager.
     */
    public static void initRoom(VoiceRoomActivity activity, JoinPoint joinPoint) {
        activity.userType = activity.getInt("userType");
        // The host reports the room as open, hides the follow and apply-for-seat controls, shows
        // the emoji and music buttons, and is the only role that listens for "UpdataRoomInfo".
        if(activity.userType == TYPE_HOST){
            activity.openCloseRoomRequest("open",RoomUtils.currentRoomId);
            activity.attentionButton.setVisibility(View.GONE);
            activity.bottomSeatLayout.setVisibility(View.GONE);
            activity.emojiButton.setVisibility(View.VISIBLE);
            activity.anchorMusicButton.setVisibility(View.VISIBLE);
            activity.registerBroadcastObservers();

        }else{
            // Visitors check whether they already follow the owner; an unfollowed owner shows the
            // follow button and, later, a follow prompt in the chat.
            activity.checkFollowStatus(activity.getString("userId"));
            activity.bottomSeatLayout.setVisibility(View.VISIBLE);
            activity.emojiButton.setVisibility(View.GONE);
            activity.anchorMusicButton.setVisibility(View.GONE);
        }

        // The same request serves entering and leaving, told apart by the status string; with
        // "enter" the response may queue an entrance effect.
        activity.exitRoomRequest("enter",RoomUtils.currentRoomId);
        // Sets rtcManager and starts the token request; refreshSeatView below reads rtcManager,
        // and any failure in it is swallowed by its own catch.
        activity.initRtcManager();

        // Mode 1 marks the first load, so the notice is added to the chat once it arrives; mode 2
        // skips that step and mode 3 repeats it.
        activity.loadRoomInfo(1);
        activity.loadRankList();
        activity.likeText.setText("ID " + activity.getString("roomId"));
        // Seat 0 always shows the owner given by the "userId" extra.
        activity.refreshSeatView(0, activity.getString("userId"));
        // A guest id kept from an earlier visit, saved when the screen was minimised, is redrawn
        // after 1000 ms; empty or "-1" means the seat is free.
        if (!TextUtils.isEmpty(RoomUtils.guestSeatUserId) && !RoomUtils.guestSeatUserId.equals("-1")) {
            activity.postDelayed(() -> activity.refreshGuestSeat(), 1000);
        }
        // After 500 ms, replays chat and gift lines saved in RoomUtils.messages when the screen
        // was minimised.
        activity.postDelayed(() -> activity.flushPendingMessages(), 500);
        // These observers take the activity as lifecycle owner, so LiveEventBus detaches them
        // together with the screen.
        LiveEventBus.get("app_broadcast", AppBroadcastNoticBean.class).observe(activity, event -> activity.showBroadcastNotice(event));
        LiveEventBus.get("updata_user_info", int.class).observe(activity, event -> activity.onUserInfoUpdated(event));
    }

    /**
     * Only broadcast msg_type 3 is handled; it adds a lucky-bag announcement as a type 14 message
     * with sender −1, so tapping it does nothing in onMessageItemClicked.
     */
    private void showBroadcastNotice(AppBroadcastNoticBean event) {
            if(event.getMsg_type()==3){
                String content ="官方公告：好运降临！"+event.getNickname()+"在抽福袋中一抽即中！获得价值"+event.getPrice()+"钻石的礼物"+event.getGift_name();
                msgsAdapter.addItem(new VoiceRoomMessageBean(14, content,-1));
            }
    }
    List<RoomTypeBean> roomTypes;
    private boolean isFirstMsg = true;
    private VoiceRoomTabAdapter tabAdapter;
    /**
     * Id of the selected tab as a string, passed as the list type filter; it starts at "0" and the
     * drawer button resets it to "0".
     */
    private String selectedTypeId="0";
    /**
     * One pending dice roll: result is the face from 1 to 6 and userId is the sender, shown in the
     * result chat line.
     */
    public class DiceRoll {
        public DiceRoll(int result, int userId) {
            this.result = result;
            this.userId = userId;
        }

        public int result;
        public int userId;

        public int getResult() {
            return result;
        }

        public int getUserId() {
            return userId;
        }
    }




    /**
     * Event 1 or 2 makes the host broadcast a type 13 or 14 notice and reload room info.
     */
    private void registerBroadcastObservers() {
        LiveEventBus.get("UpdataRoomInfo", int.class).observe(this, event -> onUpdateRoomInfo(event));
    }

    /**
     * When the app's own user info changes, the manager uploads it again.
     */
    private void onUserInfoUpdated(Integer event) {
        rtcManager.uploadUserInfo();
    }

    /**
     * Selects the tapped tab and reloads its rooms from page 1. refreshMode is left as it is, and
     * after any finished load it is empty, so the list is replaced, not appended.
     */
    private void onTabItemClicked(BaseQuickAdapter adapter, View view, int position) {
        RoomTypeBean item = (RoomTypeBean) adapter.T().get(position);
        tabAdapter.setSelectedPosition(position);
        tabAdapter.notifyDataSetChanged();
        selectedTypeId = "" + item.getId();
        pageIndex = 1;
        loadRoomListByType(selectedTypeId);
    }


    //加入推拉流频道
    private void joinRtcChannel(String type, String userId) {
        // Requests a channel token for the given role. In the J override both branches renew the
        // token; "publisher" then takes a seat through upSeat and reports "up", any other role
        // leaves the seat and reports "down". The emoji button is shown or hidden only when the
        // user is the current one.
        com.hjq.http.EasyHttp.j(this).a(new RoomRtcToken().setChannelName(getString("roomId")).setUid(String.valueOf(SpConfigUtils.getUserId())).setRole(type)) .s(new com.hjq.http.listener.HttpCallback<HttpData<RoomRtcToken.Bean>>(this) {

            @Override
            public void J(HttpData<RoomRtcToken.Bean> data) {
                if (type.equals("publisher")) { // 推流
                    rtcManager.getRtcManager().renewToken(data.getData().getAccount());
                    rtcManager.upSeat(userId,1);
                    // sendWheatOperation passes its second argument to setWheatNum, so "1" here is
                    // the guest seat number, not a user id.
                    sendWheatOperation("up","1");
                    if(RoomUtils.isCurrentUser(userId)) {
                        emojiButton.setVisibility(View.VISIBLE);
                    }

                } else {    //拉流
                    rtcManager.getRtcManager().renewToken(data.getData().getAccount());
                    rtcManager.downSeat(userId, null);
                    sendWheatOperation("down","1");
                    if(RoomUtils.isCurrentUser(userId)) {
                        emojiButton.setVisibility(View.GONE);
                    }
                }

            }
        });
    }


    /**
     * Replays only message types 1 and 2, which this screen sends for chat and gift lines;
     * welcomes, notices and follow prompts saved with them are dropped. Clearing the list
     * afterwards makes the replay happen once.
     */
    private void flushPendingMessages() {
        List<VoiceRoomMessageBean> messageBeans = RoomUtils.messages;
        if (messageBeans != null && !messageBeans.isEmpty()) {
            for (int i = 0; i < RoomUtils.messages.size(); i++) {
                int messageType = RoomUtils.messages.get(i).getMessageType();
                if (messageType == 1 || messageType == 2) {
                    msgsAdapter.addItem(RoomUtils.messages.get(i));
                }
            }
            msgListRecycler.smoothScrollToPosition(msgsAdapter.getItemCount());
            RoomUtils.messages.clear();
        }
    }

    private void refreshGuestSeat() {
        refreshSeatView(1, RoomUtils.guestSeatUserId);
    }

    /**
     * Runs for every member that leaves, but acts only when the leaver is the room owner: the
     * guest seat is marked free and the viewer is taken out of the room.
     */
    private void onRoomDismissed(String data) {
        if (data.equals(getString("userId"))) {
            toast("房间已解散");
           RoomUtils.guestSeatUserId = "-1";
            // Every exit path in this class stores the manager in RoomUtils.roomState before
            // calling exitRoom.
            RoomUtils.roomState =rtcManager;
            exitRoom();
            finish();
        }
    }

    /**
     * Volume reports also redraw the speaker's seat. A volume above 3 shows the sound wave and
     * marks the mic button active; 3 or below only hides the wave (volume 3 hides it, 4 shows it).
     * Unseated users change no wave.
     */
    private void onVolumeChanged(String data, int audioVolume) {
        try {
            Log.d("onAudioVolumeIndicatio", "onAudioVolumeIndication: " + data + "-----------------------" + audioVolume);
            int seatIndex = rtcManager.getChannelBean().getSeatIndex(data);
            // Skips the view refresh while the activity is finishing, though the wave updates
            // below still run.
            if (!isFinishing()) {
                refreshSeatView(seatIndex, data);
            }
            if (seatIndex == 0) {
                if (audioVolume > 3) {
                    directSoundWave.setVisibility(View.VISIBLE);
                    directVoiceButton.setSelected(true);
                } else {
                    directSoundWave.setVisibility(View.GONE);
                }
            } else if (seatIndex == 1) {
                if (audioVolume > 3) {
                    guestSoundWave.setVisibility(View.VISIBLE);
                    guestVoiceButton.setSelected(true);
                } else {
                    guestSoundWave.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure while handling the report, such as a member missing from the channel
            // data, hides the guest seat.
            guestLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }



    /**
     * Only a kick from seat 1 matters here: the current user rejoins as subscriber, which leaves
     * the seat and reports "down".
     */
    private void subscribeGuestStream(int data) {
        if (data == 1) {
            joinRtcChannel("subscriber", String.valueOf(SpConfigUtils.getUserId()));
        }

    }

    /**
     * Runs 1 s into a roll. It freezes the animation on frame result − 1 (a result of 4 shows
     * frame index 3) and posts the result line. It reads the queue head without removing it;
     * onDiceAnimationEnd removes it 2 s later.
     */
    private void playDiceResult(AnimationDrawable animationDrawable) {
        animationDrawable.stop();
        animationDrawable.selectDrawable(directDiceQueue.get(0).getResult() - 1);
        String content = "掷骰子结果为[ " + directDiceQueue.get(0).getResult() + " ]";
        msgsAdapter.addItem(new VoiceRoomMessageBean(1, content, directDiceQueue.get(0).getUserId()));
    }

    /**
     * INVISIBLE keeps the emoji slot's space, so the seat layout does not shift when the GIF ends.
     */
    private void hideDirectEmojiView() {
        directEmojiView.setVisibility(View.INVISIBLE);
    }

    /**
     * Removes the finished roll and, if more are queued, hides the view and starts again. The view
     * must be GONE first, because startDiceAnimation only starts from the GONE state.
     */
    private void onDiceAnimationEnd() {
        if (directDiceQueue.size() > 0) {
            directDiceQueue.remove(0);

        }
        if (directDiceQueue.size() > 0) {
            directGameView.setVisibility(View.GONE);
            startDiceAnimation();
        } else {

            directGameView.setVisibility(View.GONE);
        }

    }

    private void refreshHeatValues() {
        loadWheatHeat();
    }

    /**
     * Redraws one seat from the channel's member data. Seat 0 updates the seat, header and
     * bottom-bar avatars plus both nicknames; seat 1 shows or hides the guest block. Exceptions,
     * such as an unknown member, are caught and printed, so callback-driven refreshes leave the
     * views as they were.
     */
    private void refreshSeatView(int seatIndex, String userId) {
        try {
            VoiceRoomMemberBean member = rtcManager.getChannelBean().getMember(userId);
            if (seatIndex == 0) {
                ImageLoader.with(getContext()).load(member.getAvatar()).circleCrop().into(directAvatar);
                ImageLoader.with(getContext()).load(member.getAvatar()).circleCrop().into(avatarView);
                ImageLoader.with(getContext()).load(member.getAvatar()).circleCrop().into(bottomAvatar);
                directNicknameText.setText(member.getNickname());
                nicknameText.setText(member.getNickname());

                // Loads headwear only when the URL is non-empty and differs from the last one. For
                // example, "a.svga" loads once, later refreshes with "a.svga" do nothing, and ""
                // leaves the current animation in place.
                if (!member.getHeaderProp().equals("") && !currentHeaderProp.equals(member.getHeaderProp())) {
                    currentHeaderProp = member.getHeaderProp();
                    if(directHeadwearView.isAnimating()){
                        directHeadwearView.stopAnimation();
                        directHeadwearView.setVisibility(View.GONE);

                    }
                    loadSvgaAvatar(member.getHeaderProp(),directHeadwearView);
                }
            } else if (seatIndex == 1) {
              if(member==null){
                  guestLayout.setVisibility(View.GONE);
              } else {
                  // The seat array uses "-1" for an empty seat, so that id hides the guest block
                  // even if a member record exists.
                  if(TextUtils.equals("-1",userId)){
                      guestLayout.setVisibility(View.GONE);
                  }else{
                      if(!member.getHeaderProp().equals("")){
                          loadSvgaAvatar(member.getHeaderProp(),guestHeadwearView);
                      }
                      guestLayout.setVisibility(View.VISIBLE);
                      // The guest's heart count is shown, and fetched, only while the room's
                      // heart-rate flag is 1.
                      if (roomInfo.getRoomHeartRate() ==1) {
                          guestGiftNumText.setVisibility(View.VISIBLE);
                          loadWheatHeat();
                      } else {
                          guestGiftNumText.setVisibility(View.GONE);

                      }
                      ImageLoader.with(getContext()).load(member.getAvatar()).circleCrop().into(guestAvatar);
                      guestNicknameText.setText(member.getNickname());
                  }

                  // The bottom apply-for-seat background shows whether seat 1 is occupied; this
                  // runs only when a member record was found.
                  if (guestLayout.getVisibility() == View.VISIBLE) {
                      bottomSeatLayout.setBackgroundResource(R.mipmap.voice_room_bottom_wheat_yes_bg);
                  } else {
                      bottomSeatLayout.setBackgroundResource(R.mipmap.voice_room_bottom_wheat_no_bg);
                  }
              }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Downloads and parses an SVGA file, then on the parser's completion callback binds it to the
     * view, rewinds to frame 0 and plays it. Parse errors are ignored, and a malformed URL is only
     * printed, so the view keeps its old content.
     */
    private void loadSvgaAvatar(String url, SVGAImageView imageView) {
        try {
            new SVGAParser(getContext()).decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@org.jetbrains.annotations.NotNull SVGAVideoEntity videoItem) {
                    if (imageView != null) {
                        imageView.setVideoItem(videoItem);
                        imageView.stepToFrame(0, true);
                        imageView.startAnimation();
                    }
                }

                @Override
                public void onError() {
                }
            }, null);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches heart counts per seat and writes them to the seat labels. For example, a response of
     * [{wheat 0, heart 120}, {wheat 1, heart 35}] with the guest hidden sets the host label to
     * "120" and leaves the guest label untouched.
     */
    private void loadWheatHeat() {
        com.hjq.http.EasyHttp.j(this)
                .a(new WheatHeatApi().setRoomId(getString("id")).useDefaultWheatNum())
                .s(new com.hjq.http.listener.HttpCallback<HttpData<List<WheatHeatApi.Bean>>>(this) {

                    @Override
                    public void J(HttpData<List<WheatHeatApi.Bean>> data) {


                        for (int i = 0; i < data.getData().size(); i++) {
                          if(data.getData().get(i).getWheatNum()==0){
                                // The host label is made visible whenever seat 0 appears in the
                                // response, whatever the heart-rate flag says.
                                directGiftNumText.setVisibility(View.VISIBLE);
                                directGiftNumText.setText(String.valueOf(data.getData().get(i).getHeartNum()));
                            }else if(data.getData().get(i).getWheatNum()==1
                                  && guestLayout.getVisibility()==View.VISIBLE){
                                  guestGiftNumText.setVisibility(View.VISIBLE);
                                  guestGiftNumText.setText(String.valueOf(data.getData().get(i).getHeartNum()));
                            }
                        }
                    }
                });
    }

    /**
     * The manager's callbacks may arrive off the main thread, so each listener method here hands
     * its work to runOnUiThread before touching views.
     */
    @Override
    public void onUserMuteChanged(String data, Boolean mute) {
        runOnUiThread(() -> {
            onSpeakingChanged(data, mute);
        });


    }

    /**
     * The mic button shows "speaking allowed": muted true deselects it and hides the wave, false
     * selects it, and a null flag counts as unmuted.
     */
    private void onSpeakingChanged(String data, Boolean muted) {
        try {
            int seatIndex = rtcManager.getChannelBean().getSeatIndex(data);
            refreshSeatView(seatIndex,data);
            if (seatIndex == 0) {
                if (muted != null) {
                    directVoiceButton.setSelected(!muted);
                    if (muted) {
                        directSoundWave.setVisibility(View.GONE);
                    }
                } else {
                    directVoiceButton.setSelected(true);
                }
            } else if (seatIndex == 1) {
                if (muted != null) {
                    guestVoiceButton.setSelected(!muted);
                    if (muted) {
                        guestSoundWave.setVisibility(View.GONE);
                    }
                } else {
                    guestVoiceButton.setSelected(true);
                }
            }
        } catch (Exception e) {
            guestLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    @Override
    public void onCustomMessage(VoiceRoomMessageBean data2) {
        runOnUiThread(() -> {
            onMessageReceived(data2);
        });

    }

    /**
     * A content containing "shaizi.png" is the dice emoji and is queued as a roll for the sender's
     * seat; any other content is played as a GIF over the sender's seat and hidden when it ends.
     * Seat 0 uses the host views and every other index, including unseated senders, uses the guest
     * views.
     */
    private void onMessageReceived(VoiceRoomMessageBean data2) {

        int seatIndex = rtcManager.getChannelBean().getSeatIndex(String.valueOf(data2.getSendId()));
        if (data2.getContent().contains("shaizi.png")) {

            if (seatIndex == 0) {
                // Integer.valueOf throws NumberFormatException on a non-numeric number or sender
                // id; there is no catch here.
                directDiceQueue.add(new DiceRoll(
                        Integer.valueOf(data2.getNumber()),
                        Integer.valueOf(data2.getSendId())));
                startDiceAnimation();
            } else {
                guestDiceQueue.add(new DiceRoll(
                        Integer.valueOf(data2.getNumber()),
                        Integer.valueOf(data2.getSendId())));
                startGuestDiceAnimation();
            }


        } else {
            if (seatIndex == 0) {
                directEmojiView.setVisibility(View.VISIBLE);
                RoomUtils.loadGifWithEndCallback(getContext(), data2.getContent(), directEmojiView, () -> hideDirectEmoji());
            } else {
                guestEmojiView.setVisibility(View.VISIBLE);
                RoomUtils.loadGifWithEndCallback(getContext(), data2.getContent(), guestEmojiView, () -> hideGuestEmoji());
            }


        }
    }

    private void hideGuestEmojiView() {
        guestEmojiView.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts a roll only when the guest dice view is GONE. It runs sifter_anim, shows the result
     * at 1000 ms and ends at 3000 ms; onGuestDiceAnimationEnd then starts the next queued roll.
     */
    private void startGuestDiceAnimation() {
        if (guestGameView.getVisibility() == View.GONE) {
            guestGameView.setVisibility(View.VISIBLE);
            guestGameView.setImageResource(R.drawable.sifter_anim);
            AnimationDrawable animationDrawable = (AnimationDrawable) guestGameView.getDrawable();
            animationDrawable.start();
            postDelayed(() -> playGuestDiceResult(animationDrawable), 1000);
            postDelayed(() -> onGuestDiceAnimationEnd(), 3000);
        } else {
            guestGameView.setVisibility(View.GONE);
        }

    }

    /**
     * Same chaining as onDiceAnimationEnd, for the guest queue: remove the finished roll, hide the
     * view so a restart is possible, and start the next one if any remain.
     */
    private void onGuestDiceAnimationEnd() {
        if (guestDiceQueue.size() > 0) {
            guestDiceQueue.remove(0);

        }
        if (guestDiceQueue.size() > 0) {
            guestGameView.setVisibility(View.GONE);
            startGuestDiceAnimation();
        } else {

            guestGameView.setVisibility(View.GONE);
        }
    }

    /**
     * Freezes the guest animation on frame result − 1 and posts the roll to chat; the roll stays
     * at the head of the queue until the end handler removes it.
     */
    private void playGuestDiceResult(AnimationDrawable animationDrawable) {
        animationDrawable.stop();
        animationDrawable.selectDrawable(guestDiceQueue.get(0).getResult() - 1);
        String content = "掷骰子结果为[ " + guestDiceQueue.get(0).getResult() + " ]";
        msgsAdapter.addItem(new VoiceRoomMessageBean(1, content, guestDiceQueue.get(0).userId));
    }

    /**
     * Minimises instead of leaving: it saves the guest seat, mute state, manager and chat lines
     * into RoomUtils and posts "ShowVoiceRoomToast". Unlike the leave paths it does not call
     * exitRoom. The "最小化" menu item uses the same path.
     */
    @Override
    public void onBackPressed() {

        VoiceRoomChannelBean channelBean = rtcManager.getChannelBean();
        String onSeatUserId2 = channelBean.getSeatArray()[1];
        RoomUtils.guestSeatUserId = onSeatUserId2;
        RoomUtils.notifyEnabled =false;
        if (RoomUtils.isCurrentUser(onSeatUserId2)) {
            // The mute flag is saved only when the current user holds seat 1; for the host the
            // check below overwrites it with the host's own flag.
            RoomUtils.soundEnabled = channelBean.isMuted(onSeatUserId2);
        }
        if(userType==TYPE_HOST){
            RoomUtils.soundEnabled = channelBean.isMuted(String.valueOf(SpConfigUtils.getUserId()));

        }
        RoomUtils.roomState =rtcManager;
        if (msgsAdapter.getData() != null && !msgsAdapter.getData().isEmpty()) {
            // A new list is filled rather than aliasing the adapter's data, so
            // flushPendingMessages can clear RoomUtils.messages later without touching this
            // adapter.
            RoomUtils.messages = new ArrayList<>();
            RoomUtils.messages.addAll(msgsAdapter.getData());

        }
        LiveEventBus.get("ShowVoiceRoomToast").post(0);


        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Code 200 is the storage request made by the music button. The music dialog opens for each
     * granted entry; a single permission is requested, so it opens at most once.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    new MusicDialogs.MusicListDialog(this, rtcManager).showSongs(WowDatabase.getInstance().getAllSongs()).show();
                } else {
                    toast("请同意权限");
                }
            }
        }
    }

    /**
     * Type "1" asks whether the current user follows otherUserid. If so the follow button becomes
     * INVISIBLE (keeping its space); if not, it shows and a type 100 prompt is added to the chat
     * 10 s later.
     */
    private void checkFollowStatus(String otherUserid) {
        com.hjq.http.EasyHttp.j(this)
                .a(new UserFollowStatusApi().setOtherUserid(otherUserid).setType("1"))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<UserFollowStatusApi.Bean>>(this) {

                    @Override
                    public void J(HttpData<UserFollowStatusApi.Bean> data) {

                        if (data.getData().getIsFollow() == 1) {
                            attentionButton.setVisibility(View.INVISIBLE);
                        } else {
                            attentionButton.setVisibility(View.VISIBLE);

                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    msgsAdapter.addItem(new VoiceRoomMessageBean(100, "", SpConfigUtils.getUserId()));
                                }
                            }, 10000);



                        }
                    }
                });
    }

    /**
     * Redraws the seat the manager reports as changed. A "-1" id marks that seat empty and also
     * clears RoomUtils.guestSeatUserId; if reading the seat fails for seat 1, the guest block is
     * hidden.
     */
    private void refreshSeat(int data) {
        try {
            String onSeatuserId = rtcManager.getChannelBean().getSeatArray()[data];
            if(onSeatuserId.equals("-1")){
                RoomUtils.guestSeatUserId = "-1";
            }
            refreshSeatView(data, onSeatuserId);

        } catch (Exception e) {
            if (data == 1) {
                guestLayout.setVisibility(View.GONE);
            }
            e.printStackTrace();
        }

    }

    /**
     * Builds the action menu for a tapped chat row, then fetches that user. The owner tapping
     * someone else gets pull-onto-seat or pull-off-seat (depending on whether that user holds seat
     * 1), mute, blacklist and kick. A guest tapping their own line gets "下麦" (leave seat); anyone
     * else gets no actions.
     */
    private void onMessageItemClicked(RecyclerView recyclerView, View itemView, int position) {
        // Sender "-1" marks system lines such as notices and public-screen changes, which open no
        // user card.
        if(msgsAdapter.getItem(position).getSendId().equals("-1")){
            return;
        }

        try {
            String guest = rtcManager.getChannelBean().getSeatArray()[1];
            String userID = msgsAdapter.getItem(position).getSendId();
            userMenuItems = new ArrayList<>();
            if(!RoomUtils.isCurrentUser(userID)){
                if(RoomUtils.isCurrentUser(getString("userId"))){
                    if ((msgsAdapter.getItem(position).getSendId()).equals(guest)) {
                        userMenuItems.add(new VoiceRoomUserInfo.OperateItem("wheat", "抱ta下麦"));
                    } else {
                        userMenuItems.add(new VoiceRoomUserInfo.OperateItem("wheat", "抱ta上麦"));
                    }
                    userMenuItems.add(new VoiceRoomUserInfo.OperateItem("mute", "禁言"));
                    userMenuItems.add(new VoiceRoomUserInfo.OperateItem("blacklist", "拉入黑名单"));
                    userMenuItems.add(new VoiceRoomUserInfo.OperateItem("kickout", "踢出房间"));
                }

            }else{
                if(RoomUtils.isCurrentUser(guest)){
                    userMenuItems.add(new VoiceRoomUserInfo.OperateItem("wheat", "下麦"));
                }

            }
            loadUserInfo(userID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void onWelcomeClicked(RecyclerView recyclerView, View itemView, int position) {
        try {
            String userId = rtcManager.getChannelBean().getMember(msgsAdapter.getItem(position).getSendId()).getNickname();
            String chatContent = "@" + userId + " 欢迎欢迎";
            rtcManager.sendMessageToChannel(1, chatContent);
            itemView.setVisibility(View.GONE);
        } catch (Exception e) {
            itemView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * The follow request, removing the prompt row and the "关注了房间" chat line all happen at once;
     * the chat line does not wait for the HTTP response.
     */
    private void onFollowClicked(RecyclerView recyclerView, View itemView, int position) {
        followUser(getString("userId"));
        msgsAdapter.removeItem(position);
        rtcManager.sendMessageToChannel(1, "关注了房间");
    }
    /**
     * Dispatches channel and peer notices by type: 4 heart display, 5 seat applications, 8 and 10
     * getting onto the seat, 12 public screen, 13 and 14 room-info reloads, 15 to 17 moderation,
     * 19 effects, 20 headwear. Unknown types are ignored.
     */
    private void onMessageTypeSwitch(VoiceRoomMessageBean data1) {
        switch (data1.getMessageType()) {
            case 4:
                applyGiftEntry(data1.getContent());
                break;
            case 5:
                applyHeartbeat(data1.getContent());
                break;
            case 8: {
                // Type 8 is the consent showApplyWheatDialog sends to an applicant; receiving it
                // makes the current user a publisher on seat 1.
                joinRtcChannel("publisher", String.valueOf(SpConfigUtils.getUserId()));
                break;
            }
            case 10:
                // Type 10 is the invitation sent by inviteOnSeat and the "抱ta上麦" action; it cannot
                // be dismissed by tapping outside, and confirming joins as publisher.
                new DialogListeners.Builder(this).setCancelText("取消").setMessage("主播邀请你上麦")
                        .setConfirmText("确定").setListener(dialog -> onPublisherStart(dialog)).setCancelable(false).show();
                break;
            case 12: {
                updatePublicMessage(data1.getContent());
                break;
            }
            case 13: {
                loadRoomInfo(2);
                break;
            }
            case 14: {
                loadRoomInfo(3);

                break;
            }
            case 15: {

                // Blacklist notices carry the target's id, and only that user leaves; everyone
                // else ignores the notice.
                if (RoomUtils.isCurrentUser(data1.getContent())) {
                    toast("你已被管理员加入黑名单");
                    RoomUtils.roomState =rtcManager;
                    exitRoom();
                    finish();
                }
                break;
            }
            case 16: {

                // Unlike type 15, the kick notice is not checked against an id, so whoever
                // receives it leaves the room.
                toast("你已被踢出房间");
                RoomUtils.roomState =rtcManager;
                exitRoom();
                finish();
                break;
            }
            case 17: {
                toast("你已被禁言三分钟");
                isMuted = true;
                // 180000 ms is three minutes. Each notice schedules its own reset, so a user muted
                // at 0 s and again at 60 s is unmuted at 180 s by the first reset.
                postDelayed(() -> resetMuted(), 180000L);

                break;
            }
            case 19: {

                if (SpConfigUtils.isAnimation()) {
                    // Effects play only while the user's animation setting is on; otherwise the
                    // notice is dropped.
                    effectManager.enqueue(data1.getContent());

                }
                break;
            }
            case 20: {
                // Saves the new headwear on the member so later seat refreshes see it.
                // currentHeaderProp is not updated here, so the next seat 0 refresh finds a
                // different URL and loads it once more.
                VoiceRoomMemberBean bean = rtcManager.getChannelBean().getMember(data1.getSendId());
                bean.setHeaderProp(data1.getContent());
                rtcManager.getChannelBean().updateMember(bean);
                int seatIndex = rtcManager.getChannelBean().getSeatIndex(data1.getSendId());
                if(seatIndex==0){
                    loadSvgaAvatar(data1.getContent(),directHeadwearView);
                }else if(seatIndex==1){
                    loadSvgaAvatar(data1.getContent(),guestHeadwearView);
                }
                break;
            }
            default:
                break;
        }


    }

    /**
     * Content "1" turns the heart display on and fetches counts; any other value makes both labels
     * INVISIBLE. Integer.valueOf requires numeric content. Called from room-info loads, the host's
     * toggle and type 4 notices.
     */
    private void applyGiftEntry(String content) {
        roomInfo.setRoomHeartRate(Integer.valueOf(content));
        if (content.equals("1")) {
            directGiftNumText.setVisibility(View.VISIBLE);

            loadWheatHeat();
        } else {
            directGiftNumText.setVisibility(View.INVISIBLE);
            guestGiftNumText.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * A seat-application flag of "0" lets visitors apply, so the apply-for-seat bar shows; any
     * other value hides it. The owner's bar is never changed here.
     */
    private void applyHeartbeat(String content) {
        roomInfo.setIsLianmai(Integer.valueOf(content));
        if (!RoomUtils.isCurrentUser(getString("userId"))) {
            if (content.equals("0")) {
                bottomSeatLayout.setVisibility(View.VISIBLE);
            } else {
                bottomSeatLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Confirm handler of the close button's exit dialog; onLeaveRoomSecond and onLeaveRoomThird do
     * the same for the "关闭房间" and "退出房间" menu dialogs.
     */
    public void onLeaveRoomFourth(BaseDialog data) {
        RoomUtils.roomState =rtcManager;
        exitRoom();
        finish();
    }

    public void onLeaveRoomThird(BaseDialog data) {
        RoomUtils.roomState =rtcManager;
        exitRoom();
        finish();
    }

    public void onLeaveRoomSecond(BaseDialog data) {
        RoomUtils.roomState =rtcManager;
        exitRoom();
        finish();
    }

    /**
     * Clears the whole chat, stores the flag and posts a type 12 system line with sender −1:
     * "opened" for "1", "closed" for anything else.
     */
    private void updatePublicMessage(String content) {
        msgsAdapter.clearData();
        roomInfo.setRoomScreenInformation(Integer.valueOf(content));
        if (content.equals("1")) {
            msgsAdapter.addItem(new VoiceRoomMessageBean(12, "公屏消息已打开", -1));

        } else {
            msgsAdapter.addItem(new VoiceRoomMessageBean(12, "公屏消息已关闭", -1));

        }
    }

    /**
     * Sends the typed text as a type 1 chat line, the same type flushPendingMessages keeps when it
     * replays messages.
     */
    private void sendRoomMessage(String data) {
        rtcManager.sendMessageToChannel(1, data);

    }

    /**
     * Sends the chosen emoji to the channel as type 18 and plays it at once on the current user's
     * own seat views. For the dice, nextInt(6) gives 0 to 5, so num is 1 to 6, and the roll goes
     * out through sendTextMessage so others see the same face.
     */
    private void onEmojiSelected(int data) {
        String emojiUrl = emojiList.get(data).getImage();
        int seatIndex = rtcManager.getChannelBean().getSeatIndex(String.valueOf(SpConfigUtils.getUserId()));

        if (emojiUrl.contains("shaizi.png")) {
            int num = new Random().nextInt(6) + 1;
            rtcManager.sendTextMessage(18, emojiUrl,num);
            // Seat 0 uses the host views; any other index, including not seated, uses the guest
            // views.
            if (seatIndex == 0) {
                directDiceQueue.add(new DiceRoll(num,SpConfigUtils.getUserId()));
                startDiceAnimation();

            } else {
                guestDiceQueue.add(new DiceRoll( num,SpConfigUtils.getUserId()));
                startGuestDiceAnimation();
            }
        } else {
            rtcManager.sendMessageToChannel(18, emojiUrl);
            if (seatIndex == 0) {

                directEmojiView.setVisibility(View.VISIBLE);
                RoomUtils.loadGifWithEndCallback(getContext(), emojiUrl, directEmojiView, () -> hideDirectEmojiView());
            } else {
                guestEmojiView.setVisibility(View.VISIBLE);
                RoomUtils.loadGifWithEndCallback(getContext(), emojiUrl, guestEmojiView, () -> hideGuestEmojiView());
            }
        }


    }

    private void hideGuestEmoji() {
        guestEmojiView.setVisibility(View.INVISIBLE);
    }

    private void hideDirectEmoji() {
        directEmojiView.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts a roll only when no roll is showing. Two rolls, say 2 then 5, arriving together: 2 is
     * shown at 1 s and removed at 3 s, then 5 starts, is shown at 4 s and finishes at 6 s.
     */
    private void startDiceAnimation() {
        if (directGameView.getVisibility() == View.GONE) {
            directGameView.setVisibility(View.VISIBLE);
            directGameView.setImageResource(R.drawable.sifter_anim);
            AnimationDrawable animationDrawable = (AnimationDrawable) directGameView.getDrawable();
            animationDrawable.start();
            postDelayed(() -> playDiceResult(animationDrawable), 1000);
            postDelayed(() -> onDiceAnimationEnd(), 3000);
        }

    }

    /**
     * Host side of a settings change made elsewhere: 1 sends type 13 and reloads quietly (mode 2),
     * 2 sends type 14 and reloads with the notice (mode 3). Other values do nothing.
     */
    private void onUpdateRoomInfo(Integer data) {
        switch (data) {
            case 1: {
                rtcManager.sendMessageToChannel(13, "");
                loadRoomInfo(2);
                break;
            }
            case 2: {
                rtcManager.sendMessageToChannel(14, "");

                loadRoomInfo(3);
                break;
            }
        }
    }

    /**
     * Empty input is refused. setRoomPassword later stores the value with Integer.valueOf, so
     * "0123" is kept as 123, and a password that parses to 0 reads as unlocked, because 0 is the
     * value unlocking sends.
     */
    public void onPasswordConfirmed(BaseDialog dialog, String input) {
        if (input.isEmpty()) {
            toast("未输入密码");
            return;
        }
        setRoomPassword(input);
    }

    /**
     * Asks the host about a seat application; it cannot be dismissed by tapping outside. Refusing
     * sends peer type 9, and agreeing sends type 8, which makes the applicant join as publisher.
     */
    private void showApplyWheatDialog(String userId) {
        new DialogListeners.Builder(getContext()).setTitleText("提示")
                .setMessage(rtcManager.getChannelBean().getNickname(userId) + "申请连麦")
                .setConfirmText("同意").setCancelText("拒绝").setListener(new DialogListeners.DialogListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        rtcManager.sendMessageToPeer(userId, 9, "拒绝上麦", null);
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        rtcManager.sendMessageToPeer(userId, 8, "同意上麦", null);
                    }
                }).setCancelable(false).show();
    }

    private void inviteOnSeat(String userId) {
        rtcManager.sendMessageToPeer(String.valueOf(userId), 10, "", null);
    }

    /**
     * An empty receiveUserId means the gift button: recipients are the owner (if that isn't the
     * current user) and the seat 1 user (if occupied), plus a leading "全部" (all) entry with id "0"
     * when both exist. For example, a visitor with a guest present gets [all, host, guest], and
     * the host with a guest gets [guest].
     */
    private void showGiftRecipients(String receiveUserId) {
        ArrayList<VoiceRoomGiftUserBean> users = new ArrayList<>();
        if ("".equals(receiveUserId)) {

            if (!RoomUtils.isCurrentUser(getString("userId"))) {
                VoiceRoomMemberBean user = rtcManager.getChannelBean().getMember(getString("userId"));
                users.add(new VoiceRoomGiftUserBean(user.getUserId(), "主持", user.getAvatar(), false,0));
            }
            if (rtcManager.getChannelBean().getSeatArray()[1] != null && !rtcManager.getChannelBean().getSeatArray()[1].equals("-1")) {
                String userId = rtcManager.getChannelBean().getSeatArray()[1];

                VoiceRoomMemberBean user = rtcManager.getChannelBean().getMember(userId);

                users.add(new VoiceRoomGiftUserBean(user.getUserId(), "嘉宾", user.getAvatar(), false,1));
            }
            if (users.size() == 2) {
                users.add(0, new VoiceRoomGiftUserBean("0", "全部", "", false,-1));
            }
        }
        new GiftDialogs.GiftDialog(this).setGifts(giftList).setUsers(users).setListener(new GiftDialogs.GiftSelectListener() {
            @Override
            public void onGiftSelected(BaseDialog dialog, GiftDialogListenerBean data) {
                // A fixed receiver from a user card replaces whatever the dialog chose; in the
                // gift-button case, a dialog with no receiver chosen stops with a toast.
                if (!receiveUserId.equals("")) {
                    data.setReceive_userid(receiveUserId);
                } else {
                    if(data.getReceive_userid()==null){
                        toast("暂无可赠送的人");
                        return;
                    }

                }
                sendGift(data, receiveUserId);
                currentDialog = dialog;
            }

            @Override
            public void onCancel() {
                // This listener's onCancel opens the wallet screen.
                startActivity(WalletActivity.class);
            }
        }).show();
    }


    /**
     * Fetches the gift list only while the cache is empty, then shows the recipient dialog; later
     * opens reuse the cached gifts.
     */
    private void showGiftDialog(String receiveUserId) {
        if (giftList.isEmpty()) {
            com.hjq.http.EasyHttp.j(this)
                    .a(new GiftListApi()
                            .setDefaultListRows()
                            .setDefaultPage()
                            .setVipOnly("0"))
                    .s(new com.hjq.http.listener.HttpCallback<HttpData<GiftListApi.Bean>>(this) {

                        @Override
                        public void J(HttpData<GiftListApi.Bean> data) {
                            giftList.addAll(data.getData().getData());
                            showGiftRecipients(receiveUserId);

                        }
                    });
        } else {
            showGiftRecipients(receiveUserId);
        }

    }

    /**
     * Sends the gift, then in the J override refreshes heart counts, posts one type 2 chat line
     * per comma-separated receiver (for example "12,34" gives two lines), plays and broadcasts the
     * gift animation as type 19 when there is an image, and reloads the wallet balance.
     */
    private void sendGift(GiftDialogListenerBean event, String receiveUserId) {
        com.hjq.http.EasyHttp.j(this)
                .a(
                        new GiftGiveApi()
                                .setGiftId(event.getGift_id())
                                .setGiftNum(event.getGift_num())
                                .setRoomId(getString("id"))
                                .setReceiveUserid(event.getReceive_userid())
                                .setGiftKind(event.getGift_kind())
                )
                .s(new com.hjq.http.listener.HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void T0(Exception e) {
                        // Only this exact balance message closes the gift dialog; other errors
                        // leave it open, and the default handling then runs.
                        if("钻石余额不足，请先去充值".equals(e.getMessage())){
                            currentDialog.dismiss();
                        }
                        super.T0(e);
                    }

                    @Override
                    public void J(HttpData<String> data) {
                        if (data == null) {
                            return;
                        }
                        toast(data.getMessage());
                        loadWheatHeat();
                        String[] receiver = event.getReceive_userid().split(",");

                        try {
                            for(int i = 0;i<receiver.length;i++){
                                String content = SpConfigUtils.getNickname() + " 送给 " + rtcManager.getChannelBean().getNickname(receiver[i]) + " " + event.getGift_name() + "  X" + event.getGift_num();
                                rtcManager.sendMessageToChannel(2, content);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!event.getGift_image().isEmpty()) {

                            if (SpConfigUtils.isAnimation()) {
                                effectManager.enqueue(event.getGift_image());
                            }
                            rtcManager.sendMessageToChannel(19, event.getGift_image());


                        }
                        refreshWalletInfo();
                    }
                });
    }

    /**
     * Loads room info and reapplies every room-wide flag from it. The mode argument only decides
     * whether the notice is added to the chat: 1 on entry and 3 after a notice change add it, 2
     * does not.
     */
    private void loadRoomInfo(int data) {
        com.hjq.http.EasyHttp.j(this)
                .a(new VoiceRoomInfoApi().setRoomId(getString("id")))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<VoiceRoomInfoApi.Bean>>(this) {

                    @Override
                    public void J(HttpData<VoiceRoomInfoApi.Bean> data1) {
                        // RoomUtils.avatarUrl is replaced with the room image so shared screens
                        // show the current one.
                        roomInfo = data1.getData();
                        RoomUtils.avatarUrl =roomInfo.getRoomImage();
                        applyGiftEntry(String.valueOf(roomInfo.getRoomHeartRate()));
                        applyHeartbeat(String.valueOf(roomInfo.getIsLianmai()));
                        hotText.setText(RoomUtils.formatCountWan(roomInfo.getRoomHot()) + "热度");

                        if (roomInfo.getRoomNotice() != null) {
                            noticeContent = roomInfo.getRoomNotice();
                        }
                        ImageLoader.with(VoiceRoomActivity.this.getContext()).load(roomInfo.getRoomBackgroundUrl()).placeholder(R.mipmap.voice_room_bg).error(R.mipmap.voice_room_bg).centerCrop().into(roomBgView);
                        // The notice is added as a type 14 line with the current user as sender,
                        // and only when it is non-empty.
                        if ((data == 1||data==3) && !noticeContent.isEmpty()) {

                            msgsAdapter.addItem(new VoiceRoomMessageBean(14, noticeContent, SpConfigUtils.getUserId()));
                        }

                    }

                });
    }

    private void resetMuted() {
        isMuted = false;
    }

    private void onPublisherStart(BaseDialog data) {
        joinRtcChannel("publisher", String.valueOf(SpConfigUtils.getUserId()));
    }

    /**
     * Switching rooms from the drawer: the current room is left first, then the RoomUtils room
     * fields are overwritten with the chosen room before enterRoom and finish.
     */
    private void onRoomListItemClicked(RecyclerView recyclerView, View itemView, int position) {
        RoomUtils.roomState = rtcManager;
        exitRoom();
        RoomUtils.currentRoomId = String.valueOf(listAdapter.getItem(position).getId());
        RoomUtils.roomUniqueId = String.valueOf(listAdapter.getItem(position).getRoomUniqueId());
        RoomUtils.roomName = listAdapter.getItem(position).getRoomName();
        RoomUtils.avatarUrl = listAdapter.getItem(position).getRoomImage();
        RoomUtils.ownerId = String.valueOf(listAdapter.getItem(position).getUserId());
        enterRoom(listAdapter.getItem(position).getId());
        finish();
}
    /**
     * Clears the list, restarts at page 1 and marks the load as a refresh, so the callback
     * replaces the data and stops the refresh spinner.
     */
    private void onRoomListRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        listAdapter.clearData();
        pageIndex = 1;
        refreshMode = "Refresh";loadRoomListByType(selectedTypeId);

    }
    private void onRoomListLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Pages hold 20 rows, so a count that is a multiple of 20 suggests another page. For
        // example, 40 rows loads page 3, while 35 rows stops with "no more data".
        if (listAdapter.getItemCount() % 20 == 0) {
            pageIndex++;
            refreshMode = "LoadMore";loadRoomListByType(selectedTypeId);

        } else {
            rightRefreshLayout.finishLoadMore();
            toast(getString(R.string.common_not_more_data));
        }
    }
    /**
     * Routes every registered view by identity. Owner-only actions compare the current user with
     * the "userId" extra, not with userType.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == attentionButton) {
            followUser(getString("userId"));

        } else if (v == numberText) {
            VoiceRoomOnlineDialog dialog2;
            // The online list's last argument is 1 while seat 1 is empty ("" or "-1") and 2 when
            // it is occupied; picking a user in the dialog sends that user an invitation.
            if (TextUtils.isEmpty(rtcManager.getChannelBean().getSeatArray()[1])) {
                dialog2 = new VoiceRoomOnlineDialog(VoiceRoomActivity.this, R.style.home_vip_dialog, rtcManager.getChannelBean().getMemberList(), getString("userId"), 1);
            } else if (rtcManager.getChannelBean().getSeatArray()[1].equals("-1")) {
                dialog2 = new VoiceRoomOnlineDialog(VoiceRoomActivity.this, R.style.home_vip_dialog, rtcManager.getChannelBean().getMemberList(), getString("userId"), 1);
            } else {
                dialog2 = new VoiceRoomOnlineDialog(VoiceRoomActivity.this, R.style.home_vip_dialog, rtcManager.getChannelBean().getMemberList(), getString("userId"), 2);
            }
            dialog2.show();
            dialog2.setListener(userId -> inviteOnSeat(userId));

        } else if (v == closeButton) {

            new DialogListeners.Builder(VoiceRoomActivity.this).setTitleText("退出房间")
                    .setMessage("你确定要退出房间吗?").setConfirmText("退出").setListener(dialog -> onLeaveRoomFourth(dialog)).setCancelable(false).show();

        }else if (v == popularButton) {
            StarRankActivity.start(getContext(),getString("id"));
        } else if (v == directVoiceButton) {
            // Only the owner may toggle seat 0, and the toggle flips the current mute flag of
            // whoever sits there.
            if (RoomUtils.isCurrentUser(getString("userId"))) {
                String seatUserId0 = rtcManager.getChannelBean().getSeatArray()[0];
                rtcManager.muteSeatUser(seatUserId0, !rtcManager.getChannelBean().isMuted(seatUserId0));
            }

        } else if (v == guestVoiceButton) {
            try {
                String seatUserId1 = rtcManager.getChannelBean().getSeatArray()[1];
                // The guest seat's mic can be toggled by that guest or by the owner.
                if (RoomUtils.isCurrentUser(seatUserId1)||RoomUtils.isCurrentUser(getString("userId"))) {
                    rtcManager.muteSeatUser(seatUserId1, !rtcManager.getChannelBean().isMuted(seatUserId1));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v == directAvatar) {
            // The owner's card opens with no actions.
            userMenuItems = new ArrayList<>();
            loadUserInfo(getString("userId"));
        } else if (v == guestAvatar) {
            String guest = rtcManager.getChannelBean().getSeatArray()[1];
            userMenuItems = new ArrayList<>();
                // The owner gets pull-off-seat, blacklist and kick on the guest's card; the guest
                // gets "下麦" on their own card.
                if (RoomUtils.isCurrentUser(getString("userId"))) {
                    userMenuItems.add(new VoiceRoomUserInfo.OperateItem("wheat", "抱ta下麦"));
                    userMenuItems.add(new VoiceRoomUserInfo.OperateItem("blacklist", "拉入黑名单"));
                    userMenuItems.add(new VoiceRoomUserInfo.OperateItem("kickout", "踢出房间"));

                }
                if (RoomUtils.isCurrentUser(guest)) {
                    userMenuItems.add(new VoiceRoomUserInfo.OperateItem("wheat", "下麦"));
                }

            loadUserInfo(guest);
        } else if (v == liveMoreButton) {
            // Opens the room drawer on the "all" tab from page 1; loadRoomTypes opens the drawer
            // once the types arrive.
            selectedTypeId = "0";
            pageIndex = 1;
            loadRoomTypes();
        } else if (v == anchorMusicButton) {

            // Request code 200 is matched in onRequestPermissionsResult, which opens the music
            // dialog after the user allows access.
            if (!com.hjq.permissions.XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 200);


            } else {
                new MusicDialogs.MusicListDialog(this, rtcManager).showSongs(WowDatabase.getInstance().getAllSongs()).show();
            }

        } else if (v == boxButton) {
            startActivity(LuckyBoxActivity.class);
        } else if (v == noticeText) {

            showNotice();

        } else if (v == inputText) {
            // Chatting needs the public-screen flag to be 1 and no active three-minute mute.
            if (roomInfo.getRoomScreenInformation()==1) {

                if (isMuted) {
                    toast("你已被禁言三分钟，暂时无法发言");
                } else {
                    SendMessageDialogs.SendMessageFullDialog messageBottomDialog = new SendMessageDialogs.SendMessageFullDialog(this);
                    messageBottomDialog.setListener(text -> sendRoomMessage(text));
                    messageBottomDialog.show();
                }
            } else {
                toast("公屏消息已关闭，无法发言");
            }
        } else if (v == moreButton) {
            showMoreMenu();
        } else if (v == seatButton) {
            // Toggles only the local microphone and the button state; no notice is sent to the
            // room.
            isMicOn = !isMicOn;
            seatButton.setSelected(isMicOn);
            rtcManager.getRtcManager().setMicEnabled(isMicOn);

        } else if (v == giftButton) {
            showGiftDialog("");
        } else if (v == bottomSeatLayout) {
            // Refused for the owner and while the guest seat is shown; otherwise a type 7
            // application goes to the owner.
            if(RoomUtils.isCurrentUser(getString("userId"))||guestLayout.getVisibility()!=View.GONE) {
                toast("当前麦位有人，无法连麦");
            }else{
                rtcManager.sendMessageToPeer(getString("userId"), 7, "申请上麦", null);

                toast("申请已发送成功");
            }

        } else if (v == emojiButton) {

            showEmojiPanel();
        } else if (v == toRightButton) {
            drawerLayout.closeDrawers();

        }
    }
    /**
     * Each host toggle label names the action to take, chosen from the current roomInfo flags, and
     * onSettingItemSelected matches on that exact text, so the labels in both places must agree.
     * Visitors get only the effects toggle, report, minimise and exit.
     */
    private void showMoreMenu() {
        ArrayList<RoomMoreDialogs.RoomMoreItem> menuItems = new ArrayList<>();
        if (userType == TYPE_HOST) {
            if (roomInfo.getRoomHeartRate() == 0) {
                menuItems.add(new RoomMoreDialogs.RoomMoreItem(R.mipmap.room_setting_heartbeat_ic, "开启心动值", 2));
            } else {
                menuItems.add(new RoomMoreDialogs.RoomMoreItem(R.mipmap.room_setting_heartbeat_ic, "关闭心动值", 1));

            }


            // A seat-application flag of 1 means applications are refused, so the menu offers
            // "允许连麦" (allow), which sends "0".
            if (roomInfo.getIsLianmai() == 1) {
                menuItems.add(new RoomMoreDialogs.RoomMoreItem(R.mipmap.room_setting_boss_ic, "允许连麦", 2));
            } else {
                menuItems.add(new RoomMoreDialogs.RoomMoreItem(R.mipmap.room_setting_boss_ic, "拒绝连麦", 1));

            }


            if (roomInfo.getRoomScreenInformation() == 0) {
                menuItems.add(new RoomMoreDialogs.RoomMoreItem(R.mipmap.room_setting_screen_ic, "开启公屏消息", 2));
            } else {
                menuItems.add(new RoomMoreDialogs.RoomMoreItem(R.mipmap.room_setting_screen_ic, "关闭公屏消息", 1));

            }

            // A stored password other than 0 means the room is locked, so the menu offers
            // unlocking.
            if (roomInfo.getRoomPassword() != 0) {

                menuItems.add(new RoomMoreDialogs.RoomMoreItem(R.mipmap.room_setting_lock_ic, "房间解锁", 0));
            } else {
                menuItems.add(new RoomMoreDialogs.RoomMoreItem(R.mipmap.room_setting_lock_ic, "房间上锁", 0));

            }
            if (SpConfigUtils.isAnimation()) {
                menuItems.add(new RoomMoreDialogs.RoomMoreItem(R.mipmap.room_set_ae, "关闭特效", 0));

            } else {
                menuItems.add(new RoomMoreDialogs.RoomMoreItem(R.mipmap.room_set_ae, "开启特效", 0));

            }
            menuItems.add(new RoomMoreDialogs.RoomMoreItem(R.mipmap.room_setting_clear_heartbeat_ic, "清空心动值", 0));
            menuItems.add(new RoomMoreDialogs.RoomMoreItem(R.mipmap.room_set_set, "房间设置", 0));
            menuItems.add(new RoomMoreDialogs.RoomMoreItem(R.mipmap.room_set_small, "最小化", 0));
            menuItems.add(new RoomMoreDialogs.RoomMoreItem(R.mipmap.room_set_close, "关闭房间", 0));
        }else{

            if (SpConfigUtils.isAnimation()) {
                menuItems.add(new RoomMoreDialogs.RoomMoreItem(R.mipmap.room_set_ae, "关闭特效", 0));

            } else {
                menuItems.add(new RoomMoreDialogs.RoomMoreItem(R.mipmap.room_set_ae, "开启特效", 0));

            }    menuItems.add(new RoomMoreDialogs.RoomMoreItem(R.mipmap.room_set_report, "举报房间", 0));

            menuItems.add(new RoomMoreDialogs.RoomMoreItem(R.mipmap.room_set_small, "最小化", 0));
            menuItems.add(new RoomMoreDialogs.RoomMoreItem(R.mipmap.room_set_close, "退出房间", 0));

        }


        new RoomMoreDialogs.RoomMoreDialog(this).setItems(menuItems).setListener((dialog, position, item) -> onSettingItemSelected(dialog, position, item)).show();
    }

    /**
     * Shows the user card with the actions prepared in userMenuItems; actions are chosen by key,
     * and seat actions also by their label.
     */
    private void showUserMenu(UserInfoApi.Bean data) {
        new VoiceRoomUserInfo.VoiceRoomUserInfoDialog(this).bindUser(data).setOperateList(userMenuItems).setListener(new VoiceRoomUserInfo.ActionListener() {
            @Override
            public void onAvatarClick() {
                PersonalCenterActivity.start(VoiceRoomActivity.this.getContext(),data.getId(),data.getIsOpenBox(),"bbs");

            }

            @Override
            public void onGiftClick() {
                showGiftDialog(String.valueOf(data.getId()));
            }

            @Override
            public void onAttentionClick() {

                followUser(String.valueOf(data.getId()));
            }

            @Override
            public void onItemClick(int position, VoiceRoomUserInfo.OperateItem item) {
                switch (item.getKey()) {
                    case "wheat":
                        switch (item.getLabel()) {
                            case "抱ta上麦":
                                // The invitation is sent only while the guest seat is hidden.
                                if (guestLayout.getVisibility() == View.GONE) {
                                    rtcManager.sendMessageToPeer(String.valueOf(data.getId()), 10, "", null);
                                } else {
                                    toast("当前麦位有人");
                                }

                                break;
                            case "抱ta下麦":
                                // Peer type 11 asks the seated user to leave seat 1.
                                rtcManager.sendMessageToPeer(String.valueOf(data.getId()), 11, "", null);
                                break;
                            case "下麦":
                                // The guest leaving the seat rejoins as subscriber, which calls
                                // downSeat and reports "down".
                                joinRtcChannel("subscriber", String.valueOf(SpConfigUtils.getUserId()));
                                break;
                        }
                        break;
                    case "mute":
                        toast("已对Ta禁言三分钟");
                        // Peer type 17 makes the target apply the three-minute mute shown in
                        // onMessageTypeSwitch.
                        rtcManager.sendMessageToPeer(String.valueOf(data.getId()), 17, String.valueOf(data.getId()), null);
                        break;
                    case "blacklist":
                        // Blacklisting goes through the server first; manageMember sends the type
                        // 15 notice only after it responds.
                        manageMember("blacklist", String.valueOf(data.getId()));
                        break;
                    case "kickout":
                        toast("踢出成功");
                        // The "踢出成功" toast appears before anything confirms the kick; the peer's
                        // type 16 handler does the actual leaving.
                        rtcManager.sendMessageToPeer(String.valueOf(data.getId()), 16, String.valueOf(data.getId()), null);
                        break;
                }
            }

        }).show();
    }

    /**
     * Loads up to 100 type "2" emojis once and caches them; later opens reuse the cache.
     */
    private void showEmojiPanel() {
        if (emojiList.isEmpty()) {
            com.hjq.http.EasyHttp.j(this)
                    .a(new EmojiListApi()
                            .setListRows("100")
                            .setPage("1")
                            .setType("2"))
                    .s(new com.hjq.http.listener.HttpCallback<HttpData<EmojiListApi.Bean>>(this) {

                        @Override
                        public void J(HttpData<EmojiListApi.Bean> data) {
                            emojiList.addAll(data.getData().getData());

                            showEmojiDialog();

                        }
                    });
        } else {
            showEmojiDialog();
        }

    }

    private void showEmojiDialog() {
        new EmojiDialog.Builder(this).setEmojis(emojiList).setListener(data -> onEmojiSelected(data)).show();
    }

    /**
     * Matches on the item's label text, as built in showMoreMenu; a label not listed here does
     * nothing.
     */
    public void onSettingItemSelected(BaseDialog dialog, int position, RoomMoreDialogs.RoomMoreItem data) {
        switch (data.getName()) {
            case "关闭房间":
                new DialogListeners.Builder(getContext()).setTitleText("关闭房间")
                        .setMessage("你确定要关闭房间吗?").setConfirmText("退出").setListener(dialog1 -> onLeaveRoomSecond(dialog1)).setCancelable(false).show();
                break;
            case "房间上锁":
                showLockDialog();
                break;
            case "房间解锁":
                // Unlocking stores password "0", the value showMoreMenu reads as unlocked.
                setRoomPassword("0");

                break;
            case "房间设置":
                VoiceRoomSettingActivity.start(getContext(),getString("id"));
                break;
            case "退出房间":
                new DialogListeners.Builder(getContext()).setTitleText("退出房间")
                        .setMessage("你确定要退出房间吗?").setConfirmText("退出").setListener(dialog1 -> onLeaveRoomThird(dialog1)).setCancelable(false).show();
                break;
            case "开启公屏消息":
                setPublicMessage("1");
                break;
            case "关闭公屏消息":
                setPublicMessage("0");
                break;
            case "开启心动值":
                setHeartbeat("1");
                break;
            case "关闭心动值":
                setHeartbeat("0");
                break;
            case "清空心动值":
                clearHeat("all");
                break;
            case "允许连麦":
                // The server flag is inverted relative to the label: allowing sends "0" and
                // refusing sends "1".
                setWheatAllowed("0");
                break;
            case "拒绝连麦":
                setWheatAllowed("1");
                break;
            case "开启特效":
                toast("已开启特效");
                SpConfigUtils.setAnimation(true);

                break;
            case "关闭特效":
                toast("已关闭特效");
                SpConfigUtils.setAnimation(false);

                break;
            case "举报房间":
                FeedbackActivity.start(getContext(),getString("id"),"room","举报房间");

                break;
            case "最小化":
                // Minimising reuses onBackPressed, so the room state is saved exactly as with the
                // back key.
                onBackPressed();

                break;

        }

    }
    /**
     * With no notice, the host opens the notice editor for room "id" and a visitor gets "暂无公告" (no
     * notice); otherwise both see the notice dialog.
     */
    private void showNotice() {
        if (userType == TYPE_HOST) {

            if (noticeContent.isEmpty()) {
                VoiceRoomNoticeActivity.start(this,getString("id"),"");

            } else {
                new VoiceRoomNotice.VoiceRoomNoticeDialog(this).setContent(noticeContent).show();

            }
        }else{
            if (noticeContent.isEmpty()) {
                toast("暂无公告");

            } else {
                new VoiceRoomNotice.VoiceRoomNoticeDialog(this).setContent(noticeContent).show();

            }
        }
    }

    @Override
    public void onTextEvent(String content) {

    }

    @Override
    public void onJoinFailed() {
        // The toast is posted to the UI thread because the failure is reported through the
        // manager's listener.
        runOnUiThread(() -> toast("进入房间失败，请重新进入"));
    }

    /**
     * Posts a member action to the server. For "blacklist" it then sends peer type 15 with
     * userInfo's id; userInfo is the user whose card was last loaded, so the receiver's own-id
     * check in onMessageTypeSwitch matches.
     */
    private void manageMember(String event, String userId) {
        com.hjq.http.EasyHttp.j(this)
                .a(new VoiceRoomMemberRoomApi().setRoomId(getString("id")).setEvent(event).setMemberId(userId))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void J(HttpData<String> data1) {
                        if (data1 != null) {
                            if (event.equals("blacklist")) {
                                rtcManager.sendMessageToPeer(userId, 15, String.valueOf(userInfo.getId()), null);
                            }
                        }

                    }

                });
    }

    private void showLockDialog() {
        // The title and hint ask for a 4-digit password, which onPasswordConfirmed receives.
        new LockInputDialogs.LockInputDialog(this).setTitleText("房间上锁").setHint("请输入4位密码").setCodeInput()
                .setConfirmText(getString(R.string.common_confirm)).setCancelText(getString(R.string.common_cancel)).setListener((dialog, password) -> onPasswordConfirmed(dialog, password)).setCancelable(false).show();
    }

    private void setRoomPassword(String password) {
        com.hjq.http.EasyHttp.j(this)
                .a(new VoiceRoomManageApi()
                        .setRoomId(getString("id"))
                        .setRoomPassword(password))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void J(HttpData<String> data1) {
                        // The stored value is the parsed number, which showMoreMenu compares with
                        // 0 to label the lock action.
                        roomInfo.setRoomPassword(Integer.valueOf(password));


                    }

                });
    }
    /**
     * Updates the diamond and point balances kept in SpConfigUtils after spending, from the wallet
     * response.
     */
    private void refreshWalletInfo() {
        com.hjq.http.EasyHttp.j(this)
                .a(new WalletInfoApi())
                .s(new com.hjq.http.listener.HttpCallback<HttpData<WalletInfoApi.Bean>>(this) {

                    @Override
                    public void J(HttpData<WalletInfoApi.Bean> data) {
                        SpConfigUtils.setUserDiamond(data.getData().getMoney());
                        SpConfigUtils.setUserInte(data.getData().getScore());

                    }
                });
    }


    /**
     * After the server accepts, other clients get type 12 and this client applies the same change
     * through updatePublicMessage, which also clears the local chat.
     */
    private void setPublicMessage(String content) {
        com.hjq.http.EasyHttp.j(this)
                .a(new VoiceRoomManageApi().setRoomId(getString("id")).setRoomScreenInformation(content))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void J(HttpData<String> data1) {
                        rtcManager.sendMessageToChannel(12, content);
                        if (content.equals("1")) {
                            toast("公屏已开启");
                        } else {
                            toast("公屏已关闭");
                        }
                        updatePublicMessage(content);
                    }

                });
    }

    /**
     * After the server accepts, other clients get type 4 and this client runs applyGiftEntry with
     * the same value.
     */
    private void setHeartbeat(String content) {
        com.hjq.http.EasyHttp.j(this)
                .a(new VoiceRoomManageApi().setRoomId(getString("id")).setRoomHeartRate(content))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void J(HttpData<String> data1) {
                        rtcManager.sendMessageToChannel(4, content);
                        if (content.equals("1")) {
                            toast("心动值开启成功");
                        } else {
                            toast("心动值关闭成功");
                        }
                        applyGiftEntry(content);
                    }

                });
    }

    /**
     * Resets heart counts on the server for seat "0", "1" or "all" and zeroes the matching labels
     * locally; only "all" is passed in this class.
     */
    private void clearHeat(String type) {
        com.hjq.http.EasyHttp.j(this)
                .a(new VoiceRoomClearWheatHeatApi().setRoomId(getString("id")).setWheatNum(type))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void J(HttpData<String> data1) {

                        switch (type) {
                            case "all":
                                directGiftNumText.setText("0");
                                guestGiftNumText.setText("0");

                                break;
                            case "0":
                                directGiftNumText.setText("0");


                                break;
                            case "1":
                                guestGiftNumText.setText("0");
                                break;
                        }
                    }

                });
    }


    /**
     * After the server accepts, other clients get type 5 and this client runs applyHeartbeat with
     * the same value.
     */
    private void setWheatAllowed(String content) {
        com.hjq.http.EasyHttp.j(this)
                .a(new VoiceRoomManageApi().setRoomId(getString("id")).setIsLianmai(content))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void J(HttpData<String> data1) {
                        rtcManager.sendMessageToChannel(5, content);
                        if (content.equals("0")) {
                            toast("已允许连麦");
                        } else {
                            toast("已拒绝连麦");
                        }
                        applyHeartbeat(content);
                    }

                });
    }

    /**
     * Reports a seat change to the server. The response marks RoomUtils.guestSeatUserId as "-1"
     * for "up" and "down" alike.
     */
    private void sendWheatOperation(String event, String userId) {
        com.hjq.http.EasyHttp.j(this)
                .a(new RoomOperationWheatApi().setRoomId(getString("id")).setUserId(String.valueOf(SpConfigUtils.getUserId())).setType(event).setWheatNum(userId))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void J(HttpData<String> data) {
                        RoomUtils.guestSeatUserId = "-1";
                    }
                });
    }

    /**
     * After the follow response, the follow status is checked again, which hides the follow button
     * once following is confirmed.
     */
    private void followUser(String userId) {
        com.hjq.http.EasyHttp.j(this)
                .a(new UserFollowApi().setId(userId))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void J(HttpData<String> data) {
                        if (data != null) {
                            toast(data.getMessage());
                            checkFollowStatus(userId);
                        }
                    }
                });
    }

    /**
     * Caches the fetched user in userInfo, which manageMember reads, and opens the user card with
     * the current userMenuItems.
     */
    private void loadUserInfo(String userId) {
        com.hjq.http.EasyHttp.j(this)
                .a(new UserInfoApi().setUserId(userId))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<UserInfoApi.Bean>>(this) {

                    @Override
                    public void J(HttpData<UserInfoApi.Bean> data) {
                        if (data != null) {
                            userInfo = data.getData();
                            showUserMenu(userInfo);
                        }
                    }
                });
    }

    /**
     * Shows the all-time wealth ranking; an empty result leaves the strip unchanged.
     */
    private void loadRankList() {
        com.hjq.http.EasyHttp.j(this)
                .a(new StarRankApi().setRoomId(getString("id")).setTime("total").setType("wealth"))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<StarRankBean>>(this) {

                    @Override
                    public void J(HttpData<StarRankBean> data) {
                        if (data.getData() != null && !data.getData().getData().isEmpty()) {
                            peoplesAdapter.setData(data.getData().getData());
                        }
                    }
                });
    }

    /**
     * Refreshes the drawer tabs, then loads rooms for selectedTypeId, selects the first tab and
     * opens the drawer.
     */
    private void loadRoomTypes() {
        com.hjq.http.EasyHttp.j(this)
                .a(new RoomTypeApi())
                .s(new com.hjq.http.listener.HttpCallback<HttpData<List<RoomTypeBean>>>(this) {

                    @Override
                    public void J(HttpData<List<RoomTypeBean>> data) {
                        // Removes every tab after the fixed first one; with only that tab the
                        // sublist is empty and nothing is removed.
                        roomTypes.subList(1, roomTypes.size()).clear();
                        roomTypes.addAll(data.getData());
                        tabAdapter.A1(roomTypes);
                        loadRoomListByType("" + selectedTypeId);
                        tabAdapter.setSelectedPosition(0);
                        tabAdapter.notifyDataSetChanged();
                        drawerLayout.openDrawer(rightLayout);
                    }
                });
    }

    /**
     * Loads one page of 20 rooms for the type filter. "LoadMore" appends and any other mode
     * replaces; the matching spinner is stopped and refreshMode returns to empty so the next load
     * counts as plain.
     */
    private void loadRoomListByType(String type) {
        com.hjq.http.EasyHttp.j(this)
                .a(new VoiceRoomListApi().setListRows("20").setPage(String.valueOf(pageIndex)).setTypeNav(type))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<VoiceRoomListApi.Bean>>(this) {

                    @Override
                    public void J(HttpData<VoiceRoomListApi.Bean> data) {
                        if (refreshMode.equals("LoadMore")) listAdapter.addData(data.getData().getData());
                        else listAdapter.setData(data.getData().getData());
                        if (refreshMode.equals("Refresh")) {
                            rightRefreshLayout.finishRefresh();
                            toast(getString(R.string.common_refresh_complete));
                        } else if (refreshMode.equals("LoadMore")) {
                            rightRefreshLayout.finishLoadMore();
                            toast(getString(R.string.common_load_complete));
                        }
                        refreshMode = EMPTY_TAG;
                    }
                });
    }

    /**
     * Fetches a token for the initial role, joins the channel named by "roomId" with it, then
     * fetches heart counts.
     */
    private void requestRtcToken(String role) {
        com.hjq.http.EasyHttp.j(this)
                .a(new RoomRtcToken().setChannelName(getString("roomId")).setUid("" + SpConfigUtils.getUserId()).setRole(role))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<RoomRtcToken.Bean>>(this) {

                    @Override
                    public void J(HttpData<RoomRtcToken.Bean> data) {
                        rtcManager.joinRoom(VoiceRoomActivity.this.getString("roomId"), data.getData().getAccount());
                        loadWheatHeat();
                    }
                });
    }

    /**
     * Reports entering or leaving through the status string. The error override shows the server
     * message except "缺少参数" (missing parameter) and does not fall back to the default handling. On
     * "enter", a prop image is queued as an entrance effect while animations are on.
     */
    @Override
    public void exitRoomRequest(String type, String roomId) {
        com.hjq.http.EasyHttp.j(this)
                .a(new IntoExitRoomApi().setRoomId(roomId).setStatus(type).setUserId(String.valueOf(SpConfigUtils.getUserId())))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<IntoExitRoomApi.Bean>>(this) {

                    @Override
                    public void T0(Exception e) {
                        if (!e.getMessage().equals("缺少参数")) {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void J(HttpData<IntoExitRoomApi.Bean> data) {
                        if (data != null && "enter".equals(type) && data.getData() != null && SpConfigUtils.isAnimation()) {
                            effectManager.enqueue(data.getData().getPropImage());
                        }
                    }
                });
    }

    /**
     * Local microphone state toggled by the seat button; the field initializer sets it to true
     * before initView reads it.
     */
    boolean isMicOn = true;

    public VoiceRoomManager getManagerForPublish() {
        return rtcManager;
    }

    /**
     * Takes the shared VoiceRoomManager instance, makes this activity its listener, then requests
     * a publisher token for the host and a subscriber token for everyone else.
     */
    private void initRtcManager() {
        rtcManager = VoiceRoomManager.getInstance(this);
        rtcManager.setListener(this);
        if(userType==TYPE_HOST){
            requestRtcToken("publisher");
        }else{
            requestRtcToken("subscriber");
        }
    }
    @Override
    public void onMemberUpdated(String data, boolean muted) {
        runOnUiThread(() -> {
            onMemberJoined(data, muted);
        });

    }

    /**
     * Updates the "•N在线" count and the member's seat. When the flag passed in is true, it also
     * posts a "来了" (arrived) line and queues the member's entrance effect if animations are on and
     * an image is set.
     */
    private void onMemberJoined(String data, boolean muted) {
        try {
            numberText.setText("•" + rtcManager.getChannelBean().getMemberList().size() + "在线");
            refreshSeatView(rtcManager.getChannelBean().getSeatIndex(data), data);
        } catch (Exception e) {
            guestLayout.setVisibility(View.GONE);

            e.printStackTrace();
        }

        if (muted) {

            // Integer.valueOf requires a numeric member id; a non-numeric id throws here, outside
            // the try block above.
            VoiceRoomMessageBean megBeam = new VoiceRoomMessageBean(0, "来了", Integer.valueOf(data));
            msgsAdapter.addItem(megBeam);
            VoiceRoomMemberBean bean = rtcManager.getChannelBean().getMember(data);
            if (SpConfigUtils.isAnimation()) {
                if (bean.getPropImage() != null && !bean.getPropImage().isEmpty()) {
                    effectManager.enqueue(bean.getPropImage());

                }
            }

        }
    }

    @Override
    public void onNotice(VoiceRoomMessageBean data) {
        runOnUiThread(() -> {
            onMessageTypeSwitch(data);
        });


    }

    /**
     * The applicant's id is passed through this callback into the host's seat-application dialog.
     */
    @Override
    public void onMemberBanned(String data) {
        runOnUiThread(() -> {
            showApplyWheatDialog(data);
        });

    }

    @Override
    public void onSeatUpdated(int data) {
        Log.e("VoiceRoomActivity", "onSeatUpdated");
        runOnUiThread(() -> {
            refreshSeat(data);
        });

    }

    @Override
    public void onSpeakingVolume(String data, int volume) {
        Log.e("VoiceRoomActivity", "onAudioVolumeIndication");
        runOnUiThread(() -> {
            onVolumeChanged(data, volume);
        });

    }

    @Override
    public void onVolumeIndication(int state, int value) {
        runOnUiThread(() -> {
            onMixingStateChanged(state, value);
        });

    }

    private void onMixingStateChanged(int state, int value) {
        Log.e("MixingStateChanged", state+"-------------------"+value);
        // 713: the current song finished, so play the next one in the list
        if(state==713){
            List<SongBean> music  = WowDatabase.getInstance().getAllSongs();
            if(music.isEmpty()){
                return;
            }
            // Plays the library in a loop. With 3 songs and musicIndex 2, the increment gives 3,
            // which is at least 3, so the index wraps to 0 and the first song plays. An empty
            // library stops playback.
            RoomUtils.musicIndex++;
            if(RoomUtils.musicIndex>= music.size()){
                RoomUtils.musicIndex =0;
                rtcManager.getRtcManager().startAudioMixing(music.get(0).getPath());
            }else{
                rtcManager.getRtcManager().startAudioMixing(music.get(RoomUtils.musicIndex).getPath());

            }
        }
    }

    @Override
    public void onMessageAdded(int data) {
        runOnUiThread(() -> {
            onMessageAt(data);
        });

    }

    /**
     * The index refers to the channel's own message list, so the entry must exist there before
     * this runs; the list then scrolls to the newest row.
     */
    private void onMessageAt(int data) {
        msgsAdapter.addItem(rtcManager.getChannelBean().getMessageList().get(data));
        msgListRecycler.smoothScrollToPosition(msgsAdapter.getItemCount());
    }

    @Override
    public void onSeatsChanged() {
        runOnUiThread(() -> {
            loadWheatHeat();
        });

    }

    /**
     * Every departure is passed on, and onRoomDismissed acts only when the owner leaves.
     */
    @Override
    public void onMemberLeft(String data) {
        runOnUiThread(() -> {
            onRoomDismissed(data);
        });

    }

    /**
     * The seat number is passed on, and only seat 1 changes the current user's role.
     */
    @Override
    public void onSeatKicked(int data) {
        runOnUiThread(() -> {
            subscribeGuestStream(data);
        });

    }


}
