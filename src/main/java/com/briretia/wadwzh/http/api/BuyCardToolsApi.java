/*
 * Request object holding one buy key, set through a chainable setter; i() returns the fixed path
 * blindbox/buy_tool_card.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class BuyCardToolsApi implements IRequestApi {

    private String buy_key;

    public BuyCardToolsApi setBuyKey(String buy_key) {
        this.buy_key = buy_key;
        return this;
    }

    @Override
    public String i() {
        return "blindbox/buy_tool_card";
    }
}
