package app.db;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity 栈管理：记录已创建的界面，可取栈顶界面、关闭全部界面或退出应用
 */
public final class AppHolder implements Application.ActivityLifecycleCallbacks {

    private static final AppHolder INSTANCE = new AppHolder();

    private final List<Activity> mActivities = new ArrayList<>();
    private Application mApplication;

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mApplication = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return mApplication;
    }

    /** 栈顶（最近创建且未销毁）的界面 */
    public Activity getTopActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /** 关闭所有界面，classes 中的界面除外 */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... classes) {
        List<Class<? extends Activity>> keep = Arrays.asList(classes);
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!keep.contains(activity.getClass()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** 关闭所有界面并结束进程 */
    public void exitApp() {
        finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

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
}
