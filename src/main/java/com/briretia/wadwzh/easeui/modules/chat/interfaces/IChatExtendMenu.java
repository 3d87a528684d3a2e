package com.briretia.wadwzh.easeui.modules.chat.interfaces;

/** 输入框下方的扩展菜单（图片、通话、礼物……），点击回调 OnChatLayoutListener.onExtendItemClick(view, id) */
public interface IChatExtendMenu {
    void clear();

    void registerMenuItem(int nameRes, int drawableRes, int itemId);
}
