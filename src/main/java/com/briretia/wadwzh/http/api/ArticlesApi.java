/*
 * Carries one type string for the path "common/get_articles" and declares no Bean.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class ArticlesApi implements IRequestApi {

    private String type;

    @Override
    public String i() {
        return "common/get_articles";
    }

    public ArticlesApi setType(String type) {
        this.type = type;
        return this;
    }
}
