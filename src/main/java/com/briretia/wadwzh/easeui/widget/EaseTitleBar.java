package com.briretia.wadwzh.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 聊天组件的标题栏；聊天页用它的返回、右侧按钮回调接口
 */
public class EaseTitleBar extends RelativeLayout {

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnBackPressListener {
        void onBackPress(android.view.View view);
    }

    public interface OnRightClickListener {
        void onRightClick(android.view.View view);
    }
}
