/*
 * Describes a version update request whose only parameter, type, is set by selectAndroidPlatform,
 * with i() returning "common/get_version_update"; Bean holds the content text, update time, link
 * and version number of the reply.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class UpdataAppApi implements IRequestApi {

    private String type;

    /**
     * Without this call type stays null; calling it again keeps "android".
     */
    public UpdataAppApi selectAndroidPlatform() {
        type = "android";
        return this;
    }

    @Override
    public String i() {
        return "common/get_version_update";
    }

    /**
     * 作用：更新
     */
    public final static class Bean {

        private String content;
        private Long updatetime;
        private String url;
        /**
         * version is a primitive int, so an unset value reads 0, while the boxed updatetime reads
         * null.
         */
        private int version;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Long getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Long updatetime) {
            this.updatetime = updatetime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
