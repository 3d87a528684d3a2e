/*
 * Carries one voice-room message: a numeric type code, text content, the sender id as a string,
 * and optional channel id, order type and number, turned to and from JSON with Gson. The
 * constructor chosen fixes the type: text by default, an explicit int code, or MESSAGE_TYPE_ORDER
 * when an order type string is passed. Code that reads the JSON switches on messageType to decide
 * how to treat content and the optional fields.
 */
package com.briretia.wadwzh.ui.bean;

import com.google.gson.Gson;

public class VoiceRoomMessageBean {

    /**
     * These codes are stored in messageType and written into the JSON as plain numbers, so
     * renumbering one changes what the serialized message says.
     */
    public static final int MESSAGE_TYPE_INTO = 0;
    public static final int MESSAGE_TYPE_TEXT = 1;
    public static final int MESSAGE_TYPE_HEAT = 2;
    public static final int MESSAGE_TYPE_MUTED = 3;
    public static final int MESSAGE_TYPE_HEAT_CHAGE = 4;
    public static final int MESSAGE_TYPE_SEAT_CHAGE = 5;
    public static final int MESSAGE_TYPE_HEAT_CLEAR = 6;
    public static final int MESSAGE_TYPE_BROADCASTER = 7;
    public static final int MESSAGE_TYPE_AGREEMENT = 8;
    public static final int MESSAGE_TYPE_REFUSE = 9;
    public static final int MESSAGE_TYPE_BROADCASTER_UP = 10;
    public static final int MESSAGE_TYPE_BROADCASTER_DOWN = 11;
    public static final int MESSAGE_TYPE_SCREEN = 12;
    public static final int MESSAGE_TYPE_ROOM_INFO = 13;
    public static final int MESSAGE_TYPE_ROOM_NOTICE = 14;
    public static final int MESSAGE_TYPE_ROOM_BLACK = 15;
    public static final int MESSAGE_TYPE_ROOM_KICKOUT = 16;
    public static final int MESSAGE_TYPE_ROOM_NOMUTE = 17;
    public static final int MESSAGE_TYPE_ROOM_EMOJI = 18;
    public static final int MESSAGE_TYPE_ROOM_SVGA = 19;
    public static final int MESSAGE_TYPE_HEADER_PROP = 20;
    public static final int MESSAGE_TYPE_ORDER = 88;

    public static final int MESSAGE_TYPE_ROOM_FELLOW = 100;

    /**
     * String values for orderType, used with MESSAGE_TYPE_ORDER messages made by the String-first
     * constructor.
     */
    public static final String ORDER_TYPE_MUTE = "mute";
    public static final String ORDER_TYPE_BROADCASTER = "toBroadcaster";
    public static final String ORDER_TYPE_AUDIENCE = "toAudience";

    /**
     * Stays MESSAGE_TYPE_TEXT unless a constructor or setter sets it.
     */
    private int messageType = MESSAGE_TYPE_TEXT;
    private String content;//消息内容
    private String sendId;
    private String channelId;
    private String orderType;
    private String number;


    /**
     * The int sender id is stored as its decimal string, e.g. 42 becomes "42"; every other
     * constructor either calls this one or converts the same way.
     */
    public VoiceRoomMessageBean(String content, int sendId) {
        this.content = content;
        this.sendId = String.valueOf(sendId);
    }

    /**
     * Delegates first so content and sendId are set, then replaces the default text type.
     */
    public VoiceRoomMessageBean(int messageType, String content, int sendId) {
        this(content, sendId);
        this.messageType = messageType;
    }

    /**
     * This is the only constructor that sets number, and the class has no setter for it, so after
     * construction only Gson can fill it.
     */
    public VoiceRoomMessageBean(int messageType, int sendId, String content, String number) {
        this(content, sendId);
        this.messageType = messageType;
        this.number = number;
    }

    /**
     * Overload resolution tells this apart from (int, String, int) by the first argument's type: a
     * String first argument picks this one and forces the type to MESSAGE_TYPE_ORDER (88).
     */
    public VoiceRoomMessageBean(String orderType, String content, int sendId) {
        this(content, sendId);
        this.messageType = MESSAGE_TYPE_ORDER;
        this.orderType = orderType;
    }

    /**
     * Sets its fields directly instead of delegating; orderType and number stay null.
     */
    public VoiceRoomMessageBean(int messageType, String content, int sendId, String channelId) {
        this.messageType = messageType;
        this.content = content;
        this.sendId = String.valueOf(sendId);
        this.channelId = channelId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getContent() {
        return content;
    }

    public String getSendId() {
        return sendId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getNumber() {
        return number;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static VoiceRoomMessageBean fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, VoiceRoomMessageBean.class);
    }
}
