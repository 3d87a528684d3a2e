/*
 * Describes a paged request, set through chained setPage and setListRows calls, whose i() returns
 * the fixed path blindbox/opened_my_box.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 我的盲盒列表
 */

public final class OpenMyBoxApi implements IRequestApi {

    private String page;
    private String list_rows;


    @Override
    public String i() {
        return "blindbox/opened_my_box";
    }

    public OpenMyBoxApi setListRows(String listRows) {
        this.list_rows = listRows;
        return this;
    }

    public OpenMyBoxApi setPage(String page) {
        this.page = page;
        return this;
    }
}
