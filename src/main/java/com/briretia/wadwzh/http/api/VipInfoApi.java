/*
 * A request holding one user_id String, set through a chained setter. Its i method returns the
 * constant "vip/check_vip_info", and no reply type is declared.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 请求Vip信息接口
 */
public final class VipInfoApi implements IRequestApi {

    private String user_id;

    public VipInfoApi setUserId(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @Override
    public String i() {
        return "vip/check_vip_info";
    }
}
