/*
 * Describes one gift offer: id, name, price, per-send maximum, images, stock count, a probability
 * value and a type, all stored as given through getters and setters.
 */
package com.briretia.wadwzh.ui.bean;

public class LuckyGiftBean {
    private String gift_id;
    private String gift_name;
    private String gift_price;//礼物价格
    /**
     * gift_max is text while gift_surplus is int, so capping a send count needs gift_max parsed
     * first; nothing here compares the two or lowers gift_surplus.
     */
    private String gift_max;//单次赠送的最大个数
    private String gift_image;
    private String gift_thumbimage;
    private int gift_surplus;//礼物库存数量
    /**
     * gift_probability is a plain int with no range check, so 0 or a negative value is stored as
     * given.
     */
    private int gift_probability;
    /**
     * type is an int code with no fixed set of values in this class.
     */
    private int type;

    public String getGift_id() {
        return gift_id;
    }

    public String getGift_image() {
        return gift_image;
    }

    public String getGift_max() {
        return gift_max;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_price() {
        return gift_price;
    }

    public int getGift_probability() {
        return gift_probability;
    }

    public int getGift_surplus() {
        return gift_surplus;
    }

    public String getGift_thumbimage() {
        return gift_thumbimage;
    }

    public int getType() {
        return type;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public void setGift_image(String gift_image) {
        this.gift_image = gift_image;
    }

    public void setGift_max(String gift_max) {
        this.gift_max = gift_max;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setGift_price(String gift_price) {
        this.gift_price = gift_price;
    }

    public void setGift_probability(int gift_probability) {
        this.gift_probability = gift_probability;
    }

    public void setGift_surplus(int gift_surplus) {
        this.gift_surplus = gift_surplus;
    }

    public void setGift_thumbimage(String gift_thumbimage) {
        this.gift_thumbimage = gift_thumbimage;
    }

    public void setType(int type) {
        this.type = type;
    }
}
