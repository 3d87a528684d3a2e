package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

/**
 * 我的-公会-退出公会
 */
public final class OutTeamApi implements c_2 {


    @Override
    public String i() {
        // No fields, so an instance carries no arguments of its own.
        return "guild/logout";
    }


}
