/*
 * A request with no fields, whose i method always returns the constant "vip/get_viplist".
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 请求Vip类型接口
 */
public final class VipTypeApi implements IRequestApi {

    @Override
    public String i() {
        return "vip/get_viplist";
    }
}
