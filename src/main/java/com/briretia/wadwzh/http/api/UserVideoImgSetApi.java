/*
 * A request built by chaining setters. file_path and personal_photos take Strings from the caller,
 * while file_type and security can only be preset, to "image" and "1". Its i method returns the
 * constant "user/person_videoimg", and its empty Bean declares no reply fields.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 请求设置个性用户封面照片或视频
 */
public class UserVideoImgSetApi implements IRequestApi {

    private String file_path;

    private String file_type;

    private String personal_photos;

    private String security;

    public UserVideoImgSetApi setFilePath(String file_path) {
        this.file_path = file_path;
        return this;
    }

    public UserVideoImgSetApi presetImageType() {
        this.file_type = "image";
        return this;
    }

    public UserVideoImgSetApi setPersonalPhotos(String personal_photos) {
        this.personal_photos = personal_photos;
        return this;
    }

    public UserVideoImgSetApi presetSecurityOn() {
        this.security = "1";
        return this;
    }

    @Override
    public String i() {
        return "user/person_videoimg";
    }

    /**
     * Api结果类
     */
    public static final class Bean {
    }
}
