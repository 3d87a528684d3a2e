package com.briretia.wadwzh.easeui.modules.menu;

/** 消息长按菜单的一项：id 和文字 */
public class MenuItemBean {
    private final int itemId;
    private final String title;

    public MenuItemBean(int itemId, String title) {
        this.itemId = itemId;
        this.title = title;
    }

    public int getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }
}
