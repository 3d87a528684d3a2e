/*
 * Declares queries for an activity count, one Activity, a list of Activities and an active flag.
 */
package com.briretia.wadwzh.app;

import android.app.Activity;

import java.util.List;

public interface ActivityState {

    int getActivityCount();

    Activity getActivity();

    List<Activity> getActivities();

    boolean isActive();
}
