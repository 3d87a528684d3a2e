/*
 * Describes a parameterless version-check request whose i() returns a fixed path string.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 版本更新
 */
public final class OppoVersionApi implements IRequestApi {


    @Override
    public String i() {
        return "common/get_android_oppo_number";
    }


}
