/*
 * Describes a request for the invited-friends list and the paged reply it returns. The request
 * declares no fields, so every instance is the same, and i returns the constant
 * "invite/myinvite_member". The reply Bean holds paging counters plus a data list of DataDTO
 * entries, each with profile values and an invite_num count.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 *    desc   : 请求邀请朋友列表
 */
public class UserInviteMemberApi implements IRequestApi {

    /**
     * With no request fields and no setters, nothing about the query, including the page number,
     * can be varied through this class.
     */
    @Override
    public String i() {
        return "invite/myinvite_member";
    }

    /**
     * Api结果类
     */
    public static final class Bean {

        /**
         * The paging counters are Integer except per_page, which is a String, so it needs a parse
         * before being compared or multiplied with the others.
         */
        private Integer current_page;

        /**
         * This is null if the reply has no data key, while an empty JSON array gives an empty
         * list, so callers should guard against null before iterating.
         */
        private List<DataDTO> data;

        private Integer last_page;

        private String per_page;

        private Integer total;

        public Integer getCurrentPage() {
            return current_page;
        }

        public List<DataDTO> getData() {
            return data;
        }

        public Integer getLastPage() {
            return last_page;
        }

        public String getPerPage() {
            return per_page;
        }

        public Integer getTotal() {
            return total;
        }

        public void setCurrentPage(Integer current_page) {
            this.current_page = current_page;
        }

        public void setData(List<DataDTO> data) {
            this.data = data;
        }

        public void setLastPage(Integer last_page) {
            this.last_page = last_page;
        }

        public void setPerPage(String per_page) {
            this.per_page = per_page;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * In each entry, the boxed Integer and Long fields stay null for any key that entry lacks,
         * and unboxing such a null throws NullPointerException.
         */
        public static class DataDTO {

            private Integer age;

            private String avatar;

            /**
             * createtime is Long here while the other numeric fields are Integer, so values above
             * 2147483647 still fit.
             */
            private Long createtime;

            private Integer gender;

            private Integer id;

            private Integer invite_num;

            private Integer is_verify_video;

            private String nickname;

            private Integer unique_id;

            private Integer vip_level;

            public Integer getAge() {
                return age;
            }

            public String getAvatar() {
                return avatar;
            }

            public Long getCreatetime() {
                return createtime;
            }

            public Integer getGender() {
                return gender;
            }

            public Integer getId() {
                return id;
            }

            public Integer getInviteNum() {
                return invite_num;
            }

            public Integer getIsVerifyVideo() {
                return is_verify_video;
            }

            public String getNickname() {
                return nickname;
            }

            public Integer getUniqueId() {
                return unique_id;
            }

            public Integer getVipLevel() {
                return vip_level;
            }

            public void setAge(Integer age) {
                this.age = age;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCreatetime(Long createtime) {
                this.createtime = createtime;
            }

            public void setGender(Integer gender) {
                this.gender = gender;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setInviteNum(Integer invite_num) {
                this.invite_num = invite_num;
            }

            public void setIsVerifyVideo(Integer is_verify_video) {
                this.is_verify_video = is_verify_video;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUniqueId(Integer unique_id) {
                this.unique_id = unique_id;
            }

            public void setVipLevel(Integer vip_level) {
                this.vip_level = vip_level;
            }
        }
    }
}
