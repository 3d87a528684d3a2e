package com.briretia.wadwzh.action;

import com.briretia.wadwzh.widget.StatusLayout;

/**
 *    desc   : 状态意图
 */
public interface StatusAction {

    StatusLayout getStatusLayout();

    default void showLoading() {
        getStatusLayout().show("加载中…");
    }

    default void showComplete() {
        getStatusLayout().hide();
    }

    default void showContent() {
        showComplete();
    }

    default void hideLoading() {
        showComplete();
    }

    default void showEmpty() {
        getStatusLayout().show("暂无数据");
    }

    default void showError(StatusLayout.StatusLayoutListener listener) {
        getStatusLayout().show("网络错误，点击重试");
        setRetryListener(listener);
    }

    default void setRetryListener(StatusLayout.StatusLayoutListener listener) {
        getStatusLayout().setOnRetryListener(listener);
    }
}
