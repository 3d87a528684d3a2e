package com.briretia.wadwzh.aop;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import org.aspectj.lang.ProceedingJoinPoint;

import com.briretia.wadwzh.R;

import app.aop.CheckNetAnnotation;
import app.db.AppHolder;

/**
 * 网络检测：没有网络时提示并不执行方法
 */
public class CheckNetAspect {

    private static final CheckNetAspect INSTANCE = new CheckNetAspect();

    public static CheckNetAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, CheckNetAnnotation checkNet) throws Throwable {
        Application application = AppHolder.getInstance().getApplication();
        if (application != null) {
            ConnectivityManager manager = application.getSystemService(ConnectivityManager.class);
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            if (info == null || !info.isConnected()) {
                Toast.makeText(application, R.string.common_network_hint, Toast.LENGTH_SHORT).show();
                return null;
            }
        }
        return joinPoint.proceed();
    }
}
