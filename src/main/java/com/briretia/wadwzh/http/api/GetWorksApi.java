/*
 * Requests works from 'common/get_works'; the request carries no fields.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 获取作品
 */
public class GetWorksApi implements IRequestApi {
    @Override
    public String i() {
        return "common/get_works";
    }
}
