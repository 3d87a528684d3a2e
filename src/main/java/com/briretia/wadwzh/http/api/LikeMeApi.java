/*
 * Pages through the fans list at 'user/fans' using list_rows and page set through chained setters.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 关注我的列表
 */
public final class LikeMeApi implements IRequestApi {

    private String list_rows;
    /**
     * page is a primitive int, so it is 0, not null, when setPage is never called.
     */
    private int page;

    public LikeMeApi setListRows(String list_rows) {
        this.list_rows = list_rows;
        return this;
    }

    public LikeMeApi setPage(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String i() {
        return "user/fans";
    }

}
