/*
 * Holds a score amount as text, set by a chained setter, for the fixed path
 * "user/score_to_diamonds". No reply type is declared.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class ExchangeScoreApi implements IRequestApi {

    private String score_num;

    public ExchangeScoreApi setScoreNum(String score_num) {
        this.score_num = score_num;
        return this;
    }

    @Override
    public String i() {
        return "user/score_to_diamonds";
    }
}
