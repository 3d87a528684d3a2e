/*
 * Carries a pid and a level string, both null until set through chained setters, and i() returns
 * the path 'common/get_areas'.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 根据id拿取下级或者同级的城市
 */
public class GetAreasApi implements IRequestApi {
    private String pid;
    private String level;

    public GetAreasApi setLevel(String level) {
        this.level = level;
        return this;
    }

    public GetAreasApi setPid(String pid) {
        this.pid = pid;
        return this;
    }

    @Override
    public String i() {
        return "common/get_areas";
    }

}
