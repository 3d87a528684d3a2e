/*
 * A request holding two Strings, is_lock and price, each set through a chained setter and left
 * null if never set. Its i method returns the constant "userattr/person_set_photo", and its empty
 * Bean declares no reply fields.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 请求设置照片是否加锁及价格
 */
public class UserPhotoSettingApi implements IRequestApi {

    private String is_lock;

    private String price;

    public UserPhotoSettingApi setIsLock(String is_lock) {
        this.is_lock = is_lock;
        return this;
    }

    public UserPhotoSettingApi setPrice(String price) {
        this.price = price;
        return this;
    }

    @Override
    public String i() {
        return "userattr/person_set_photo";
    }

    /**
     * Api结果类
     */
    public static final class Bean {
    }
}
