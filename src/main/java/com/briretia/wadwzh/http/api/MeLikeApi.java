/*
 * Pages through the follows list at 'user/follows' with list_rows and page set by chained setters.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 我喜欢的人列表
 */
public final class MeLikeApi implements IRequestApi {

    private String list_rows;
    /**
     * page is a primitive int, so it is 0 rather than null if setPage never runs.
     */
    private int page;

    public MeLikeApi setListRows(String list_rows) {
        this.list_rows = list_rows;
        return this;
    }

    public MeLikeApi setPage(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String i() {
        return "user/follows";
    }

}
