/*
 * Describes a paged item list request filtered by type; chained setters store strings, and i()
 * returns "Propstore/list".
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class StoreItemApi implements IRequestApi {
    /**
     * Paging travels as strings: page 2 of 20 rows is setPage("2").setListRows("20").
     */
    private String list_rows;
    private String page;
    private String type;

    public StoreItemApi setListRows(String list_rows) {
        this.list_rows = list_rows;
        return this;
    }

    public StoreItemApi setPage(String page) {
        this.page = page;
        return this;
    }

    public StoreItemApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String i() {
        return "Propstore/list";
    }
}
