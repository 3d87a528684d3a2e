/*
 * Asks 'goldenegg/get_gift_list' for a gift list, filtered by one type string that stays null
 * until setType runs.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 获取幸运宝箱的礼物列表
 */
public final class LuckyBoxGiftApi implements IRequestApi {

    private String type;

    public LuckyBoxGiftApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String i() {
        return "goldenegg/get_gift_list";
    }

}
