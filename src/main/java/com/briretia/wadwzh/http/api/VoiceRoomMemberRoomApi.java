/*
 * Holds a member-management request: chaining setters store event, room_id and member_id as
 * Strings, each null until set, and i returns the constant path "room/manage_room_member". The
 * nested Bean declares no members.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class VoiceRoomMemberRoomApi implements IRequestApi {
    private String event;
    private String room_id;
    private String member_id;

    public VoiceRoomMemberRoomApi setEvent(String event) {
        this.event = event;
        return this;
    }

    public VoiceRoomMemberRoomApi setMemberId(String member_id) {
        this.member_id = member_id;
        return this;
    }

    public VoiceRoomMemberRoomApi setRoomId(String room_id) {
        this.room_id = room_id;
        return this;
    }

    @Override
    public String i() {
        return "room/manage_room_member";
    }

    public final static class Bean
    {
    }
}
