/*
 * Holds a paged request for the path "activity/likes" with id, type, page and a row count.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class ActivityLikesApi implements IRequestApi {

    private String id;
    private String list_rows;
    private String page;
    private String type;

    @Override
    public String i() {
        return "activity/likes";
    }

    public static final class Bean {

    }

    /**
     * Returns void, unlike setPage, so it cannot sit inside a call chain and must be called as its
     * own statement.
     */
    public void setId(String id) {
        this.id = id;
    }

    public ActivityLikesApi withDefaultListRows() {
        this.list_rows = "20";
        return this;
    }

    public ActivityLikesApi setPage(String page) {
        this.page = page;
        return this;
    }

    public void setType(String type) {
        this.type = type;
    }
}
