/*
 * Sends no fields for the path "blindbox/get_cardlist" and declares no Bean.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class BoxCardConfigApi implements IRequestApi {
    @Override
    public String i() {
        return "blindbox/get_cardlist"; // 接口名
    }
}
