/*
 * Describes a parameterless request whose i() returns the fixed path guild/logout.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 我的-公会-退出公会
 */
public final class OutTeamApi implements IRequestApi {


    @Override
    public String i() {
        return "guild/logout";
    }


}
