/*
 * Builds the gift-sending call to 'gift/give' from five string values. Each is set through a
 * chained setter that returns this, and unset values stay null.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 赠送礼物
 */
public class GiftGiveApi implements IRequestApi {

    private String gift_id;
    private String gift_kind;
    /**
     * gift_num is a string, so a numeric count has to be converted to text before it is passed to
     * setGiftNum.
     */
    private String gift_num;
    private String receive_userid;
    private String room_id;

    public GiftGiveApi setGiftId(String gift_id) {
        this.gift_id = gift_id;
        return this;
    }

    public GiftGiveApi setGiftKind(String gift_kind) {
        this.gift_kind = gift_kind;
        return this;
    }

    public GiftGiveApi setGiftNum(String gift_num) {
        this.gift_num = gift_num;
        return this;
    }

    public GiftGiveApi setReceiveUserid(String receive_userid) {
        this.receive_userid = receive_userid;
        return this;
    }

    public GiftGiveApi setRoomId(String room_id) {
        this.room_id = room_id;
        return this;
    }

    @Override
    public String i() {
        return "gift/give";
    }

    /**
     * Has no fields, so parsing a reply into it keeps nothing from the response body.
     */
    public static final class Bean {

    }
}
