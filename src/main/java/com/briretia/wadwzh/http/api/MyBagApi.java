/*
 * Describes a paged request for purchased items filtered by type; page, list_rows and type are
 * strings set by chained setters, and i() returns the fixed path string.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 我的背包-列表
 */
public final class MyBagApi implements IRequestApi {
    private String page;
    private String list_rows;
    private String type;


    @Override
    public String i() {
        return "user/my_purchased";
    }


    public MyBagApi setListRows(String listRows) {
        this.list_rows = listRows;
        return this;
    }

    public MyBagApi setPage(String page) {
        this.page = page;
        return this;
    }

    public MyBagApi setType(String type) {
        this.type = type;
        return this;
    }
}
