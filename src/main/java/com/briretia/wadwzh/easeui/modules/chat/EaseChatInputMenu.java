package com.briretia.wadwzh.easeui.modules.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretia.wadwzh.easeui.modules.chat.interfaces.IChatExtendMenu;

/**
 * 聊天输入区：输入框、“+”（展开扩展菜单）、“发送”，下面是扩展菜单（默认收起）
 */
public class EaseChatInputMenu extends LinearLayout {

    /** 输入区的事件：发送文字、输入变化、扩展菜单项点击 */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void onExtendItemClick(View view, int itemId);
    }

    private final EditText editText;
    private ExtendMenu extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout primary = new LinearLayout(context);
        primary.setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Button more = new Button(context);
        more.setText("+");
        more.setOnClickListener(v -> extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String content = editText.getText().toString();
            if (!TextUtils.isEmpty(content.trim()) && listener != null) {
                editText.setText("");
                listener.onSendMessage(content);
            }
        });
        primary.addView(editText);
        primary.addView(more);
        primary.addView(send);
        addView(primary);
        extendMenu = new ExtendMenu(context);
        extendMenu.setVisibility(GONE);
        addView(extendMenu);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public EditText getEditText() {
        return editText;
    }

    public IChatExtendMenu getChatExtendMenu() {
        return extendMenu;
    }

    public void hideExtendMenu() {
        extendMenu.setVisibility(GONE);
    }

    /** 扩展菜单：一排图标加文字的按钮，按钮的 id 即菜单项 id */
    private class ExtendMenu extends LinearLayout implements IChatExtendMenu {
        ExtendMenu(Context context) {
            super(context);
        }

        @Override
        public void clear() {
            removeAllViews();
        }

        @Override
        public void registerMenuItem(int nameRes, int drawableRes, int itemId) {
            TextView item = new TextView(getContext());
            item.setId(itemId);
            item.setText(nameRes);
            item.setGravity(Gravity.CENTER);
            item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
            item.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            item.setOnClickListener(v -> {
                if (listener != null) listener.onExtendItemClick(v, itemId);
            });
            addView(item);
        }
    }
}
