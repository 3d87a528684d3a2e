/*
 * Describes a parameterless request whose i() returns "goldenegg/total_list".
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class TotayWinningApi implements IRequestApi {
    @Override
    public String i() {
        return "goldenegg/total_list";
    }
}
