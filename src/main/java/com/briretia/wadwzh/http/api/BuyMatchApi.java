/*
 * Request with no parameters whose i() returns the fixed path match/get_matchlist.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class BuyMatchApi implements IRequestApi {
    @Override
    public String i() {
        return "match/get_matchlist";
    }


}
