/*
 * Sends the join request to 'guild/join' carrying a single id string, which is null until setId is
 * called.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 加入公会
 */
public final class JoinTeamApi implements IRequestApi {

    private String id;

    public JoinTeamApi setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String i() {
        return "guild/join";
    }

}
