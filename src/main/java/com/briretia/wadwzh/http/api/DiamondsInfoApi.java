/*
 * Paged request for payment/diamonds_inout_details; its setters store the page number and rows per
 * page as Strings and return this for chaining.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class DiamondsInfoApi implements IRequestApi {
    private String list_rows;

    public DiamondsInfoApi setListRows(String list_rows) {
        this.list_rows = list_rows;
        return this;
    }

    public DiamondsInfoApi setPage(String page) {
        this.page = page;
        return this;
    }

    private String page;

    @Override
    public String i() {
        return "payment/diamonds_inout_details";
    }


}
