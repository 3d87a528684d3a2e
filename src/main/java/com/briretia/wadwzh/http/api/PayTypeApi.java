package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

/**
 * 支付支持列表
 */
public final class PayTypeApi implements c_2 {

    @Override
    public String i() {
        // Returns the same string as PayTypeListApi, which adds a Bean type.
        return "payment/paytype_list";
    }


}
