package com.briretia.wadwzh.easeui.utils;

/** 一对一通话的类型 */
public enum EaseCallType {
    SINGLE_VOICE_CALL, SINGLE_VIDEO_CALL
}
