/*
 * Runs a one-to-one chat screen: it reads the conversation from the arguments, inflates an
 * EaseChatLayout and loads messages, and adds gifts, recharge payments, blind-box opening and
 * media pickers around it. Lifecycle order matters: onCreateView parses arguments, onViewCreated
 * builds the views (registering the event bus and starting the pay-type, recharge-amount and peer
 * user-info requests) and then wires listeners, and onActivityCreated loads messages and sets
 * isMessageInit, which later refreshes check. userBean and boxId, filled by loadUserInfo, gate the
 * box, WeChat and avatar actions, while mGiftData, mPayRecharge and mPayType are lists filled by
 * asynchronous responses. Picker results come back through onActivityResult and are sent through
 * chatLayout, and event-bus events refresh the list and queue SVGA animations.
 */
package com.briretia.wadwzh.easeui.modules.chat;

import android.util.Log;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import app.aop.LogAnnotation;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.aop.Permissions;
import app.common.ClipboardUtils;
import app.common.SvgaQueue;
import app.event.EventBusHelper;
import app.ui.dialog.GiftDialogs;
import app.ui.dialog.PayWebDialogs;
import app.ui.dialog.RechargeDialog;
import app.ui.dialog.ToOpenBoxDialog;
import app.ui.dialog.WechatDialog;

import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import com.alipay.sdk.app.PayTask;
import com.hjq.base.BaseDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;
import com.hyphenate.util.VersionUtils;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.app.EaseImUtil;
import com.briretia.wadwzh.easecall.EaseCallKit;
import com.briretia.wadwzh.easecall.ui.EaseVideoCallActivity;
import com.briretia.wadwzh.easeui.manager.EaseDingMessageHelper;
import com.briretia.wadwzh.easeui.modules.chat.interfaces.IChatLayoutListener;
import com.briretia.wadwzh.easeui.modules.chat.interfaces.OnAddMsgAttrsBeforeSendEvent;
import com.briretia.wadwzh.easeui.modules.chat.interfaces.OnChatLayoutListener;
import com.briretia.wadwzh.easeui.modules.chat.interfaces.OnMenuChangeListener;
import com.briretia.wadwzh.easeui.modules.menu.EasePopupWindowHelper;
import com.briretia.wadwzh.easeui.modules.menu.MenuItemBean;
import com.briretia.wadwzh.easeui.ui.EaseBaiduMapActivity;
import com.briretia.wadwzh.easeui.ui.base.EaseBaseFragment;
import com.briretia.wadwzh.easeui.utils.EaseCallType;
import com.briretia.wadwzh.easeui.utils.EaseCommonUtils;
import com.briretia.wadwzh.easeui.utils.EaseCompat;
import com.briretia.wadwzh.easeui.utils.EaseFileUtils;
import com.briretia.wadwzh.http.api.GiftGiveApi;
import com.briretia.wadwzh.http.api.GiftListApi;
import com.briretia.wadwzh.http.api.OpenBoxApi;
import com.briretia.wadwzh.http.api.PayOrderApi;
import com.briretia.wadwzh.http.api.PayTypeListApi;
import com.briretia.wadwzh.http.api.RechargeNumListApi;
import com.briretia.wadwzh.http.api.UserInfoApi;
import com.briretia.wadwzh.http.api.WalletInfoApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.http.model.PayAlipayResult;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.OpenBoxActivity;
import com.briretia.wadwzh.ui.activity.PersonalCenterActivity;
import com.briretia.wadwzh.ui.activity.WalletActivity;
import com.briretia.wadwzh.ui.bean.BoxUserInfoBean;
import com.briretia.wadwzh.ui.bean.GiftDialogListenerBean;
import com.briretia.wadwzh.ui.bean.VoiceRoomGiftUserBean;
import com.briretia.wadwzh.ui.dialog.PayOrderDialog;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 聊天消息列表页面，封装了菜单、菜单操作、消息发送、消息接收等
 * 可以直接new出来使用，也继承此类做自定义修改
 */
public class EaseChatFragment extends EaseBaseFragment implements OnChatLayoutListener, OnMenuChangeListener,
        OnAddMsgAttrsBeforeSendEvent,
        EventBusHelper.EventCallback {
    private static final String TAG = EaseChatFragment.class.getSimpleName();
    /**
     * Request codes are matched in onActivityResult, so each must stay distinct for a result to
     * reach its handler.
     */
    public static final int REQUEST_CODE_MAP = 1;
    public static final int REQUEST_CODE_CAMERA = 2;
    public static final int REQUEST_CODE_LOCAL = 3;
    public static final int REQUEST_CODE_DING_MSG = 4;
    public static final int REQUEST_CODE_SELECT_VIDEO = 11;
    public static final int REQUEST_CODE_SELECT_FILE = 12;

    /**
     * The peer's id; it is the target of sent messages and, after ClipboardUtils.normalize, the
     * user id sent in HTTP requests.
     */
    public String conversationId;
    /**
     * Falls back to 1 when the bundle lacks the key, but stays 0 when there are no arguments at
     * all.
     */
    public int chatType;
    /**
     * Kept as a field because the camera app writes to it and handleCameraResult reads it back
     * after the activity result.
     */
    public File cameraFile;
    public EaseChatLayout chatLayout;
    /**
     * When non-empty, loadMessages loads history and jumps to this message instead of opening the
     * conversation normally.
     */
    public String historyMsgId;
    public boolean isRoam;
    /**
     * Becomes true at the end of loadMessages; refreshes in onResume and in the send callback are
     * skipped until then.
     */
    public boolean isMessageInit;
    private OnChatLayoutListener listener;
    private PayOrderDialog payOrderDialog;
    private EMMessage emMessage;
    /**
     * Null until loadUserInfo succeeds; box, WeChat, to-open-box and avatar actions return early
     * while it is null.
     */
    private UserInfoApi.Bean userBean;
    /**
     * Blind-box id copied from userBean and sent by openBox; it stays empty until the user info
     * has arrived.
     */
    private String boxId = "";
    /**
     * Set when the conversation already holds the verification notice, which stops loadUserInfo
     * from inserting it again.
     */
    private boolean isInsert = false;

    public EventBusHelper mEventBusUtils;
    private SVGAImageView ivVoiceRoomSvgaImage;
    private BaseDialog mGiftDialog;
    /**
     * Gift list cache: fetched from the server only while empty, then reused for every later gift
     * dialog.
     */
    public List<GiftListApi.Bean.GiftData> mGiftData = new ArrayList<>();
    private List<RechargeNumListApi.Bean> mPayRecharge;
    private List<PayTypeListApi.Bean> mPayType;
    /**
     * Plays queued SVGA animations in ivVoiceRoomSvgaImage; it is created in initViews, before any
     * gift or event can enqueue.
     */
    private SvgaQueue svgaUtils;

    private int getLayoutId() {
        return R.layout.ease_fragment_chat_list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Arguments are parsed before inflation so conversationId and chatType are set by the time
        // initViews and loadMessages run.
        parseArguments();
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first because it assigns chatLayout, which setListeners
        // dereferences.
        initViews();
        setListeners();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so chatLayout already exists when messages are loaded.
        loadMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isMessageInit) {
            // Redraws the list on return to the screen, but only once loadMessages has run.
            chatLayout.getChatMessageListLayout().refreshList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the bus registered in initViews, so events stop when the view goes away.
        releaseEventBus();
    }

    /**
     * parse arguments
     */
    public void parseArguments() {
        Bundle args = getArguments();
        // With no arguments every field keeps its default: null ids, chatType 0 and no roaming.
        if (args != null) {
            conversationId = args.getString("conversationId");
            chatType = args.getInt("chatType", 1);
            historyMsgId = args.getString("history_msg_id");
            isRoam = args.getBoolean("isRoaming", false);
        }
    }

    /**
     * load message
     */
    public void loadMessages() {
        // There are three modes: no history id with roaming uses ROAM loading, no history id
        // without roaming opens the local conversation, and a history id uses HISTORY loading and
        // then jumps to that message.
        if (TextUtils.isEmpty(historyMsgId)) {
            if (isRoam) {
                chatLayout.loadData(EaseChatMessageListLayout.LoadDataType.ROAM, conversationId, chatType);
            } else {
                chatLayout.loadConversation(conversationId, chatType);
            }
            chatLayout.refreshMessages();
        } else {
            chatLayout.loadData(EaseChatMessageListLayout.LoadDataType.HISTORY, conversationId, chatType);
            chatLayout.jumpToMessage(historyMsgId);
        }
        // Set after either path, which allows later refreshList calls.
        isMessageInit = true;
    }

    public void setListeners() {
        // Registers this fragment for layout, popup-menu and before-send callbacks; chatLayout
        // must already be assigned.
        chatLayout.setOnChatLayoutListener(this);
        chatLayout.setOnPopupWindowItemClickListener(this);
        chatLayout.setOnAddMsgAttrsBeforeSendEvent(this);
    }

    public void initViews() {
        chatLayout = (EaseChatLayout) findViewById(R.id.layout_chat);
        ivVoiceRoomSvgaImage = (SVGAImageView) findViewById(R.id.iv_voice_room_direct_headwear);
        chatLayout.getChatMessageListLayout().setItemShowType(EaseChatMessageListLayout.ShowType.NORMAL);
        chatLayout.getChatMessageListLayout().setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_window_background_color));
        chatLayout.getChatInputMenu().setBackgroundColor(Color.WHITE);
        // Both the image view lookup and initSvga have to be done before the queue receives gift
        // or event animations.
        svgaUtils = new SvgaQueue(getContext(), ivVoiceRoomSvgaImage);
        svgaUtils.initSvga();
        // Routes the input menu's picture, box, WeChat and gift actions; the box and WeChat
        // actions depend on userBean.
        chatLayout.setiChatLayoutListener(new IChatLayoutListener() {
            @Override
            public void onPictureClick() {
                openGallery();
            }

            @Override
            public void onBoxItemClick(int type) {
                // Taps are ignored until loadUserInfo has delivered the peer's data.
                if (userBean == null) {
                    return;
                }
                // If the box is open, showOpenBoxOptions runs. Otherwise a toast appears, and the
                // user is sent to OpenBoxActivity when getIsVerifyVideo is 1, or shown a pay
                // dialog.
                if (userBean.getIsOpenBox() == 1) {
                    //已开盲盒
                    showOpenBoxOptions(type);
                } else {
                    ToastUtils.show("您还没有开过ta的盒子~");
                    if (userBean.getIsVerifyVideo() == 1) {
                        //已经录过小视频
                        OpenBoxActivity.start(getHostActivity(),
                                userBean.getId(),
                                userBean.getNickname(),
                                userBean.getAge(),
                                userBean.getGender(),
                                userBean.getAvatar(),
                                userBean.getIsVerifyVideo(),
                                "other",true
                        );
                    } else {
                        //还没录过小视频，弹出开通充值会员弹窗
                        payOrderDialog = new PayOrderDialog(getHostActivity(), R.style.home_vip_dialog, CardConfig.magic_card);
                        payOrderDialog.show();
                        payOrderDialog.setConfirmListener(() -> {
                            EaseChatFragment.this.openBox();
                            payOrderDialog.dismiss();
                        });
                    }
                }
            }

            @Override
            public void onWechatClick() {
                if (userBean == null) {
                    return;
                }
                // Same gate as the box action, but an open box shows the peer's WeChat id, code
                // and avatar in a dialog.
                if (userBean.getIsOpenBox() == 1) {
                    //已开盲盒，直接显示
                    new WechatDialog(getHostActivity(), R.style.home_vip_dialog,
                            userBean.getWechat(),
                            userBean.getWechatCode(),
                            userBean.getAvatar()).show();

                } else {
                    ToastUtils.show("您还没有开过ta的盒子~");
                    if (userBean.getIsVerifyVideo() == 1) {
                        //已经录过小视频
                        OpenBoxActivity.start(getHostActivity(),
                                userBean.getId(),
                                userBean.getNickname(),
                                userBean.getAge(),
                                userBean.getGender(),
                                userBean.getAvatar(),
                                userBean.getIsVerifyVideo(),
                                "other",true
                        );
                    } else {
                        //还没录过小视频，弹出开通充值会员弹窗
                        payOrderDialog = new PayOrderDialog(getHostActivity(), R.style.home_vip_dialog, CardConfig.magic_card);
                        payOrderDialog.show();
                        payOrderDialog.setConfirmListener(() -> {
                            EaseChatFragment.this.openBox();
                            payOrderDialog.dismiss();
                        });
                    }
                }
            }

            @Override
            public void onGiftClick() {
                showGiftPanel();
            }
        });

        /**
         * event bus
         */
        initEventBus();

        //充值相关
        mPayRecharge = new ArrayList<>();
        mPayType = new ArrayList<>();
        loadPayTypes();
        loadRechargeNums();

        //加载个人信息
        loadUserInfo();
    }

    /*************************************礼物弹窗*************************************************/

    public void showGiftPanel() {
        fetchGiftsAndShow("");
    }

    private void fetchGiftsAndShow(String userId) {
        // On an empty cache the list is fetched and the dialog opens in the callback; otherwise
        // the dialog opens at once.
        if (mGiftData.isEmpty()) {
            EasyHttp.j(this)
                    .a(new GiftListApi().setDefaultListRows().setDefaultPage().setVipOnly("0"))
                    .s(new OnHttpListener<HttpData<GiftListApi.Bean>>() {
                        // On failure nothing is shown and the cache stays empty, so the next tap
                        // retries the request.
                        @Override
                        public void T0(Exception e) {

                        }

                        @Override
                        public void J(HttpData<GiftListApi.Bean> data) {
                            // If two taps start overlapping fetches, the later response finds the
                            // cache filled and returns, so gifts are not added twice and no second
                            // dialog opens.
                            if (!mGiftData.isEmpty()) {
                                return;
                            }
                            mGiftData.addAll(data.getData().getData());
                            showGiftDialog(userId);
                        }
                    });
        } else {
            showGiftDialog(userId);
        }
    }

    private void showGiftDialog(String userId) {
        // The dialog gets an empty user list; the receiver comes from conversationId instead.
        List<VoiceRoomGiftUserBean> users = new ArrayList<>();
        GiftDialogs.GiftDialog builder = new GiftDialogs.GiftDialog(getHostActivity())
                .setGifts(mGiftData) // 礼物数据
                .setUsers(users) // 房间用户
                .setListener(new GiftDialogs.GiftSelectListener() {
                    @Override
                    public void onGiftSelected(BaseDialog dialog, GiftDialogListenerBean giftBean) {
                        // The receiver id is taken from conversationId with
                        // ClipboardUtils.normalize, the same derivation loadUserInfo uses.
                        sendGift(giftBean, ClipboardUtils.normalize(conversationId));
                        // The selected dialog is stored so that sendGift's failure callback can
                        // dismiss it before showing the recharge dialog.
                        mGiftDialog = dialog;
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the gift dialog opens the wallet screen.
                        startActivity(new Intent(getHostActivity(), WalletActivity.class));
                    }
                });
        builder.show();
    }

    /**
     * Uses mPayRecharge and mPayType as they stand now; if their loads have not finished or have
     * failed, the dialog receives empty lists.
     */
    private void showRechargeDialog() {
        RechargeDialog rechargeDialog = new RechargeDialog(getHostActivity(), R.style.home_vip_dialog);
        rechargeDialog.show();
        rechargeDialog.setTitleText("哎呀,钻石不够了!");
        rechargeDialog.setMoney("0");
        rechargeDialog.setRechargeItems(mPayRecharge);
        rechargeDialog.setPayTypes(mPayType);
        rechargeDialog.setListener(new RechargeDialog.RechargeListener() {
            @Override
            public void onRecharge(String money, String type) {
                // A pay order is requested for the chosen amount and type before the dialog
                // closes.
                requestPayOrder(money, type);
                rechargeDialog.dismiss();
            }
        });
    }

    private void sendGift(GiftDialogListenerBean giftBean, String receiver) {
        // Gifts sent from chat use room id "0"; the gift id, count and kind come from the dialog's
        // selection.
        EasyHttp.j(this).a(new GiftGiveApi()
                .setGiftId(giftBean.getGift_id())
                .setGiftNum(giftBean.getGift_num())
                .setRoomId("0")
                .setReceiveUserid(receiver)
                .setGiftKind(giftBean.getGift_kind()))
                .s(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void T0(Exception e) {
                        // Only this exact server message opens the recharge dialog; every other
                        // failure is silent.
                        if ("钻石余额不足，请先去充值".equals(e.getMessage())) {
                            mGiftDialog.dismiss();
                            showRechargeDialog();

                        }
                    }

                    @Override
                    public void J(HttpData<Object> data) {
                        if (data != null) {
                            // The gift image decides the attachment: "a.svga" is sent as the svga
                            // attribute and its animation is queued, while "a.png" sends "0",
                            // which sendSvgaMessage skips when queuing.
                            if (giftBean.getGift_image().endsWith("svga")) {
                                sendSvgaMessage("我送给你" + giftBean.getGift_name() + " X" + giftBean.getGift_num() + "，快来和我聊天吧!", giftBean.getGift_image());
                            } else {
                                sendSvgaMessage("我送给你" + giftBean.getGift_name() + " X" + giftBean.getGift_num() + "，快来和我聊天吧!", "0");
                            }
                            //刷新钱包
                            loadWalletInfo();
                        }
                    }
                });
    }

    private void sendSvgaMessage(String text, String svgaUrl) {
        // Sent as an ordinary text message to the peer; the animation URL travels in the "svga"
        // ext attribute, which receivers read in onEvent.
        EMMessage message = EMMessage.createTxtSendMessage(text, conversationId);
        message.setAttribute("svga", svgaUrl);
        Log.e("信息发送==", message.conversationId() + message.getBody() + new Gson().toJson(message.ext()));
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // On success the list is refreshed, and only after messages have been loaded.
                if (isMessageInit) {
                    chatLayout.getChatMessageListLayout().refreshList();
                }
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        // Sending reports its outcome through the status callback set above rather than through a
        // return value.
        EMClient.getInstance().chatManager().sendMessage(message);
        if (svgaUtils != null) {
            // "0" marks a gift without an animation, so nothing is queued locally for it.
            if (!svgaUrl.equals("0")) {
                svgaUtils.enqueue(svgaUrl);
            }
        }
    }

    /*************************************文件相关操作*************************************************/

    public boolean canTakePicture() {
        return EaseCommonUtils.hasCamera();
    }

    public void openCamera() {
        // Without a camera the call returns before creating a file or starting any intent.
        if (!canTakePicture()) {
            return;
        }
        // The file name is the current user id, the current time in milliseconds and ".jpg", which
        // gives a new file for each capture.
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                + System.currentTimeMillis() + ".jpg");
        //noinspection ResultOfMethodCallIgnored
        cameraFile.getParentFile().mkdirs();
        // The camera writes to cameraFile through a content Uri, so handleCameraResult checks the
        // file instead of the returned intent.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                EaseCompat.getUriForFile(getContext(), cameraFile)), REQUEST_CODE_CAMERA);
    }

    /**
     * 打开相册
     */
    public void openGallery() {
        EaseCompat.pickImage(this, REQUEST_CODE_LOCAL);
    }

    /**
     * 打开定位页面
     */
    public void openLocationPicker(int requestCode) {
        EaseBaiduMapActivity.startForResult(this, requestCode);
    }

    public void openVideoCall() {

    }

    public void openFilePicker() {
        Intent intent = new Intent();
        // When targeting Q the document picker is used; otherwise ACTION_GET_CONTENT is used only
        // below API 24, and ACTION_OPEN_DOCUMENT above that.
        if (VersionUtils.isTargetQ(getHostActivity())) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            if (Build.VERSION.SDK_INT < 24) {
                intent.setAction(Intent.ACTION_GET_CONTENT);
            } else {
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            }
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and any request code without a branch below are ignored; for handled
        // results the extend menu is hidden first.
        if (resultCode == Activity.RESULT_OK) {
            chatLayout.getChatInputMenu().hideExtendMenu();
            if (requestCode == REQUEST_CODE_CAMERA) {
                handleCameraResult(data);
            } else if (requestCode == REQUEST_CODE_LOCAL) {
                handleImageResult(data);
            } else if (requestCode == REQUEST_CODE_MAP) {
                handleLocationResult(data);
            } else if (requestCode == REQUEST_CODE_DING_MSG) {
                handleDingResult(data);
            } else if (requestCode == REQUEST_CODE_SELECT_FILE) {
                handleFileResult(data);
            }
        }
    }

    public void handleCameraResult(Intent data) {
        // data is not used; the image is sent only if the camera actually wrote the file.
        if (cameraFile != null && cameraFile.exists()) {
            chatLayout.sendImageMessage(Uri.parse(cameraFile.getAbsolutePath()));
        }
    }

    public void handleImageResult(@Nullable Intent data) {
        if (data != null) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                // A resolvable, existing path is sent directly; otherwise the content is copied
                // with EaseFileUtils and the original Uri is sent.
                String pathFromUri = EaseFileUtils.getFilePath(mContext, selectedImage);
                if (TextUtils.isEmpty(pathFromUri) || !new File(pathFromUri).exists()) {
                    EaseFileUtils.copyFile(mContext, selectedImage, data);
                    chatLayout.sendImageMessage(selectedImage);
                } else {
                    chatLayout.sendImageMessage(Uri.parse(pathFromUri));
                }
            }
        }
    }

    public void handleLocationResult(@Nullable Intent data) {
        if (data != null) {
            // Missing coordinates default to 0, but only an empty or missing address stops the
            // send.
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            String locationAddress = data.getStringExtra("address");
            if (locationAddress != null && !locationAddress.equals("")) {
                chatLayout.sendLocationMessage(latitude, longitude, locationAddress);
            } else {
                if (listener != null) {
                    // A failed location lookup is reported to the outer listener with code -1
                    // instead of sending a message.
                    listener.onChatError(-1, getResources().getString(R.string.unable_to_get_loaction));
                }
            }
        }
    }

    public void handleDingResult(@Nullable Intent data) {
        if (data != null) {
            String content = data.getStringExtra("msg");
            EMLog.i(TAG, "To send the ding-type msg, content: " + content);
            // The "msg" extra becomes a ding message for this conversation and is sent through the
            // layout like other messages.
            EMMessage dingMsg = EaseDingMessageHelper.getInstance().createMessage(conversationId, content);
            chatLayout.sendMessage(dingMsg);
        }
    }

    public void handleFileResult(@Nullable Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // Same rule as for images: send the resolved path if the file exists, otherwise
                // copy it and send the original Uri.
                String path = EaseFileUtils.getFilePath(mContext, uri);
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    EaseFileUtils.copyFile(mContext, uri, data);
                    chatLayout.sendFileMessage(uri);
                } else {
                    chatLayout.sendFileMessage(Uri.parse(path));
                }
            }
        }
    }


    /***************************************回调*******************************************************************/

    @Permissions(Manifest.permission.CAMERA)
    @Override
    public void onExtendItemClick(View itemView, int itemId) {
        if (itemId == R.id.extend_item_take_picture) {
            openCamera();
        } else if (itemId == R.id.extend_item_picture) {
            openGallery();
        } else if (itemId == R.id.extend_item_location) {
            openLocationPicker(REQUEST_CODE_MAP);
        } else if (itemId == R.id.extend_item_video) {
            openVideoCall();
        } else if (itemId == R.id.extend_item_file) {
            openFilePicker();
        } else if (itemId == R.id.extend_item_gift) {
            //礼物
            Log.e(TAG, "onChatExtendMenuItemClick: 礼物");
            // The gift menu item opens the same cached gift dialog as the gift button.
            fetchGiftsAndShow("");
        }
    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        // Any custom-body bubble starts a single video call with this conversation (registered
        // first, as showOpenBoxOptions does) and is not forwarded to the listener.
        if (message.getBody() instanceof EMCustomMessageBody) {
            showOpenBoxOptions(1);
            return false;
        } else {
            // Bubbles without a custom body go to the outer listener; without one the click is
            // reported as unhandled.
            if (listener != null) {
                return listener.onBubbleClick(message);
            }
            return false;
        }
    }

    @Override
    public void onUserAvatarLongClick(String content) {
        if (listener != null) {
            listener.onUserAvatarLongClick(content);
        }
    }

    @Override
    public void onChatError(int error, String errorMsg) {
        if (listener != null) {
            listener.onChatError(error, errorMsg);
        }
    }

    @Override
    public boolean onBubbleLongClick(View view, EMMessage message) {
        if (listener != null) {
            return listener.onBubbleLongClick(view, message);
        }
        return false;
    }

    @Override
    public void onUserAvatarClick(String username) {
        // The outer listener is told first, and the personal page opens only once userBean is
        // loaded.
        if (listener != null) {
            listener.onUserAvatarClick(username);
        }
        if (userBean == null) {
            return;
        }
        // Integer.parseInt throws NumberFormatException if the normalized username is not a
        // decimal number.
        PersonalCenterActivity.start(getHostActivity(), Integer.parseInt(ClipboardUtils.normalize(username)), userBean.getIsOpenBox(), "other");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void setChatLayoutListener(OnChatLayoutListener listener) {
        // While no listener is set, forwarded bubble, avatar and error callbacks are dropped.
        this.listener = listener;
    }

    /** 通话未能发起 */
    public void onCallFailed(String message) {
    }

    @Override
    public void onChatSuccess(EMMessage message) {

    }

    @Override
    public boolean onMenuItemClick(MenuItemBean menuItemBean, EMMessage message) {
        return false;
    }

    @Override
    public void addMsgAttrsBeforeSend(EMMessage message) {

    }

    @Override
    public void onPreMenu(EasePopupWindowHelper itemHelper, EMMessage message) {

    }

    public void initEventBus() {
        // The helper gets this fragment as its callback, so events arrive in onEvent until
        // releaseEventBus.
        mEventBusUtils = new EventBusHelper(this);
        mEventBusUtils.register();
    }

    @Override
    public void onEvent(int eventType, Object eventObj) {
        switch (eventType) {
            case 100:
                // Unchecked cast: a payload of another type throws ClassCastException here.
                List<EMMessage> list = (List<EMMessage>) eventObj;
                for (EMMessage message : list) {
                    // Only messages for this conversation can queue an animation, and only when
                    // their "svga" attribute is non-empty.
                    if (message.conversationId().equals(conversationId)) {
                        Log.e("====xinxiaoxi==", message.conversationId() + "===" + message.getBody());
                        if (!TextUtils.isEmpty((CharSequence) message.ext().get("svga"))) {
                            svgaUtils.enqueue((String) message.ext().get("svga"));
                        }
                    }
                }
                // The list is refreshed and the conversation marked read even when none of the
                // messages belong to it.
                chatLayout.refreshMessages();
                //设置消息已读
                EMConversation c = EaseImUtil.getInstance().getChatManager().getConversation(conversationId);
                if (c != null) {
                    c.markAllMessagesAsRead();
                }
                break;
            case 105:
                // Offers to open the box; onOpen follows the same path as an unopened box click
                // (OpenBoxActivity or pay dialog), and it returns without action while userBean is
                // null.
                new ToOpenBoxDialog.ToOpenBoxBuilder(getHostActivity()).setListener(new ToOpenBoxDialog.ToOpenBoxListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onOpen(BaseDialog dialog) {
                        if (userBean == null) {
                            return;
                        }
                        if (userBean.getIsVerifyVideo() == 1) {
                            //已经录过小视频
                            OpenBoxActivity.start(getHostActivity(),
                                    userBean.getId(),
                                    userBean.getNickname(),
                                    userBean.getAge(),
                                    userBean.getGender(),
                                    userBean.getAvatar(),
                                    userBean.getIsVerifyVideo(),
                                    "other",true
                            );
                        } else {
                            //还没录过小视频，弹出开通充值会员弹窗
                            payOrderDialog = new PayOrderDialog(getHostActivity(), R.style.home_vip_dialog, CardConfig.magic_card);
                            payOrderDialog.show();
                            payOrderDialog.setConfirmListener(() -> {
                                EaseChatFragment.this.openBox();
                                payOrderDialog.dismiss();
                            });
                        }
                    }
                }).show();
                break;
        }
    }

    public void releaseEventBus() {
        // Guarded because initEventBus may not have run if the view was never fully created.
        if (mEventBusUtils != null) {
            mEventBusUtils.unregister();
        }
    }

    private void openBox() {
        // Opens the peer's box with the boxId from loadUserInfo; an empty boxId is sent as it is
        // when user info has not arrived.
        EasyHttp.j(this).a(new OpenBoxApi()
                .setBlindId(boxId)
                .setCityname("")
                .setFrom("other")
                .setProp("")
                .setIsOpenBox("1")
                .setType("")
        ).s(new OnHttpListener<HttpData<List<BoxUserInfoBean>>>() {
            @Override
            public void T0(Exception e) {

            }

            @Override
            public void J(HttpData<List<BoxUserInfoBean>> data) {
                // User info is reloaded so userBean reflects the opened box before the next box or
                // WeChat tap.
                loadUserInfo();
                EMCustomMessageBody customBody = new EMCustomMessageBody("恭喜您成功开了ta的盒子,你们可以无限畅聊啦~");
                EMConversation conversation = EMClient.getInstance()
                        .chatManager().getConversation(conversationId);
                // The congratulation notice is inserted into the local conversation only when it
                // exists; it is never sent to the peer.
                if (conversation != null){
                    emMessage = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
                    emMessage.addBody(customBody);
                    conversation.insertMessage(emMessage);
                }
            }
        });
    }

    private void loadWalletInfo() {
        EasyHttp.j(this).a(new WalletInfoApi()).s(new OnHttpListener<HttpData<WalletInfoApi.Bean>>() {
            @Override
            public void T0(Exception e) {

            }

            @Override
            public void J(HttpData<WalletInfoApi.Bean> data) {
                // The stored diamond balance and score are replaced with the server's values.
                SpConfigUtils.setUserDiamond(data.getData().getMoney());
                SpConfigUtils.setUserInte(data.getData().getScore());
            }
        });
    }

    public void showOpenBoxOptions(int type) {
    }

    private void payInThread(String paystr) {
        // payV2 blocks until payment ends, so it runs on a new thread and posts its result back to
        // mHandler.
        Thread payThread = new Thread(() -> payWithAlipay(paystr));
        payThread.start();
    }

    private void payWithAlipay(String paystr) {
        PayTask alipay = new PayTask(getHostActivity());

        Map<String, String> result = alipay.payV2(paystr, true);

        Message msg = new Message();

        // 1001 is the tag mHandler checks; any other value is ignored there.
        msg.what = 1001;

        msg.obj = result;

        mHandler.sendMessage(msg);
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the fragment.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int result = 1001;
            if (msg.what == result) {
                PayAlipayResult payResult = new PayAlipayResult((Map<String, String>) msg.obj);

                payResult.parse();

                String resultStatus = payResult.getResultStatus();

                // Only a result status of "9000" counts as success; any other status, including
                // null, is logged and reported as a failure.
                if (TextUtils.equals(resultStatus, "9000")) {

                    ToastUtils.show("支付成功");
                } else {
                    Log.e("handleMessage.........", String.valueOf(resultStatus));
                    ToastUtils.show("支付失败");
                }
            }
        }
    };

    private void requestPayOrder(String amount, String type) {
        // alipay_app gets an order string and pays through the Alipay SDK; wechat_pfb gets a URL
        // opened in a web dialog. Any other type sends no request, and failures are silent.
        if ("alipay_app".equals(type)) {
            //获取支付宝orderString
            EasyHttp.j(this).a(new PayOrderApi().setType(type).setAct("recharge").setAmount(amount).setDeviceId()).s(new OnHttpListener<HttpData<String>>() {
                @Override
                public void J(HttpData<String> data) {
                    if (data != null) {
                        payInThread(data.getData());
                    }
                }

                @Override
                public void T0(Exception e) {

                }
            });
            return;
        }
        if ("wechat_pfb".equals(type)) {
            EasyHttp.j(this).a(new PayOrderApi().setType(type).setAct("recharge").setAmount(amount).setDeviceId()).s(new OnHttpListener<HttpData<PayOrderApi.Bean>>() {
                @Override
                public void T0(Exception e) {

                }

                @Override
                public void J(HttpData<PayOrderApi.Bean> data) {
                    if (data != null) {
                        mPayWebViewDialog = new PayWebDialogs.PayWebDialog(getHostActivity());
                        mPayWebViewDialog.loadPayPage(type, data.getData().getPayUrl());
                        mPayWebViewDialog.show();
                    }
                }
            });
        }
    }

    /**
     * Held in a field so the payment page dialog stays referenced after the callback has shown it.
     */
    private PayWebDialogs.PayWebDialog mPayWebViewDialog;

    //充值相关
    private void loadRechargeNums() {
        // Called once per initViews, straight after the list is created, so responses are not
        // appended to old entries.
        EasyHttp.j(this).a(new RechargeNumListApi()).s(new OnHttpListener<HttpData<List<RechargeNumListApi.Bean>>>() {
            @Override
            public void T0(Exception e) {

            }

            @Override
            public void J(HttpData<List<RechargeNumListApi.Bean>> data) {
                if (data != null) {
                    mPayRecharge.addAll(data.getData());
                }
            }
        });
    }

    private void loadPayTypes() {
        EasyHttp.j(this).a(new PayTypeListApi()).s(new OnHttpListener<HttpData<List<PayTypeListApi.Bean>>>() {
            @Override
            public void T0(Exception e) {

            }

            @Override
            public void J(HttpData<List<PayTypeListApi.Bean>> data) {
                if (data != null) {
                    mPayType.addAll(data.getData());
                }
            }
        });
    }

    private void loadUserInfo() {
        // The peer's id is derived from conversationId in the same way as the gift receiver.
        EasyHttp.j(this).a(new UserInfoApi().setUserId(ClipboardUtils.normalize(conversationId))).s(new OnHttpListener<HttpData<UserInfoApi.Bean>>() {
            @Override
            public void T0(Exception e) {

            }

            @Override
            public void J(HttpData<UserInfoApi.Bean> data) {
                if (data != null) {
                    userBean = data.getData();
                    // boxId is taken from the response so a later openBox can send it.
                    boxId = userBean.getBlindboxId();
                    if (data.getData().getIsVerifyVideo() == 1){
                        EMCustomMessageBody customBody = new EMCustomMessageBody("对方已完成真颜认证,可以放心聊天啦~");

                        EMConversation conversation = EMClient.getInstance()
                                .chatManager().getConversation(conversationId);
                        if (conversation != null){
                            emMessage = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
                            emMessage.addBody(customBody);
                            // Scans every loaded message for a custom body whose event text
                            // matches the notice. For example, the first load finds none and
                            // inserts it, and the reload after openBox finds it and skips the
                            // insert.
                            for (int i = 0; i < conversation.getAllMessages().size(); i++) {
                                if (conversation.getAllMessages().get(i).getBody() instanceof EMCustomMessageBody &&
                                        (((EMCustomMessageBody) conversation.getAllMessages().get(i).getBody()).event().equals("对方已完成真颜认证,可以放心聊天啦~"))){
                                    isInsert = true;
                                }
                            }
                            if (!isInsert){
                                conversation.insertMessage(emMessage);
                            }
                        }
                        // The list is redrawn only when the peer is verified, so the new notice
                        // becomes visible.
                        chatLayout.refreshMessages();
                    }
                }
            }
        });
    }
}
