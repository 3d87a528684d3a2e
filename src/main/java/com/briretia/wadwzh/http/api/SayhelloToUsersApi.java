/*
 * Describes a greeting request carrying one easemob_usernames string, set by a chained setter; i()
 * returns a fixed path and the nested Bean declares no members.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 向用户打招呼
 */
public final class SayhelloToUsersApi implements IRequestApi {

    private String easemob_usernames;

    @Override
    public String i() {
        return "message/sayhello_to_users_huanxin";
    }

    public SayhelloToUsersApi setEasemobUsernames(String easemobUsernames) {
        this.easemob_usernames = easemobUsernames;
        return this;
    }

    public static final class Bean {


    }
}
