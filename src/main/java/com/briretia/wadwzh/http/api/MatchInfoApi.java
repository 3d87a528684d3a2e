/*
 * Asks 'match/check_match_info' about one user, whose id is a string set through a chained
 * setUserId.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class MatchInfoApi implements IRequestApi {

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
