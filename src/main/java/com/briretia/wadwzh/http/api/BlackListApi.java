/*
 * Sends no fields of its own for the path "frontindex/get_member_blacklist".
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class BlackListApi implements IRequestApi {
    @Override
    public String i() {
        return "frontindex/get_member_blacklist"; // 接口名
    }

    /**
     * Holds one entry: forbidtime as a String, a nickname, and a boxed unique_id that reads null
     * when absent; unlike the paged Beans, it has no list or page fields.
     */
    public final static class Bean {

        private String forbidtime;
        private String nickname;
        private Integer unique_id;

        public String getForbidtime() {
            return forbidtime;
        }

        public String getNickname() {
            return nickname;
        }

        public Integer getUniqueId() {
            return unique_id;
        }

        public void setForbidtime(String forbidtime) {
            this.forbidtime = forbidtime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUniqueId(Integer unique_id) {
            this.unique_id = unique_id;
        }
    }
}
