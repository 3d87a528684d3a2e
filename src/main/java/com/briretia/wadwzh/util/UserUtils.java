package com.briretia.wadwzh.util;

import android.text.TextUtils;

import com.briretia.wadwzh.sp.SpConfigUtils;

/**
 * Questions about the signed-in user.
 */
public final class UserUtils {

    private UserUtils() {
    }

    /** Whether the given user id is the signed-in user's. */
    public static boolean isCurrentUser(String userId) {
        return TextUtils.equals(userId, String.valueOf(SpConfigUtils.getUserId()));
    }
}
