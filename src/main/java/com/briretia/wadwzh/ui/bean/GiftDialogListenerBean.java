/*
 * Collects the details of one gift selection: id, kind, count, name, images and receiving user as
 * Strings, plus a list of Integer wheat_index values. Fields are set and read one at a time, and
 * nothing here relates wheat_index to receive_userid.
 */
package com.briretia.wadwzh.ui.bean;

import java.util.List;

public class GiftDialogListenerBean {
    private String gift_id;
    private String gift_kind;
    private String gift_num;//礼物数量
    private String receive_userid;
    private String gift_name;
    /**
     * Both image fields start as an empty String instead of null, so reading them before any
     * setter call never gives null, though setGift_image(null) can still store null.
     */
    private String gift_image = "";
    private String gift_thumbimage = "";//礼物缩略图

    private List<Integer> receive_username;
    /**
     * setWheat_index keeps the list by reference and makes no copy.
     */
    private List<Integer> wheat_index;

    public String getGift_id() {
        return gift_id;
    }

    public String getGift_image() {
        return gift_image;
    }

    public String getGift_kind() {
        return gift_kind;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_num() {
        return gift_num;
    }

    public String getGift_thumbimage() {
        return gift_thumbimage;
    }

    public String getReceive_userid() {
        return receive_userid;
    }

    public List<Integer> getWheat_index() {
        return wheat_index;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public void setGift_image(String gift_image) {
        this.gift_image = gift_image;
    }

    public void setGift_kind(String gift_kind) {
        this.gift_kind = gift_kind;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public void setGift_thumbimage(String gift_thumbimage) {
        this.gift_thumbimage = gift_thumbimage;
    }

    public void setReceive_userid(String receive_userid) {
        this.receive_userid = receive_userid;
    }

    public void setWheat_index(List<Integer> wheat_index) {
        this.wheat_index = wheat_index;
    }
}
