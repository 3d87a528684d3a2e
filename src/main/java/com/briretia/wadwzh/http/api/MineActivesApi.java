/*
 * Builds a paged query for a user's activity posts: callers chain setPage, setListRows and
 * setUserId, and i() supplies the fixed path string. All three values are held as strings.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 我的-动态
 */
public final class MineActivesApi implements IRequestApi {
    private String page;
    private String list_rows;
    private String user_id;


    @Override
    public String i() {
        return "activity/posts";
    }

    public MineActivesApi setListRows(String listRows) {
        this.list_rows = listRows;
        return this;
    }

    public MineActivesApi setPage(String page) {
        this.page = page;
        return this;
    }

    public MineActivesApi setUserId(String userId) {
        this.user_id = userId;
        return this;
    }
}
