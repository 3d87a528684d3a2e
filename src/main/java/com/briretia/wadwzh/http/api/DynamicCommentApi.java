/*
 * Request object for bbs/comment holding the comment text, a target id and type, and optional
 * location fields. Each is a String set by a chainable setter and stays null if never set.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class DynamicCommentApi implements IRequestApi {

    private String address;
    private String content;
    private String id;
    private String latitude;
    private String longitude;
    private String type;

    public DynamicCommentApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public DynamicCommentApi setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Id and type are set separately; nothing here checks that both are given.
     */
    public DynamicCommentApi setId(String id) {
        this.id = id;
        return this;
    }

    public DynamicCommentApi setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public DynamicCommentApi setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public DynamicCommentApi setType(String type) {
        this.type = type;
        return this;
    }




    @Override
    public String i() {
        return "bbs/comment";
    }

    /**
     * Empty, so it keeps no reply data.
     */
    public final static class Bean {


    }
}
