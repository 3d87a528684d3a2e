package com.briretia.wadwzh;

import com.blankj.utilcode.util.SPUtils;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.sp.SpConfig;

/**
 * Robolectric gives each test a new Application, but static state outlives it: blankj's SPUtils
 * keeps the previous test's preferences, and CardConfig.isVis keeps its last value. Tests call
 * clear() first.
 */
public final class AppState {

    private AppState() {
    }

    public static void clear() {
        SPUtils.getInstance(SpConfig.FILE_USER).clear();
        SPUtils.getInstance(SpConfig.FILE_OPEN).clear();
        CardConfig.isVis = true;
    }
}
