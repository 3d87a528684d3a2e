/*
 * Describes a paged request for the user's prize records, with page and list_rows set through
 * chained setters and i() returning a fixed path.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 我的获奖记录
 */
public final class MineWinningApi implements IRequestApi {
    private String page;
    private String list_rows;


    @Override
    public String i() {
        return "goldenegg/myrecord";
    }

    public MineWinningApi setListRows(String listRows) {
        this.list_rows = listRows;
        return this;
    }

    public MineWinningApi setPage(String page) {
        this.page = page;
        return this;
    }
}
