package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

/**
 * Holds only buy_key; i() returns a fixed path string.
 */
public final class BuyCardToolsApi implements c_2 {

    private String buy_key;

    /**
     * Returns this so the call can be chained; a null key is stored as given.
     */
    public BuyCardToolsApi setBuyKey(String buy_key) {
        this.buy_key = buy_key;
        return this;
    }

    @Override
    public String i() {
        return "blindbox/buy_tool_card";
    }
}
