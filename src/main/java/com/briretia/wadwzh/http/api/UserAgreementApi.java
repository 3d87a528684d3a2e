package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

/**
 * Has no request fields. i() always returns "common/user_agreement".
 */
public class UserAgreementApi implements c_2 {

    @Override
    public String i() {
        return "common/user_agreement";
    }
}
