/*
 * Builds a paged request whose chaining setters store list_rows and page as Strings, and whose i
 * returns the constant "goldenegg/lucky_list". No Bean is declared.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class WinningApi implements IRequestApi {
    private String list_rows;
    private String page;

    public WinningApi setListRows(String list_rows) {
        this.list_rows = list_rows;
        return this;
    }

    public WinningApi setPage(String page) {
        this.page = page;
        return this;
    }

    @Override
    public String i() {
        return "goldenegg/lucky_list";
    }
}
