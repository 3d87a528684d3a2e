/*
 * A request holding a single buy_user_id String, set through a chained setter. Its i method
 * returns the constant "userattr/buy_photo_lock", and its empty Bean declares no reply fields.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 请求购买解锁用户照片
 */
public class UserPhotoPayApi implements IRequestApi {

    private String buy_user_id;

    public UserPhotoPayApi setBuyUserId(String buy_user_id) {
        this.buy_user_id = buy_user_id;
        return this;
    }

    @Override
    public String i() {
        return "userattr/buy_photo_lock";
    }

    /**
     * Api结果类
     */
    public static final class Bean {
    }
}
