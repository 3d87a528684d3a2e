package com.briretia.wadwzh.easeui.modules.chat.interfaces;

import com.briretia.wadwzh.easeui.modules.menu.EasePopupWindowHelper;
import com.briretia.wadwzh.easeui.modules.menu.MenuItemBean;
import com.hyphenate.chat.EMMessage;

/** 长按消息弹出的菜单：弹出前可增删菜单项；点击菜单项返回 true 表示已处理，否则走默认处理 */
public interface OnMenuChangeListener {
    void onPreMenu(EasePopupWindowHelper helper, EMMessage message);

    boolean onMenuItemClick(MenuItemBean item, EMMessage message);
}
