package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

/**
 * 版本更新
 */
public final class OppoVersionApi implements c_2 {


    @Override
    public String i() {
        // Unlike NewVersionApi, this class has no type field and no setters.
        return "common/get_android_oppo_number";
    }


}
