package com.briretia.wadwzh.easeui.modules.chat.interfaces;

/** 聊天页输入框上方的快捷按钮：图片、通话（0 语音，1 视频）、微信号、礼物 */
public interface IChatLayoutListener {
    void onPictureClick();

    void onBoxItemClick(int type);

    void onWechatClick();

    void onGiftClick();
}
