/*
 * Describes a parameterless request whose i() returns payment/paytype_list, the same path
 * PayTypeListApi returns.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 支付支持列表
 */
public final class PayTypeApi implements IRequestApi {

    @Override
    public String i() {
        return "payment/paytype_list";
    }


}
