package com.briretia.wadwzh.easeui.modules.chat.interfaces;

import android.view.View;

import com.hyphenate.chat.EMMessage;

/** 聊天布局的事件：气泡、头像的点击和长按，发送结果，收到消息，输入变化，扩展菜单点击 */
public interface OnChatLayoutListener {
    boolean onBubbleClick(EMMessage message);

    boolean onBubbleLongClick(View view, EMMessage message);

    void onUserAvatarClick(String username);

    void onUserAvatarLongClick(String username);

    void onExtendItemClick(View view, int itemId);

    void onChatError(int code, String errorMsg);

    void onChatSuccess(EMMessage message);

    void onTextChanged(CharSequence s, int start, int before, int count);

    /** 发送结果：0 成功，否则为错误码 */
    default void onSendResult(int resultCode, String errorMsg) {
    }

    /** 收到本会话的新消息 */
    default void onMessageReceived(EMMessage message) {
    }
}
