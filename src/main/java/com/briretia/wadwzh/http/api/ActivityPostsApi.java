/*
 * Targets the same "activity/list" path as ActivityListApi but carries user_id instead of gender.
 * withDefaultListRows fixes the row count at "20", and its Bean is empty.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class ActivityPostsApi implements IRequestApi {

    @Override
    public String i() {
        return "activity/list";
    }

    private String list_rows;
    private String page;
    private String user_id;

    public final static class Bean {

    }

    public ActivityPostsApi withDefaultListRows() {
        this.list_rows = "20";
        return this;
    }

    public ActivityPostsApi setPage(String page) {
        this.page = page;
        return this;
    }

    public ActivityPostsApi setUserId(String user_id) {
        this.user_id = user_id;
        return this;
    }
}
