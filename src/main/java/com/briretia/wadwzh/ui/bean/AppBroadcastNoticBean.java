/*
 * Carries one broadcast notice that pairs gift details (name, count, price) with a user (nickname,
 * id) and a room (two ids, name, image), through plain getters and setters.
 */
package com.briretia.wadwzh.ui.bean;

public class AppBroadcastNoticBean {

    private String gift_name;
    /**
     * gift_num is a String while price is an int. Summing counts therefore needs parsing, and a
     * null count fails to parse.
     */
    private String gift_num;
    /**
     * msg_type is a raw int. This class defines no constants for it, so callers compare values
     * themselves.
     */
    private int msg_type;
    private String nickname;
    private int price;
    /**
     * room_id and room_unique_id are independent ints and nothing ties them together, so use the
     * one the consumer looks rooms up by.
     */
    private int room_id;
    private String room_image;
    private String room_name;
    private int room_unique_id;
    private int user_id;

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_num() {
        return gift_num;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPrice() {
        return price;
    }

    public int getRoom_id() {
        return room_id;
    }

    public String getRoom_image() {
        return room_image;
    }

    public String getRoom_name() {
        return room_name;
    }

    public int getRoom_unique_id() {
        return room_unique_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public void setRoom_image(String room_image) {
        this.room_image = room_image;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public void setRoom_unique_id(int room_unique_id) {
        this.room_unique_id = room_unique_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
