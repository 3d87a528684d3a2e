/*
 * Request object for the bbs/add path carrying a post's address, content, cover, images,
 * coordinates, open switch and type. All are Strings set by chainable setters, and the nested Bean
 * has no fields.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class DynamicAddApi implements IRequestApi {

    private String address;
    private String content;
    private String cover;
    private String images;
    private String latitude;
    private String longitude;
    private String openswitch;
    private String type;

    public DynamicAddApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public DynamicAddApi setContent(String content) {
        this.content = content;
        return this;
    }

    public DynamicAddApi setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public DynamicAddApi setImages(String images) {
        this.images = images;
        return this;
    }

    /**
     * Latitude and longitude are separate Strings with no parsing or range check; setting one does
     * not set the other.
     */
    public DynamicAddApi setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public DynamicAddApi setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    /**
     * Stored as text, so the values the switch may take are not checked here.
     */
    public DynamicAddApi setOpenswitch(String openswitch) {
        this.openswitch = openswitch;
        return this;
    }

    public DynamicAddApi setType(String type) {
        this.type = type;
        return this;
    }



    @Override
    public String i() {
        return "bbs/add";
    }

    /**
     * Holds no fields, so nothing from a reply is kept in it.
     */
    public final static class Bean {


    }
}
