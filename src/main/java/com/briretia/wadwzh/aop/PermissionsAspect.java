package com.briretia.wadwzh.aop;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.XXPermissions;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.List;

import app.aop.Permissions;
import app.common.BasePermissionCallback;

/**
 * 权限申请：全部授予后才执行方法，被拒绝时提示（BasePermissionCallback）
 */
public class PermissionsAspect {

    private static final PermissionsAspect INSTANCE = new PermissionsAspect();

    public static PermissionsAspect aspectOf() {
        return INSTANCE;
    }

    /** 方法在授权回调里执行，所以这里总是在方法执行前返回 null */
    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, Permissions permissions) throws Throwable {
        Object self = joinPoint.getThis();
        // A static method (a screen's start) asks with the activity it is handed.
        for (Object arg : self == null ? joinPoint.getArgs() : new Object[0]) {
            if (arg instanceof Activity) {
                self = arg;
                break;
            }
        }
        Activity activity = self instanceof Fragment ? ((Fragment) self).getActivity() : (Activity) self;
        if (!(activity instanceof FragmentActivity) || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        XXPermissions.with((FragmentActivity) activity).permission(permissions.value()).request(new BasePermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                if (!all) {
                    return;
                }
                try {
                    joinPoint.proceed();
                } catch (Throwable throwable) {
                    throw new RuntimeException(throwable);
                }
            }
        });
        return null;
    }
}
