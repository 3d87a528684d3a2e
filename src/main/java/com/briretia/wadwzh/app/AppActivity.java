/*
 * Base activity that keeps a counted wait dialog, the title bar, the immersion bar, toasts and
 * shared voice-room navigation in one place. Room identity lives in static RoomUtils fields: the
 * broadcast, floating-window and enter/exit paths all read and overwrite them, and enterRoom opens
 * VoiceRoomActivity with whatever those fields hold. Broadcast notices and room switches arrive
 * through LiveEventBus channels that initLayout subscribes to, and some handlers post back onto
 * the same channels. exitRoom must run before RoomUtils is refilled for a new room, because it
 * reads the old room id and owner and then blanks them.
 */
package com.briretia.wadwzh.app;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.xtoast.XToast;

import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.http.api.BeForeEnterRoomApi;
import com.briretia.wadwzh.http.api.IntoExitRoomApi;
import com.briretia.wadwzh.http.api.OpenCloseRoomApi;
import com.briretia.wadwzh.http.api.RechargeNumListApi;
import com.briretia.wadwzh.http.api.RoomOperationWheatApi;
import com.briretia.wadwzh.http.api.RoomRtcToken;
import com.briretia.wadwzh.http.api.VoiceRoomListApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.VoiceRoomActivity;
import com.briretia.wadwzh.ui.bean.AppBroadcastNoticBean;
import com.briretia.wadwzh.ui.bean.SearchRoomBean;

import app.common.RoomUtils;
import app.event.EventBusHelper;
import app.action.DialogActions;
import app.action.VoiceRoomServiceDefaults;
import app.action.ToastHelper;
import app.action.VoiceRoomService;
import app.ui.dialog.DialogListeners;
import app.ui.dialog.LockInputDialogs;
import app.ui.dialog.WaitDialogs;
import app.ui.misc.ImageViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import okhttp3.Call;

/**
 * Subclasses inherit the wait-dialog counting, the title-bar wiring done in initLayout, and the
 * broadcast observers, and can override onEvent, isImmersionEnabled and isStatusBarEnabled.
 */
public abstract class AppActivity extends BaseActivity
        implements DialogActions, VoiceRoomService, OnHttpListener<Object>,
        EventBusHelper.EventCallback, CustomAdapt {

    /**
     * Number of showDialog calls not yet matched by dismissDialog; the wait dialog appears only
     * while it is above zero, closes only when it returns to zero, and never goes below zero.
     */
    private int mDialogCount;

    private TitleBar mTitleBar;
    /**
     * Built on the first showDialogNow that gets past its checks, reused after that, and set to
     * null in onDestroy.
     */
    private BaseDialog mDialog;
    private ImmersionBar mImmersionBar;

    /**
     * Floating room window built by showRoomToast; onOpenRoomEvent, onEnterNewRoomEvent,
     * onSearchRoomEvent and onBroadcastCircusClick call cancel on it directly, so they expect
     * showRoomToast to have run first, while exitRoom checks it for null.
     */
    public ImageViewHolder xToast;
    /**
     * Set by registerEventBus; unregisterEventBus does nothing while this is still null.
     */
    public EventBusHelper mEventBusUtils;

    /**
     * Empty here, so each subclass that needs these events must override it.
     */
    @Override
    public void onEvent(int what, Object o) {
        
    }

    /**
     * Static entry point that lets a callback holding only an activity reference start the private
     * wheat request; type and position are passed through unchanged.
     */
    public static void operateWheat(AppActivity activity, String type, String position) {
        activity.requestWheatOperation(type, position);
    }

    /**
     * 注册通知
     */
    private void registerBroadcastObservers() {
        // Each observer is bound to this activity as its lifecycle owner, so every AppActivity
        // that has run initLayout holds its own set, and one post can reach several live
        // activities.
        com.jeremyliao.liveeventbus.LiveEventBus.get("app_broadcast", AppBroadcastNoticBean.class)
                .observe(this, appBroadcastNoticBean -> showBroadcastToast(appBroadcastNoticBean));
        //打开房间
        com.jeremyliao.liveeventbus.LiveEventBus.get("XToastCloseOpen", int.class).observe(this, integer -> onOpenRoomEvent(integer));
        //进入新房间
        com.jeremyliao.liveeventbus.LiveEventBus.get("XToastCloseEnterNew", VoiceRoomListApi.Bean.VoiceRoomData.class)
                .observe(this, voiceRoomData -> onEnterNewRoomEvent(voiceRoomData));
        //进入搜索到的房间
        com.jeremyliao.liveeventbus.LiveEventBus.get("XToastCloseEnterNewsearch", SearchRoomBean.DataBean.class)
                .observe(this, dataBean -> onSearchRoomEvent(dataBean));
    }

    /**
     * Posts on the channel observed by onEnterNewRoomEvent, so leaving the current room and
     * entering the new one happens in the observing activities, not here.
     */
    public static void postEnterRoomEvent(VoiceRoomListApi.Bean.VoiceRoomData voiceRoomData, BaseDialog dialog) {
        // 成功，进入房间
        com.jeremyliao.liveeventbus.LiveEventBus.get("XToastCloseEnterNew").post(voiceRoomData);
    }

    /**
     * Handles the button on the gift broadcast that opens the room named in the notice.
     */
    private void onBroadcastCircusClick(AppBroadcastNoticBean broadcastNotic, XToast windowholder, View view) {
        // showRoomToast sets cameraEnabled to true and the close/enter handlers set it to false,
        // so here it tells whether a room is currently minimised into the floating window; if none
        // is, the notice room is entered directly.
        if (!RoomUtils.cameraEnabled) {
            // Written before enterRoom because the enterRoom response opens VoiceRoomActivity from
            // these RoomUtils fields, not from the response.
            RoomUtils.currentRoomId = String.valueOf(broadcastNotic.getRoom_id());
            RoomUtils.roomUniqueId = String.valueOf(broadcastNotic.getRoom_unique_id());
            RoomUtils.roomName = broadcastNotic.getRoom_name();
            RoomUtils.avatarUrl = broadcastNotic.getRoom_image();
            RoomUtils.ownerId = String.valueOf(broadcastNotic.getUser_id());

            enterRoom(broadcastNotic.getRoom_id());
            return;
        }

        // Compared as strings because currentRoomId is stored as text, for example room id 25
        // becomes "25"; on a match, posting 0 makes onOpenRoomEvent reopen the minimised room.
        if (RoomUtils.currentRoomId.equals(String.valueOf(broadcastNotic.getRoom_id()))) {
            com.jeremyliao.liveeventbus.LiveEventBus.get("XToastCloseOpen").post(0);
        } else {
            if (String.valueOf(broadcastNotic.getRoom_id()).equals(RoomUtils.currentRoomId)) {
                VoiceRoomActivity.start(getContext(), RoomUtils.userType, RoomUtils.currentRoomId,
                        RoomUtils.roomUniqueId, RoomUtils.ownerId);
                xToast.cancel();
                RoomUtils.cameraEnabled = false;
            } else {
                // Copies the notice fields into a room bean so onEnterNewRoomEvent can read id,
                // unique id, name, image and owner from it after the bus round trip.
                VoiceRoomListApi.Bean.VoiceRoomData bean = new VoiceRoomListApi.Bean.VoiceRoomData();
                bean.setId(broadcastNotic.getRoom_id());
                bean.setRoomUniqueId(broadcastNotic.getRoom_unique_id());
                bean.setRoomName(broadcastNotic.getRoom_name());
                bean.setRoomImage(broadcastNotic.getRoom_image());
                bean.setUserId(broadcastNotic.getUser_id());

                // Asks for confirmation first, because going ahead runs exitRoom on the minimised
                // room before the notice room is entered.
                new DialogListeners.Builder(getContext())
                        .setMessage("进入该房间，并退出当前房间")
                        .setConfirmText("确定")
                        .setListener(dialog -> postEnterRoomEvent(bean, dialog))
                        .show();
            }
        }
    }

    /**
     * 显示通知
     */
    private void showBroadcastToast(AppBroadcastNoticBean broadcastNotic) {
        // Only message types 1 and 3 build a toast; any other type shows nothing. Type 1 names the
        // room and has a button to open it, while type 3 names only the gift and can only be
        // closed.
        switch (broadcastNotic.getMsg_type()) {
            case 1:
                // Keeps at most the first three characters and appends "...", so "abcdef" becomes
                // "abc..." and "ab" becomes "ab..."; an empty nickname gives just "...".
                String nicknameStar = broadcastNotic.getNickname()
                        .substring(0, Math.min(3, broadcastNotic.getNickname().length())) + "...";
                String content = nicknameStar + " 在 " + broadcastNotic.getRoom_name() + " 送出 "
                        + broadcastNotic.getGift_name();

                SpannableStringBuilder ssStringBuilder = new SpannableStringBuilder();
                ssStringBuilder.append(content);

                // The nickname is at the start of content, so start is 0 and the white span covers
                // exactly the shortened name.
                int start = content.indexOf(nicknameStar);
                // 设置文本的颜色
                ssStringBuilder.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)),
                        start,
                        nicknameStar.length() + start,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                // indexOf returns the first match, so a room name equal to part of the text before
                // it would colour that earlier part. For nickname "abc...", room "R1" and gift
                // "G", the text is 18 characters: the spans are [0,6), [9,11) and [17,18).
                int start2 = content.indexOf(broadcastNotic.getRoom_name());
                // 设置文本的颜色
                ssStringBuilder.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)),
                        start2,
                        broadcastNotic.getRoom_name().length() + start2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The gift name also takes its first match; because both names were appended into
                // content, indexOf finds them and setSpan never gets a negative start.
                int start3 = content.indexOf(broadcastNotic.getGift_name());
                // 设置文本的颜色
                ssStringBuilder.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)),
                        start3,
                        broadcastNotic.getGift_name().length() + start3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The window uses getTitleBarContext and shows for 5000 ms at the top. The open
                // button calls onBroadcastCircusClick with the notice, and a click on the content
                // row only cancels the window.
                new XToast<>(getTitleBarContext())
                        .setDuration(5000)
                        .setGravity(Gravity.TOP)
                        .setContentView(R.layout.toast_broadcast)
                        // 设置进入和退出的动画
                        .setAnimStyle(android.R.style.Animation_Translucent)
                        // 内容
                        .setText(R.id.tv_broadcast_content, ssStringBuilder)
                        // 围观
                        .setOnClickListener(R.id.tv_broadcast_circusee, (windowholder, view) -> onBroadcastCircusClick(broadcastNotic, windowholder, view))
                        // 关闭
                        .setOnClickListener(R.id.ll_broadcast_content, (windowholder, view) -> windowholder.cancel())
                        // 开始提醒吧
                        .show();
                break;
            case 3:
                // Same three-character shortening as type 1.
                String nicknameStar2 = broadcastNotic.getNickname()
                        .substring(0, Math.min(3, broadcastNotic.getNickname().length())) + "...";
                String content2 = nicknameStar2 + " 在抽福袋中获取了" + broadcastNotic.getGift_name();

                SpannableStringBuilder ssStringBuilder2 = new SpannableStringBuilder();
                ssStringBuilder2.append(content2);

                // Highlights the shortened nickname at the start of the text and the first match
                // of the gift name, the same way as the type 1 spans.
                int start34 = content2.indexOf(nicknameStar2);
                // 设置文本的颜色
                ssStringBuilder2.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)),
                        start34,
                        nicknameStar2.length() + start34,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                int start32 = content2.indexOf(broadcastNotic.getGift_name());
                // 设置文本的颜色
                ssStringBuilder2.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)),
                        start32,
                        broadcastNotic.getGift_name().length() + start32,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // This layout gets no open button; its only click listener cancels the window.
                new XToast<>(getTitleBarContext())
                        .setDuration(5000)
                        .setGravity(Gravity.TOP)
                        .setContentView(R.layout.toast_gift)
                        // 设置进入和退出的动画
                        .setAnimStyle(android.R.style.Animation_Translucent)
                        // 内容
                        .setText(R.id.tv_gift_content, ssStringBuilder2)
                        // 关闭
                        .setOnClickListener(R.id.ll_gift_content, (windowholder, view) -> windowholder.cancel())
                        // 开始提醒吧
                        .show();
                break;
        }
    }

    /**
     * 打开房间
     */
    private void onOpenRoomEvent(Integer integer) {
        // Hides the floating window and reopens VoiceRoomActivity for the room still held in
        // RoomUtils; clearing cameraEnabled makes the next broadcast click take the direct
        // enterRoom path.
        xToast.cancel();
        VoiceRoomActivity.start(getContext(), RoomUtils.userType, RoomUtils.currentRoomId,
                RoomUtils.roomUniqueId, RoomUtils.ownerId);
        RoomUtils.cameraEnabled = false;
    }

    /**
     * 进入新房间
     */
    private void onEnterNewRoomEvent(VoiceRoomListApi.Bean.VoiceRoomData voiceRoomData) {
        // The floating window is cancelled and cameraEnabled cleared before leaving, so nothing
        // still points at the old minimised room.
        xToast.cancel();
        RoomUtils.cameraEnabled = false;
        // Must come before the assignments below: exitRoom sends the exit and close requests with
        // the old currentRoomId and ownerId and then blanks every room field.
        exitRoom();
        RoomUtils.currentRoomId = String.valueOf(voiceRoomData.getId());
        RoomUtils.roomUniqueId = String.valueOf(voiceRoomData.getRoomUniqueId());
        RoomUtils.roomName = voiceRoomData.getRoomName();
        RoomUtils.avatarUrl = voiceRoomData.getRoomImage();
        RoomUtils.ownerId = String.valueOf(voiceRoomData.getUserId());

        // Parses the id string back to a number, for example 25 becomes "25" and then 25; a
        // non-numeric id would make Integer.valueOf throw.
        enterRoom(Integer.valueOf(RoomUtils.currentRoomId));
    }

    /**
     * 进入搜索到的房间
     */
    private void onSearchRoomEvent(SearchRoomBean.DataBean dataBean) {
        // Same sequence as onEnterNewRoomEvent, but fed from a search result bean; exitRoom again
        // has to run before the fields are replaced.
        xToast.cancel();
        RoomUtils.cameraEnabled = false;
        exitRoom();
        RoomUtils.currentRoomId = String.valueOf(dataBean.getId());
        RoomUtils.roomUniqueId = String.valueOf(dataBean.getRoom_unique_id());
        RoomUtils.roomName = dataBean.getRoom_name();
        RoomUtils.avatarUrl = dataBean.getRoom_image();
        RoomUtils.ownerId = String.valueOf(dataBean.getUser_id());

        enterRoom(Integer.valueOf(RoomUtils.currentRoomId));
    }

    private void showDialogNow() {
        // Runs 300 ms after showDialog; if dismissDialog has brought the count back to zero in the
        // meantime, nothing is shown. For example, a request started at 0 ms and finished at 120
        // ms never flashes the dialog.
        if (mDialogCount <= 0 || isFinishing() || isDestroyed()) {
            return;
        }

        if (mDialog == null) {
            // Not cancelable, so the back key cannot hide it while requests are still counted.
            mDialog = new WaitDialogs.WaitDialog(this)
                    .setCancelable(false)
                    .create();
        }

        // Several delayed calls can land while the count is above one; this check keeps them from
        // showing the dialog again.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 进入当前房间
     */
    private void onToastEnterRoomClick(XToast windowholder, View view) {
        // Reopens the minimised room from RoomUtils, then clears the floating-window flag and sets
        // notifyEnabled to false.
        VoiceRoomActivity.start(getContext(), RoomUtils.userType, RoomUtils.currentRoomId,
                RoomUtils.roomUniqueId, RoomUtils.ownerId);
        windowholder.cancel();
        RoomUtils.cameraEnabled = false;
        RoomUtils.notifyEnabled = false;
    }

    /**
     * 关闭toast
     */
    private void onToastCloseClick(XToast windowholder, View view) {
        // RoomClose is posted before exitRoom, so its observers run while the RoomUtils room
        // fields still hold the room being closed.
        RoomUtils.roomCover = "-1";
        com.jeremyliao.liveeventbus.LiveEventBus.get("RoomClose").post(0);
        exitRoom();
        windowholder.cancel();
        RoomUtils.cameraEnabled = false;
        // exitRoom has already set notifyEnabled to true; this line sets it to true again after
        // the window is cancelled.
        RoomUtils.notifyEnabled = true;
    }

    /**
     * Requests a token for the given role and user. In J, the token is renewed on the RTC manager,
     * userId is taken off its seat through downSeat, and a "down" wheat operation is sent for
     * position "1". exitRoom calls it with role "subscriber".
     */
    private void joinRtcChannel(String role, String userId) {
        com.hjq.http.EasyHttp.j(this)
                .a(new RoomRtcToken().setChannelName(getString("roomId")).setUid(String.valueOf(SpConfigUtils.getUserId())).setRole(role))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<RoomRtcToken.Bean>>(this) {

                    @Override
                    public void J(HttpData<RoomRtcToken.Bean> result) {
                        // Reads result.getData().getAccount() and uses it as the renewed token.
                        RoomUtils.roomState.getRtcManager().renewToken(result.getData().getAccount());
                        // 马上下麦
                        RoomUtils.roomState.downSeat(userId, null);

                        operateWheat(AppActivity.this, "down", "1");
                    }
                });
    }

    /**
     * 麦位操作
     */
    private void requestWheatOperation(String type, String position) {
        // Sends the room, the current user, the operation type and the wheat position; J has an
        // empty body, so the reply is not processed here.
        com.hjq.http.EasyHttp.j(this)
                .a(new RoomOperationWheatApi()
                        .setRoomId(getString("id"))
                        .setUserId(String.valueOf(SpConfigUtils.getUserId()))
                        .setType(type).setWheatNum(position))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void J(HttpData<String> result) {

                    }
                });
    }

    @Nullable
    @Override
    public TitleBar getTitleBar() {
        // Built lazily through obtainTitleBar and may stay null, which is why initLayout and
        // setTitle check it before use.
        if (mTitleBar == null) {
            mTitleBar = obtainTitleBar(getTitleBarViewGroup());
        }
        return mTitleBar;
    }

    @NonNull
    public ImmersionBar createImmersionBar() {
        // The status bar font is dark while isImmersionEnabled returns true, the navigation bar is
        // white, and autoDarkModeEnable is set with 0.2f; getImmersionBar calls this once and
        // caches the result.
        return ImmersionBar.with(this)
                .statusBarDarkFont(isImmersionEnabled())
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true, 0.2f);

    }

    /**
     * 退出房间
     */
    public void exitRoom() {
        // Tears down the current room in a fixed order: close it if the current user owns it, send
        // the exit, free seat 1 through joinRtcChannel, release roomState, then blank every room
        // field. Each request reads RoomUtils before it is cleared.
        RoomUtils.songIndex = -1;

        // ownerId is still the old owner here, because it is blanked only further down.
        if (RoomUtils.isCurrentUser(RoomUtils.ownerId)) {
            openCloseRoomRequest("close", RoomUtils.currentRoomId);
        }

        exitRoomRequest("exit", RoomUtils.currentRoomId);

        // getChannelBean() or its seat array may be missing or shorter than two entries; the catch
        // prints the error and lets the rest of the cleanup still run.
        try {
            if (RoomUtils.isCurrentUser(RoomUtils.roomState.getChannelBean().getSeatArray()[1])) {
                joinRtcChannel("subscriber", String.valueOf(SpConfigUtils.getUserId()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        RoomUtils.roomState.release();

        RoomUtils.currentRoomId = "";
        RoomUtils.roomUniqueId = "";
        RoomUtils.roomName = "";
        RoomUtils.avatarUrl = "";
        RoomUtils.ownerId = "";
        RoomUtils.roomCover = "-1";
        // The chained assignment sets both soundEnabled and notifyEnabled to true.
        RoomUtils.soundEnabled = RoomUtils.notifyEnabled = true;
        // Checked for null because exitRoom can run before showRoomToast has ever created the
        // window.
        if (xToast != null)
            xToast.cancel();
        if (RoomUtils.messages != null)
            RoomUtils.messages.clear();
        RoomUtils.cameraEnabled = false;

    }

    /**
     * 获取充值列表
     */
    public void loadRechargeNumList() {
        // Copies the returned beans into a new list and marks the first one selected; this needs
        // at least one item, because get(0) throws on an empty list.
        com.hjq.http.EasyHttp.j(this)
                .a(new RechargeNumListApi())
                .s(new com.hjq.http.listener.HttpCallback<HttpData<List<RechargeNumListApi.Bean>>>(this) {

                    @Override
                    public void J(HttpData<List<RechargeNumListApi.Bean>> result) {
                        List<RechargeNumListApi.Bean> temp = new ArrayList<>();
                        temp.addAll(result.getData());
                        RechargeNumListApi.Bean selected = temp.get(0);
                        selected.setIsSelect(true);
                    }
                });
    }

    @Override
    public void J(Object result) {
        // Only HttpData results produce a toast, and the toast shows their message; any other
        // result type is ignored.
        if (result instanceof HttpData) {
            toast(((HttpData<?>) result).getMessage());
        }
    }

    @NonNull
    public ImmersionBar getImmersionBar() {
        // Built once through createImmersionBar, so an override of createImmersionBar applies only
        // before the first call.
        if (mImmersionBar == null) {
            mImmersionBar = createImmersionBar();
        }

        return mImmersionBar;
    }

    public void dismissDialog() {
        // While the activity is finishing or destroyed, this returns before touching the count.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Lowers the count but never below zero. For example, two showDialog calls give 2; the
        // first dismissDialog leaves the dialog up at 1, the second closes it at 0, and a third
        // stays at 0.
        if (mDialogCount > 0) {
            mDialogCount--;
        }

        if (mDialogCount != 0) {
            return;
        }

        if (mDialog == null) {
            return;
        }

        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

    }

    public boolean isDialogShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void T0(Exception e) {
        // Shows the exception message as a toast.
        toast(e.getMessage());
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is applied right after super.finish so it takes effect for this closing
        // activity.
        overridePendingTransition(R.anim.left_in_activity, R.anim.left_out_activity);
    }

    public void registerEventBus() {
        // Each call creates a new helper; subclasses pair this with unregisterEventBus.
        mEventBusUtils = new EventBusHelper(this);
        mEventBusUtils.register();
    }

    public void enterRoom(int id) {
        // id is used only in the request. The screen that opens afterwards uses RoomUtils, so
        // callers set currentRoomId, roomUniqueId and ownerId first.
        com.hjq.http.EasyHttp.j(this)
                .a(new BeForeEnterRoomApi()
                        .setRoomId(String.valueOf(id))
                        .setUserId(String.valueOf(SpConfigUtils.getUserId())))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<BeForeEnterRoomApi.Bean>>(this) {

                    @Override
                    public void T0(Exception e) {
                        // Replaces the activity-level T0 for this request: every exception message
                        // is toasted except the one fixed message compared here.
                        if (!e.getMessage().equals("缺少参数")) {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void J(HttpData<BeForeEnterRoomApi.Bean> result) {
                        // 如果是自己开的房间，直接进入
                        if (SpConfigUtils.getUserId() == result.getData().getRoomUserid()) {
                            RoomUtils.userType = 0;
                            VoiceRoomActivity.start(getContext(), RoomUtils.userType, RoomUtils.currentRoomId,
                                    RoomUtils.roomUniqueId, RoomUtils.ownerId);
                        } else {

                            RoomUtils.userType = 2;
                            // 需要校验是否已经上锁
                            if (result.getData().getRoomPassword() == 0) {
                                VoiceRoomActivity.start(getContext(), RoomUtils.userType, RoomUtils.currentRoomId,
                                        RoomUtils.roomUniqueId, RoomUtils.ownerId);
                            } else {
                                //上锁弹窗
                                new LockInputDialogs.LockInputDialog(getContext())
                                        .setTitleText("房间已上锁")
                                        .setHint("请输入4位密码")
                                        .setCodeInput()
                                        .setConfirmText(getString(R.string.common_confirm))
                                        .setCancelText(getString(R.string.common_cancel))
                                        .setListener((dialog, input) -> onPasswordInput(result, dialog, input))
                                        .show();
                            }
                        }
                    }

                    public void onPasswordInput(HttpData<BeForeEnterRoomApi.Bean> result, BaseDialog dialog, String input) {
                        // The typed text must equal the decimal form of the stored number, so a
                        // stored 1234 matches only the input "1234"; a mismatch shows a toast and
                        // does not open the room.
                        String bpwd = "" + result.getData().getRoomPassword();
                        if (input.equals(bpwd)) {
                            VoiceRoomActivity.start(getContext(), RoomUtils.userType, RoomUtils.currentRoomId,
                                    RoomUtils.roomUniqueId, RoomUtils.ownerId);
                        } else {
                            toast("密码不正确");
                        }
                    }
                });
    }

    /**
     * type is sent as the status, and exitRoom passes "exit"; both callbacks are overridden, the
     * success one with an empty body.
     */
    public void exitRoomRequest(String type, String room_id) {
        com.hjq.http.EasyHttp.j(this)
                .a(new IntoExitRoomApi()
                        .setRoomId(room_id)
                        .setStatus(type).setUserId(String.valueOf(SpConfigUtils.getUserId())))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<IntoExitRoomApi.Bean>>(this) {
                    @Override
                    public void T0(Exception e) {
                        if (!e.getMessage().equals("缺少参数")) {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void J(HttpData<IntoExitRoomApi.Bean> result) {
                    }
                });
    }

    public void openCloseRoomRequest(String type, String room_id) {
        // Both callbacks are empty, so this request shows no toast for either its result or its
        // exceptions.
        com.hjq.http.EasyHttp.j(this)
                .a(new OpenCloseRoomApi().setRoomId(room_id).setType(type))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void T0(Exception e) {
                    }

                    @Override
                    public void J(HttpData<String> result) {
                    }
                });
    }

    public void showDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // The count goes up right away, but the dialog is shown only through the 300 ms delayed
        // showDialogNow, so quick requests can finish before anything appears.
        mDialogCount++;

        postDelayed(() -> showDialogNow(), 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isDialogShowing()) {
            dismissDialog();
        }
        // The dialog reference is dropped so a destroyed activity keeps no dialog.
        mDialog = null;
    }

    @Override
    public void onLeftClick(View v) {
        // The title bar's left button behaves like the back key.
        onBackPressed();
    }

    @Override
    public void p0(Call call) {
        // Each p0 adds one to the dialog count and each q1 removes one, so overlapping requests
        // keep the dialog up until the last one has called q1.
        showDialog();
    }

    public void showRoomToast() {

        // Only one floating room window is kept: any earlier one is cancelled before a new one
        // replaces it.
        if (xToast != null) {
            xToast.cancel();
        }
        xToast = new ImageViewHolder(getTitleBarContext());
        // Filled from the RoomUtils avatar, name and unique id, placed at the bottom end with
        // offsets 100 and 200, draggable and touchable outside; its close and open targets go to
        // onToastCloseClick and onToastEnterRoomClick.
        xToast
                .showImage(R.layout.toast_voice_room)
                .loadImage(R.id.iv_toast_room_img, RoomUtils.avatarUrl)
                .setText(R.id.tv_toast_room_name, RoomUtils.roomName)
                .setText(R.id.tv_toast_room_id, "ID:" + RoomUtils.roomUniqueId)
                .setGravity(Gravity.BOTTOM | Gravity.END)
                .setXOffset(100)
                .setYOffset(200)
                .setOutsideTouchable(true)
                .setDraggable()
                // 关闭
                .setOnClickListener(R.id.iv_toast_room_close, (windowholder, view) -> onToastCloseClick(windowholder, view))
                // 进入房间
                .setOnClickListener(R.id.ll_toast_room, (windowholder, view) -> onToastEnterRoomClick(windowholder, view))
                .show();
        // Marks that a room is now minimised; onBroadcastCircusClick reads this flag to choose
        // between entering directly and switching rooms.
        RoomUtils.cameraEnabled = true;
    }

    @Override
    public void q1(Call call) {
        dismissDialog();
    }

    public void unregisterEventBus() {
        if (mEventBusUtils != null) {
            //取消订阅
            mEventBusUtils.unregister();
        }
    }

    @Override
    public void setTitle(@StringRes int id) {
        // Resolves the string and goes through the CharSequence overload, which also updates the
        // title bar.
        setTitle(getString(id));
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Activity.startActivity routes through this method, so every start from this activity
        // gets the right-side transition.
        overridePendingTransition(R.anim.right_in_activity, R.anim.right_out_activity);
    }

    @Override
    public void initLayout() {
        // The title bar listener is set first, then the immersion bar is initialised and the title
        // bar is fitted below the status bar, and only after that are the broadcast observers
        // registered.
        super.initLayout();
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }

        if (isStatusBarEnabled()) {
            getImmersionBar().init();

            if (getTitleBar() != null) {
                ImmersionBar.setTitleBar(this, getTitleBar());
            }
        }

        registerBroadcastObservers();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    /**
     * The title-bar getters and setters from here on forward to VoiceRoomServiceDefaults with this
     * activity, so their behaviour is defined there.
     */
    @Override
    public Drawable getLeftIcon() {
        return VoiceRoomServiceDefaults.getLeftIcon(this);
    }

    @Override
    public void toast(@StringRes int stringId) {
        // All three toast overloads pass their argument to ToastHelper.showMessage together with
        // this activity.
        ToastHelper.showMessage(this, stringId);
    }

    @Override
    public CharSequence getTitleText() {
        return VoiceRoomServiceDefaults.getTitleText(this);
    }

    @Override
    public void setLeftTitle(@StringRes int id) {
        VoiceRoomServiceDefaults.setLeftTitle(this, id);
    }

    @Override
    public void setLeftIcon(@DrawableRes int id) {
        VoiceRoomServiceDefaults.setLeftIcon(this, id);
    }

    /**
     * Read by createImmersionBar to pick the dark status bar font; a subclass that returns false
     * gets a light font.
     */
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * 是否使用沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void setRightIcon(@DrawableRes int id) {
        VoiceRoomServiceDefaults.setRightIcon(this, id);
    }

    @Override
    public CharSequence getRightTitle() {
        return VoiceRoomServiceDefaults.getRightTitle(this);
    }

    @Override
    public void toast(Object message) {
        ToastHelper.showMessage(this, message);
    }

    @Override
    public void toast(CharSequence text) {
        ToastHelper.showMessage(this, text);
    }

    @Override
    public void setRightTitle(CharSequence title) {
        VoiceRoomServiceDefaults.setRightTitle(this, title);
    }

    @Override
    public Drawable getRightIcon() {
        return VoiceRoomServiceDefaults.getRightIcon(this);
    }

    @Override
    public float getSizeInDp() {
        // Because isBaseOnWidth returns false, AutoSize applies this 770 dp design size to the
        // screen height.
        return 770;
    }

    @Override
    public void setRightTitle(@StringRes int id) {
        VoiceRoomServiceDefaults.setRightTitle(this, id);
    }

    @Override
    public void i1(Object result, boolean cache) {
        // Hands the call straight to the default implementation in OnHttpListener.
        OnHttpListener.super.i1(result, cache);
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public void setRightIcon(Drawable drawable) {
        VoiceRoomServiceDefaults.setRightIcon(this, drawable);
    }

    @Override
    public void onRightClick(View v) {
        VoiceRoomServiceDefaults.onRightClick(this, v);
    }

    @Override
    public void onTitleClick(View v) {
        VoiceRoomServiceDefaults.onTitleClick(this, v);
    }

    @Override
    public void setLeftIcon(Drawable drawable) {
        VoiceRoomServiceDefaults.setLeftIcon(this, drawable);
    }

    @Override
    public TitleBar obtainTitleBar(ViewGroup group) {
        return VoiceRoomServiceDefaults.obtainTitleBar(this, group);
    }

    @Override
    public void setCenterTitle(CharSequence title) {
        VoiceRoomServiceDefaults.setCenterTitle(this, title);
    }
}
