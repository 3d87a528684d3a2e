package com.briretia.wadwzh.easeui.modules.menu;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息长按弹出的菜单：一列文字项，点一项回调监听并收起
 */
public class EasePopupWindowHelper {

    public interface OnPopupMenuItemClickListener {
        void onMenuItemClick(MenuItemBean item);
    }

    private final List<MenuItemBean> items = new ArrayList<>();
    private PopupWindow popupWindow;

    public void addItemMenu(int itemId, String title) {
        items.add(new MenuItemBean(itemId, title));
    }

    public void removeItem(int itemId) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getItemId() == itemId) items.remove(i);
        }
    }

    public List<MenuItemBean> getItems() {
        return items;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void show(View anchor, OnPopupMenuItemClickListener listener) {
        if (items.isEmpty()) {
            return;
        }
        LinearLayout list = new LinearLayout(anchor.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.DKGRAY);
        popupWindow = new PopupWindow(list, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, anchor.getResources().getDisplayMetrics());
        for (MenuItemBean item : items) {
            TextView view = new TextView(anchor.getContext());
            view.setText(item.getTitle());
            view.setTextColor(Color.WHITE);
            view.setPadding(pad, pad, pad, pad);
            view.setOnClickListener(v -> {
                dismiss();
                listener.onMenuItemClick(item);
            });
            list.addView(view);
        }
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
