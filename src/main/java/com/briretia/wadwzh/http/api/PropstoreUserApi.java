package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

/**
 * 道具-使用道具
 */
public final class PropstoreUserApi implements c_2 {
    private String mypurchased_id;


    @Override
    public String i() {
        // Begins with an uppercase P, unlike every other string in this package.
        return "Propstore/use_prop";
    }

    public PropstoreUserApi setMypurchasedId(String mypurchasedId) {
        this.mypurchased_id = mypurchasedId;
        return this;
    }
}
