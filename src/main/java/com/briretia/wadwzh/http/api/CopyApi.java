package com.briretia.wadwzh.http.api;

import c.n.d.i.c_2;

/**
 * Has no fields, and its Bean declares no members.
 */
public final class CopyApi implements c_2 {
    @Override
    public String i() {
        return "";
    }

    public final static class Bean {

    }
}
