package app.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 界面销毁时关闭挂在它上面的对话框
 */
public final class ActivityDismissables implements Application.ActivityLifecycleCallbacks {

    private static final Map<Activity, ActivityDismissables> HOLDERS = new WeakHashMap<>();

    private final Activity mActivity;
    private final List<ActivityDismissable> mListeners = new ArrayList<>();

    private ActivityDismissables(Activity activity) {
        mActivity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public static ActivityDismissables of(Activity activity) {
        ActivityDismissables holder = HOLDERS.get(activity);
        if (holder == null) {
            holder = new ActivityDismissables(activity);
            HOLDERS.put(activity, holder);
        }
        return holder;
    }

    public void addListener(ActivityDismissable listener) {
        mListeners.add(listener);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity != mActivity) {
            return;
        }
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        HOLDERS.remove(activity);
        for (ActivityDismissable listener : mListeners) {
            listener.dismissDialog();
        }
        mListeners.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    public interface ActivityDismissable {

        /** 界面销毁，关闭对话框 */
        void dismissDialog();

        default void onCountChanged(int millisecond) {}
    }
}
