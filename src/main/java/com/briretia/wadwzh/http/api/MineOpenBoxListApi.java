/*
 * Describes a paged request for the user's opened blind boxes; each setter returns this so calls
 * can be chained, and i() returns the fixed path string.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 我盲盒列表
 */
public final class MineOpenBoxListApi implements IRequestApi {
    private String page;
    private String list_rows;


    @Override
    public String i() {
        return "blindbox/my_opened_box";
    }


    public MineOpenBoxListApi setListRows(String listRows) {
        this.list_rows = listRows;
        return this;
    }

    public MineOpenBoxListApi setPage(String page) {
        this.page = page;
        return this;
    }
}
