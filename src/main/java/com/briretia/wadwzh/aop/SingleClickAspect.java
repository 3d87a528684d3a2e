package com.briretia.wadwzh.aop;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;

import java.util.Arrays;

import app.aop.SingleClick;

/**
 * 防重复点击：同一个方法和参数在 SingleClick.value() 毫秒内的再次调用被丢弃
 */
public class SingleClickAspect {

    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    /** 最近一次点击的时间 */
    private long mLastTime;

    /** 最近一次点击的标记 */
    private String mLastTag;

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        CodeSignature signature = (CodeSignature) joinPoint.getSignature();
        String tag = signature.getDeclaringTypeName() + "." + signature.getName() + Arrays.toString(joinPoint.getArgs());
        long now = System.currentTimeMillis();
        if (now - mLastTime < singleClick.value() && tag.equals(mLastTag)) {
            return null;
        }
        mLastTime = now;
        mLastTag = tag;
        return joinPoint.proceed();
    }

    public static long ajc$inlineAccessFieldGet$com_briretia_wadwzh_aop_SingleClickAspect$com_briretia_wadwzh_aop_SingleClickAspect$mLastTime(SingleClickAspect aspect) {
        return aspect.mLastTime;
    }

    public static void ajc$inlineAccessFieldSet$com_briretia_wadwzh_aop_SingleClickAspect$com_briretia_wadwzh_aop_SingleClickAspect$mLastTime(SingleClickAspect aspect, long time) {
        aspect.mLastTime = time;
    }

    public static String ajc$inlineAccessFieldGet$com_briretia_wadwzh_aop_SingleClickAspect$com_briretia_wadwzh_aop_SingleClickAspect$mLastTag(SingleClickAspect aspect) {
        return aspect.mLastTag;
    }

    public static void ajc$inlineAccessFieldSet$com_briretia_wadwzh_aop_SingleClickAspect$com_briretia_wadwzh_aop_SingleClickAspect$mLastTag(SingleClickAspect aspect, String tag) {
        aspect.mLastTag = tag;
    }
}
