/*
 * Describes a parameterless request whose i() returns "common/user_agreement".
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class UserAgreementApi implements IRequestApi {

    @Override
    public String i() {
        return "common/user_agreement";
    }
}
