/*
 * Describes a parameterless request whose i() returns a fixed guild-member path.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 我的-公会-本公会信息
 */
public final class MyTeamApi implements IRequestApi {


    @Override
    public String i() {
        return "guild/my_guild_member";
    }


}
