package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

/**
 * Has no request fields. i() always returns "goldenegg/total_list".
 */
public final class TotayWinningApi implements c_2 {
    @Override
    public String i() {
        return "goldenegg/total_list";
    }
}
