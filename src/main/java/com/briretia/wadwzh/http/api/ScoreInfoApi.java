/*
 * Describes a paged request for score income and expense details, with page and list_rows set
 * through chained setters and i() returning a fixed path.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 积分收支明细
 */
public final class ScoreInfoApi implements IRequestApi {
    private String page;
    private String list_rows;


    @Override
    public String i() {
        return "user/score_inout_details";
    }


    public ScoreInfoApi setListRows(String listRows) {
        this.list_rows = listRows;
        return this;
    }

    public ScoreInfoApi setPage(String page) {
        this.page = page;
        return this;
    }
}
