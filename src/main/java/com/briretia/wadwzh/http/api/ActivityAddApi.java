/*
 * Models one request whose i() returns the path "activity/add", with six string fields: images,
 * other text, theme, time and a lat/lng pair. Callers fill it through chained setters that each
 * store one value and return the same object. Nothing is checked or converted, so empty or null
 * strings pass through unchanged.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class ActivityAddApi implements IRequestApi {

    private String act_images;
    private String act_other;
    private String act_theme;
    private String act_time;
    private String lat;
    private String lng;

    @Override
    public String i() {
        return "activity/add";
    }

    public final static class Bean {}

    public ActivityAddApi setActImages(String act_images) {
        this.act_images = act_images;
        return this;
    }

    public ActivityAddApi setActOther(String act_other) {
        this.act_other = act_other;
        return this;
    }

    public ActivityAddApi setActTheme(String act_theme) {
        this.act_theme = act_theme;
        return this;
    }

    public ActivityAddApi setActTime(String act_time) {
        this.act_time = act_time;
        return this;
    }

    public ActivityAddApi setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public ActivityAddApi setLng(String lng) {
        this.lng = lng;
        return this;
    }
}
