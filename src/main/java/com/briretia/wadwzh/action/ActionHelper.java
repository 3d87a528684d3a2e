package com.briretia.wadwzh.action;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Click tracking: records which view was tapped on which screen (to the log; no analytics service).
 */
public final class ActionHelper {

    private ActionHelper() {
    }

    public static void recordClick(Context context, View view) {
        Log.d("ActionHelper", context.getClass().getSimpleName() + " click "
                + (view == null || view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId())));
    }
}
