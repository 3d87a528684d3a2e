package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

/**
 * Has no fields, so every instance is alike.
 */
public final class BuyMatchApi implements c_2 {
    @Override
    public String i() {
        return "match/get_matchlist";
    }


}
