package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

public final class LevelApi implements c_2 {

    /**
     * type has no default, so it stays null unless setType is called.
     */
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
