package com.briretia.wadwzh.easeui.modules.chat;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.briretia.wadwzh.easeui.modules.chat.interfaces.IChatLayoutListener;
import com.briretia.wadwzh.easeui.modules.chat.interfaces.OnAddMsgAttrsBeforeSendEvent;
import com.briretia.wadwzh.easeui.modules.chat.interfaces.OnChatLayoutListener;
import com.briretia.wadwzh.easeui.modules.chat.interfaces.OnMenuChangeListener;
import com.briretia.wadwzh.easeui.modules.chat.interfaces.OnRecallMessageResultListener;
import com.briretia.wadwzh.easeui.modules.chat.presenter.EaseHandleMessagePresenter;
import com.briretia.wadwzh.easeui.modules.chat.presenter.EaseHandleMessagePresenterImpl;
import com.briretia.wadwzh.easeui.modules.chat.presenter.IHandleMessageView;
import com.briretia.wadwzh.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;

/**
 * 聊天页主体：消息列表、快捷按钮（图片、语音、视频、微信、礼物）、输入区。
 * 消息经 EMClient 的 chatManager 发给会话对象；注册消息监听，收到本会话的消息即刷新并标为已读
 */
public class EaseChatLayout extends LinearLayout implements IHandleMessageView, EMMessageListener {

    private static final int MENU_COPY = 1, MENU_DELETE = 2, MENU_RECALL = 3;

    private final EaseChatMessageListLayout messageListLayout;
    private final EaseChatInputMenu inputMenu;
    private final EaseHandleMessagePresenter handlePresenter = new EaseHandleMessagePresenterImpl();
    private String conversationId;
    private EMConversation conversation;
    private OnChatLayoutListener listener;
    private OnMenuChangeListener menuListener;
    private OnAddMsgAttrsBeforeSendEvent attrsEvent;
    private OnRecallMessageResultListener recallListener;
    private IChatLayoutListener iChatLayoutListener;

    public EaseChatLayout(Context context) {
        this(context, null);
    }

    public EaseChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        messageListLayout = new EaseChatMessageListLayout(context);
        messageListLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(messageListLayout);
        LinearLayout quickBar = new LinearLayout(context);
        String[] names = {"图片", "语音", "视频", "微信", "礼物"};
        for (int i = 0; i < names.length; i++) {
            TextView button = new TextView(context);
            button.setText(names[i]);
            button.setGravity(android.view.Gravity.CENTER);
            button.setPadding(0, 20, 0, 20);
            button.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            int index = i;
            button.setOnClickListener(v -> onQuickButton(index));
            quickBar.addView(button);
        }
        addView(quickBar);
        inputMenu = new EaseChatInputMenu(context);
        addView(inputMenu);
        handlePresenter.attachView(this);

        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void onExtendItemClick(View view, int itemId) {
                if (listener != null) listener.onExtendItemClick(view, itemId);
            }
        });
        messageListLayout.setOnItemClickListener((view, position) -> {
            if (listener != null) listener.onBubbleClick(messageListLayout.getMessages().get(position));
        });
        messageListLayout.setOnItemLongClickListener((view, position) -> {
            EMMessage message = messageListLayout.getMessages().get(position);
            if (listener != null && listener.onBubbleLongClick(view, message)) {
                return true;
            }
            showMessageMenu(view, message);
            return true;
        });
        messageListLayout.setOnAvatarClickListener(new EaseChatMessageListLayout.OnAvatarClickListener() {
            @Override
            public void onUserAvatarClick(String username) {
                if (listener != null) listener.onUserAvatarClick(username);
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (listener != null) listener.onUserAvatarLongClick(username);
            }
        });
    }

    /** 0 图片，1 语音通话，2 视频通话，3 微信号，4 礼物 */
    private void onQuickButton(int index) {
        if (iChatLayoutListener == null) {
            return;
        }
        switch (index) {
            case 0:
                iChatLayoutListener.onPictureClick();
                break;
            case 1:
                iChatLayoutListener.onBoxItemClick(0);
                break;
            case 2:
                iChatLayoutListener.onBoxItemClick(1);
                break;
            case 3:
                iChatLayoutListener.onWechatClick();
                break;
            default:
                iChatLayoutListener.onGiftClick();
                break;
        }
    }

    public EaseChatMessageListLayout getChatMessageListLayout() {
        return messageListLayout;
    }

    public EaseChatInputMenu getChatInputMenu() {
        return inputMenu;
    }

    /** 本地会话的消息（没有则新建会话），打开即标为已读 */
    public void loadConversation(String conversationId, int chatType) {
        this.conversationId = conversationId;
        handlePresenter.setupWithToUser(chatType, conversationId);
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId,
                chatType == 2 ? EMConversation.EMConversationType.GroupChat
                        : chatType == 3 ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat, true);
        markRead();
        messageListLayout.loadMessages(conversation);
    }

    /** 漫游、历史消息也都在本地会话里（服务器即本进程），与 loadConversation 相同 */
    public void loadData(EaseChatMessageListLayout.LoadDataType type, String conversationId, int chatType) {
        loadConversation(conversationId, chatType);
    }

    /** 重新读出消息并滚到最新 */
    public void refreshMessages() {
        markRead();
        messageListLayout.refreshToLatest();
    }

    public void jumpToMessage(String msgId) {
        messageListLayout.moveToPosition(msgId);
    }

    public void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, conversationId));
    }

    public void sendImageMessage(Uri imageUri) {
        sendMessage(EMMessage.createImageSendMessage(imageUri, false, conversationId));
    }

    public void sendFileMessage(Uri fileUri) {
        sendMessage(EMMessage.createFileSendMessage(fileUri, conversationId));
    }

    public void sendLocationMessage(double latitude, double longitude, String locationAddress) {
        sendMessage(EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, conversationId));
    }

    public void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (attrsEvent != null) {
            attrsEvent.addMsgAttrsBeforeSend(message);
        }
        handlePresenter.sendMessage(message);
    }

    public void setOnChatLayoutListener(OnChatLayoutListener listener) {
        this.listener = listener;
    }

    public void setOnPopupWindowItemClickListener(OnMenuChangeListener listener) {
        this.menuListener = listener;
    }

    public void setOnAddMsgAttrsBeforeSendEvent(OnAddMsgAttrsBeforeSendEvent event) {
        this.attrsEvent = event;
    }

    public void setOnRecallMessageResultListener(OnRecallMessageResultListener listener) {
        this.recallListener = listener;
    }

    public void setiChatLayoutListener(IChatLayoutListener listener) {
        this.iChatLayoutListener = listener;
    }

    private void markRead() {
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    /** 长按消息：复制（文字）、删除、撤回（自己发的） */
    private void showMessageMenu(View anchor, EMMessage message) {
        EasePopupWindowHelper helper = new EasePopupWindowHelper();
        if (message.getBody() instanceof EMTextMessageBody) helper.addItemMenu(MENU_COPY, "复制");
        helper.addItemMenu(MENU_DELETE, "删除");
        if (message.direct() == EMMessage.Direct.SEND) helper.addItemMenu(MENU_RECALL, "撤回");
        if (menuListener != null) menuListener.onPreMenu(helper, message);
        helper.show(anchor, item -> {
            if (menuListener != null && menuListener.onMenuItemClick(item, message)) {
                return;
            }
            if (item.getItemId() == MENU_COPY) {
                ClipboardUtils.copyText(((EMTextMessageBody) message.getBody()).getMessage());
            } else if (item.getItemId() == MENU_DELETE) {
                conversation.removeMessage(message.getMsgId());
                messageListLayout.refreshList();
            } else if (item.getItemId() == MENU_RECALL) {
                handlePresenter.recallMessage(message);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDetachedFromWindow();
    }

    /** IM 的消息监听，可能不在主线程 */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        handlePresenter.onMessagesReceived(messages);
    }

    @Override
    public void onMessageSent(EMMessage message) {
        refreshMessages();
        if (listener != null) {
            listener.onChatSuccess(message);
            listener.onSendResult(0, null);
        }
    }

    @Override
    public void onMessageSendError(int code, String errorMsg) {
        refreshMessages();
        if (listener != null) {
            listener.onChatError(code, errorMsg);
            listener.onSendResult(code, errorMsg);
        }
    }

    @Override
    public void onMessageRecalled(EMMessage message) {
        messageListLayout.refreshList();
        if (recallListener != null) recallListener.recallSuccess(message);
    }

    @Override
    public void onMessageLoaded(EMMessage message) {
        refreshMessages();
        if (listener != null) listener.onMessageReceived(message);
    }
}
