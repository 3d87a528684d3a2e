/*
 * Carries one gender string, set by a chainable setter, for the path "blindbox/blind_box_num".
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class AnotherBoxApi implements IRequestApi {

    private String gender;

    @Override
    public String i() {
        return "blindbox/blind_box_num"; // 接口名
    }

    public AnotherBoxApi setGender(String gender) {
        this.gender=gender;
        return this;
    }


}
