package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

/**
 * 我的-公会-本公会信息
 */
public final class MyTeamApi implements c_2 {


    @Override
    public String i() {
        // No fields, so all instances are interchangeable and carry no arguments.
        return "guild/my_guild_member";
    }


}
