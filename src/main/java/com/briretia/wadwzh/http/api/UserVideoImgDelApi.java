/*
 * A request holding one id String, set through a chained setter. Its i method returns the constant
 * "user/del_videoimg", and its empty Bean declares no reply fields.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 请求删除个性用户封面相册
 */
public class UserVideoImgDelApi implements IRequestApi {

    private String id;

    public UserVideoImgDelApi setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String i() {
        return "user/del_videoimg";
    }

    /**
     * Api结果类
     */
    public static final class Bean {
    }
}
