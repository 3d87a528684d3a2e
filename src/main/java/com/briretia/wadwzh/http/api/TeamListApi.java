package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

/**
 * The setter for searchvalue keeps the lower-case name setSearchvalue. Like the paging values, it
 * is stored unchanged as a String.
 */
public final class TeamListApi implements c_2 {
    private String list_rows;
    private String page;
    private String searchvalue;

    public TeamListApi setListRows(String list_rows) {
        this.list_rows = list_rows;
        return this;
    }

    public TeamListApi setPage(String page) {
        this.page = page;
        return this;
    }

    public TeamListApi setSearchvalue(String searchvalue) {
        this.searchvalue = searchvalue;
        return this;
    }

    @Override
    public String i() {
        return "guild/lists";
    }
}
