/*
 * Describes a room search request: chained setters fill a keyword and two paging values as
 * strings, and i() returns the constant path "frontindex/search_room".
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class SearchRoomApi implements IRequestApi {
    /**
     * These fields have no getters, so code outside this class can read them only through
     * reflection.
     */
    private String key_words;
    private String list_rows;
    private String page;

    public SearchRoomApi setKeyWords(String key_words) {
        this.key_words = key_words;
        return this;
    }

    public SearchRoomApi setListRows(String list_rows) {
        this.list_rows = list_rows;
        return this;
    }

    public SearchRoomApi setPage(String page) {
        this.page = page;
        return this;
    }

    @Override
    public String i() {
        return "frontindex/search_room";
    }
}
