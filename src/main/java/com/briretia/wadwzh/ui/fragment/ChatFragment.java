/*
 * Customises the inherited chat screen. After messages load it rebuilds the extend menu and posts
 * event 101. It also sets avatar shape type 1 and registers itself as the recall-result listener.
 * Call requests come either from the call menu item through CallTypeDialog or from
 * showOpenBoxOptions. Both go through startCall, which first reports a "launch" call to CallApi
 * and starts a one-to-one call in EaseVideoCallActivity only after J receives non-null data. Call
 * failures are forwarded to the CallCallback set by setCallback, if there is one.
 */
package com.briretia.wadwzh.ui.fragment;

import android.view.View;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import app.common.ClipboardUtils;
import app.event.EventBusHelper;
import app.ui.dialog.CallTypeDialog;

import com.hyphenate.chat.EMMessage;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.easecall.EaseCallKit;
import com.briretia.wadwzh.easecall.ui.EaseVideoCallActivity;
import com.briretia.wadwzh.easeui.modules.chat.EaseChatFragment;
import com.briretia.wadwzh.easeui.modules.chat.interfaces.IChatExtendMenu;
import com.briretia.wadwzh.easeui.modules.chat.interfaces.OnRecallMessageResultListener;
import com.briretia.wadwzh.easeui.utils.EaseCallType;
import com.briretia.wadwzh.http.api.CallApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;

/**
 * Chat Fragment that extends from EaseChatFragment.
 */
public class ChatFragment extends EaseChatFragment implements OnRecallMessageResultListener {


    private CallCallback callback;
    private static final String[] callTypeLabels = {"视频通话", "语音通话"};

    @Override
    public void onMessageReceived(EMMessage message) {
    }

    /**
     * The request names the current user as caller and the normalized conversationId as callee,
     * with voice id and total time both "0". Only the exact string "video" starts
     * SINGLE_VIDEO_CALL; any other type starts SINGLE_VOICE_CALL. T0 is empty, so an Exception
     * delivered there starts no call and shows nothing.
     */
    private void startCall(String type) {
        EasyHttp.j(this)
                .a(new CallApi()
                        .setFromUserId(SpConfigUtils.getUserId() + "")
                        .setToUserId(ClipboardUtils.normalize(conversationId))
                        .setType(type)
                        .setVoiceId("0")
                        .setTotalTime("0")
                        .setRocessNode("launch")
                )
                .s(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void J(HttpData<Object> data) {
                        if (data != null) {
                            if (type.equals("video")){
                                // The raw conversationId is passed here, not the normalized value
                                // sent to CallApi.
                                EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VIDEO_CALL, conversationId, null, EaseVideoCallActivity.class);
                            }else {
                                EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, conversationId, null, EaseVideoCallActivity.class);
                            }
                        }
                    }

                    @Override
                    public void T0(Exception e) {
                    }
                });
    }

    @Override
    public void onSendResult(int resultCode, String errorMsg) {
    }

    /**
     * clear runs first, so repeated loadMessages calls rebuild the menu without duplicating items.
     * The picture and gift items are always registered, but the call item only when chatType is 1,
     * so onExtendItemClick can open the call dialog only in that case.
     */
    private void initExtendMenu() {
        IChatExtendMenu extendMenu = chatLayout.getChatInputMenu().getChatExtendMenu();
        extendMenu.clear();
        extendMenu.registerMenuItem(R.string.attach_picture, R.drawable.ease_chat_image_selector, R.id.extend_item_picture);
        if (chatType == 1) {
            extendMenu.registerMenuItem(R.string.attach_media_call, R.drawable.em_chat_video_call_selector, R.id.extend_item_video_call);
        }
        extendMenu.registerMenuItem(R.string.attach_gift, R.mipmap.chat_gift, R.id.extend_item_gift);
    }

    @Override
    public void loadMessages() {
        // The superclass loads messages before the menu is rebuilt, and then event 101 is posted
        // with a null payload.
        super.loadMessages();
        initExtendMenu();
        EventBusHelper.postEvent(101,null);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        chatLayout.setOnRecallMessageResultListener(this);

    }

    @Override
    public void initViews() {
        super.initViews();
        // set the shape for avatar view in message list
        chatLayout.getChatMessageListLayout().setAvatarShapeType(1);
    }

    @Override
    public void onExtendItemClick(View view, int itemId) {
        // The superclass handles the click first, and only the call item is handled here. The
        // listener is set after show, and each choice starts the request before dismissing the
        // dialog.
        super.onExtendItemClick(view, itemId);
        if (itemId == R.id.extend_item_video_call) {
            CallTypeDialog dialog = new CallTypeDialog(getAttachContext(), R.style.home_vip_dialog);
            dialog.show();
            dialog.setListener(new CallTypeDialog.CallTypeListener() {
                @Override
                public void onVoiceClicked() {
                    startCall("voice");
                    dialog.dismiss();
                }

                @Override
                public void onVideoClicked() {
                    startCall("video");
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onCallFailed(String message) {
        // If no callback has been set, the failure message is dropped.
        if (callback != null) {
            callback.onCallFailed(message);
        }
    }

    @Override
    public void showOpenBoxOptions(int position) {
        // Position 1 starts a video call, and any other position, 0 included, starts a voice call.
        if (position == 1) {
            startCall("video");
        } else {
            startCall("voice");
        }
    }

    public void setCallback(CallCallback callback) {
        this.callback = callback;
    }

    public interface CallCallback {
        void onCallFailed(String message);

        void onCallResult(int resultCode, String errorMsg);
    }
}
