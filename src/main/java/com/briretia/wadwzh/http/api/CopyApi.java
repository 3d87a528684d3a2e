/*
 * Request type with no fields whose i() returns a constant, plus an empty nested Bean.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class CopyApi implements IRequestApi {
    @Override
    public String i() {
        return "";
    }

    public final static class Bean {

    }
}
