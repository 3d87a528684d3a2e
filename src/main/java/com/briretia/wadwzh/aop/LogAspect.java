package com.briretia.wadwzh.aop;

import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;

import java.util.Arrays;

import app.aop.LogAnnotation;

/**
 * 打印方法的调用、参数、返回值和耗时
 */
public class LogAspect {

    private static final LogAspect INSTANCE = new LogAspect();

    public static LogAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, LogAnnotation log) throws Throwable {
        CodeSignature signature = (CodeSignature) joinPoint.getSignature();
        String name = signature.getDeclaringType().getSimpleName() + "." + signature.getName();
        Log.d("AppLog", "⇢ " + name + Arrays.toString(joinPoint.getArgs()));
        long start = System.nanoTime();
        Object result = joinPoint.proceed();
        Log.d("AppLog", "⇠ " + name + " [" + (System.nanoTime() - start) / 1000000 + "ms] = " + result);
        return result;
    }
}
