/*
 * Asks 'user/get_level_rule' for level rules, with one type string set through a chained setter.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class LevelApi implements IRequestApi {

    private String type;

    public LevelApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String i() {
        return "user/get_level_rule";
    }

}
