/*
 * Requests a page of posts from 'bbs/posts' for one user, with list_rows, page, type and user_id
 * set through chained setters.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 用户动态列表
 */
public final class MindDynaApi implements IRequestApi {

    /**
     * Unlike the other fields, type starts as "bbs", so it is never null unless setType(null) is
     * called.
     */
    private String type = "bbs";
    private String user_id;
    private String list_rows;
    private String page;

    public MindDynaApi setListRows(String list_rows) {
        this.list_rows = list_rows;
        return this;
    }

    public MindDynaApi setPage(String page) {
        this.page = page;
        return this;
    }

    public MindDynaApi setType(String type) {
        this.type = type;
        return this;
    }

    public MindDynaApi setUserId(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @Override
    public String i() {
        return "bbs/posts";
    }

}
