package com.briretia.wadwzh.utils;

import android.content.Context;

import com.briretia.wadwzh.sp.SpConfigUtils;

/**
 * Texts of the IM messages the app sends on the user's behalf.
 */
public final class MessageUtils {

    private MessageUtils() {
    }

    /** The greeting sent to the owner of a box the user has just opened. */
    public static String getMessageText(Context context) {
        return "你好，我是" + SpConfigUtils.getNickname() + "，刚刚拆到了你的盲盒，很高兴认识你！";
    }
}
