/*
 * Describes a paged system message request with a type filter; chained setters store strings, and
 * i() returns "message/system_message".
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class SystemListApi implements IRequestApi {
    private String list_rows;
    private String page;
    /**
     * type stays null unless setType runs, and so do both paging fields.
     */
    private String type;

    public SystemListApi setListRows(String list_rows) {
        this.list_rows = list_rows;
        return this;
    }

    public SystemListApi setPage(String page) {
        this.page = page;
        return this;
    }

    public SystemListApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String i() {
        return "message/system_message";
    }
}
