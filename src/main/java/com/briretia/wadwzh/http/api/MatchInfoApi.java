package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

public final class MatchInfoApi implements c_2 {

    /**
     * user_id is a String and is not checked. Unset means null.
     */
    private String user_id;

    public MatchInfoApi setUserId(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @Override
    public String i() {
        return "match/check_match_info";
    }

}
