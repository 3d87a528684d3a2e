package com.briretia.wadwzh.other;

/**
 *    desc   : 认证流程中暂存的用户数据
 */
public final class UserCache {

    /** 身份证照片地址：证件步骤上传后写入，人脸比对时与自拍比对 */
    public static String idCardImageUrl = "";
}
