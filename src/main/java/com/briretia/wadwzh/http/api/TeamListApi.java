/*
 * Describes a paged list request with a search string; chained setters store the page size, page
 * and search text, and i() returns "guild/lists".
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class TeamListApi implements IRequestApi {
    private String list_rows;
    private String page;
    /**
     * searchvalue stays null if setSearchvalue is never called.
     */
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
