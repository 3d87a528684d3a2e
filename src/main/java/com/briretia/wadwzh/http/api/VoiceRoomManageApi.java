/*
 * Collects the fields of a room-management request. Eleven chaining setters each store one String
 * and return this, and i returns the constant path "room/manage_room". Values stay null until
 * their setter is called, and a later call to the same setter replaces the earlier value.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class VoiceRoomManageApi implements IRequestApi {
    /**
     * Every field is a String, including ones the info Bean holds as Integer such as room_password
     * and room_type_id. Values read from VoiceRoomInfoApi.Bean must be converted to text first,
     * e.g. String.valueOf(3) gives "3".
     */
    private String room_id;
    private String room_name;
    private String room_image;
    private String room_notice;
    private String room_password;
    private String room_type_id;
    private String room_screen_information;
    private String room_background_url;
    private String room_heart_rate;
    private String room_tag;
    private String is_lianmai;

    public VoiceRoomManageApi setIsLianmai(String is_lianmai) {
        this.is_lianmai = is_lianmai;
        return this;
    }

    public VoiceRoomManageApi setRoomBackgroundUrl(String room_background_url) {
        this.room_background_url = room_background_url;
        return this;
    }

    public VoiceRoomManageApi setRoomHeartRate(String room_heart_rate) {
        this.room_heart_rate = room_heart_rate;
        return this;
    }

    public VoiceRoomManageApi setRoomId(String room_id) {
        this.room_id = room_id;
        return this;
    }

    public VoiceRoomManageApi setRoomImage(String room_image) {
        this.room_image = room_image;
        return this;
    }

    public VoiceRoomManageApi setRoomName(String room_name) {
        this.room_name = room_name;
        return this;
    }

    public VoiceRoomManageApi setRoomNotice(String room_notice) {
        this.room_notice = room_notice;
        return this;
    }

    public VoiceRoomManageApi setRoomPassword(String room_password) {
        this.room_password = room_password;
        return this;
    }

    public VoiceRoomManageApi setRoomScreenInformation(String room_screen_information) {
        this.room_screen_information = room_screen_information;
        return this;
    }

    public VoiceRoomManageApi setRoomTag(String room_tag) {
        this.room_tag = room_tag;
        return this;
    }

    public VoiceRoomManageApi setRoomTypeId(String room_type_id) {
        this.room_type_id = room_type_id;
        return this;
    }

    @Override
    public String i() {
        return "room/manage_room";
    }

    /**
     * Bean declares no members, so it carries no data.
     */
    public final static class Bean
    {
    }
}
