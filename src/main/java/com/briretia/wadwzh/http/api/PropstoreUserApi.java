/*
 * Describes a request carrying one mypurchased_id string, set by a chained setter; i() returns the
 * fixed path Propstore/use_prop, which starts with a capital P.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 道具-使用道具
 */
public final class PropstoreUserApi implements IRequestApi {
    private String mypurchased_id;


    @Override
    public String i() {
        return "Propstore/use_prop";
    }

    public PropstoreUserApi setMypurchasedId(String mypurchasedId) {
        this.mypurchased_id = mypurchasedId;
        return this;
    }
}
