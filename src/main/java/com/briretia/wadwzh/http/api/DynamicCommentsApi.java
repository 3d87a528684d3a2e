/*
 * Paged request for the bbs/comments path, plus the Bean that models one page of the reply. The
 * caller sets id, type, page number and rows per page as Strings through chainable setters. Bean
 * carries paging numbers and a list of DataDTO entries, one per comment, each with author, text,
 * location, counts and timestamps. All numbers are boxed, so missing values read as null.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class DynamicCommentsApi implements IRequestApi {

    /**
     * Identifier of the target, sent as text with no format check.
     */
    private String id;
    private String list_rows;
    /**
     * The page is a String here but comes back as the Integer current_page in Bean, so convert
     * before comparing.
     */
    private String page;
    private String type;

    public DynamicCommentsApi setId(String id) {
        this.id = id;
        return this;
    }

    public DynamicCommentsApi setListRows(String list_rows) {
        this.list_rows = list_rows;
        return this;
    }

    public DynamicCommentsApi setPage(String page) {
        this.page = page;
        return this;
    }

    public DynamicCommentsApi setType(String type) {
        this.type = type;
        return this;
    }



    @Override
    public String i() {
        return "bbs/comments";
    }

    /**
     * Static nested holder for one page: current_page, last_page and total as Integer, per_page as
     * String, and the entries in data.
     */
    public final static class Bean {

        private Integer current_page;
        /**
         * Null when absent, so check before iterating; getData returns this same list, not a copy.
         */
        private List<DataDTO> data;
        private Integer last_page;
        /**
         * A String, unlike the other paging numbers, so parse it before doing arithmetic with
         * them.
         */
        private String per_page;
        private Integer total;

        /**
         * Boxed Integer: a comparison such as getCurrentPage() < getLastPage() unboxes both, so a
         * null in either throws NullPointerException. With 2 and 5 the comparison is true; with 5
         * and 5 it is false.
         */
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

        /**
         * Stores the list reference itself, so later changes to that list show through getData.
         */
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
         * One comment entry; setters and getters are interleaved, but each reads or writes only
         * its own field.
         */
        public static class DataDTO {

            private String address;
            private String avatar;
            private Integer bbs_id;
            private Integer comment_level;
            /**
             * Object, like deletetime and depth, so a value of any class fits; check with
             * instanceof before casting.
             */
            private Object comments;
            private Integer comments_num;
            private String content;
            /**
             * A Long rather than an Integer, so it can hold values above 2147483647 that an
             * Integer field could not.
             */
            private Long createtime;
            private Object deletetime;
            private Object depth;
            private Integer gender;
            private Integer id;
            private String latitude;
            private Integer likes_num;
            private String longitude;
            private String nickname;
            private Integer parend_id;
            /**
             * State and status are separate Integers; neither is derived from the other here.
             */
            private Integer state;
            private Integer status;
            /**
             * Already a String and kept apart from createtime; nothing here converts between them.
             */
            private String time_str;
            private Integer to_user_id;
            private Integer user_id;
            /**
             * Boxed Integer like the other numeric fields; unboxing null throws
             * NullPointerException.
             */
            private Integer verifyswitch;

            public void setCommentLevel(Integer comment_level) {
                this.comment_level = comment_level;
            }

            public void setComments(Object comments) {
                this.comments = comments;
            }

            public void setCommentsNum(Integer comments_num) {
                this.comments_num = comments_num;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Takes a Long, so an int literal will not box to it; the call site needs an L suffix,
             * as in 5L.
             */
            public void setCreatetime(Long createtime) {
                this.createtime = createtime;
            }

            public void setDeletetime(Object deletetime) {
                this.deletetime = deletetime;
            }

            public void setDepth(Object depth) {
                this.depth = depth;
            }

            public void setGender(Integer gender) {
                this.gender = gender;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLikesNum(Integer likes_num) {
                this.likes_num = likes_num;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setParendId(Integer parend_id) {
                this.parend_id = parend_id;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public void setTimeStr(String time_str) {
                this.time_str = time_str;
            }

            public void setToUserId(Integer to_user_id) {
                this.to_user_id = to_user_id;
            }

            public void setUserId(Integer user_id) {
                this.user_id = user_id;
            }

            /**
             * Stores the value unchanged; there is no check on which numbers are allowed.
             */
            public void setVerifyswitch(Integer verifyswitch) {
                this.verifyswitch = verifyswitch;
            }

            public String getAddress() {
                return address;
            }

            public String getAvatar() {
                return avatar;
            }

            public Integer getBbsId() {
                return bbs_id;
            }

            public Integer getCommentLevel() {
                return comment_level;
            }

            public Object getComments() {
                return comments;
            }

            public Integer getCommentsNum() {
                return comments_num;
            }

            public String getContent() {
                return content;
            }

            /**
             * Returns the boxed Long; == between two results can compare identity rather than
             * value, so use equals.
             */
            public Long getCreatetime() {
                return createtime;
            }

            public Object getDeletetime() {
                return deletetime;
            }

            public Object getDepth() {
                return depth;
            }

            public Integer getGender() {
                return gender;
            }

            public Integer getId() {
                return id;
            }

            public String getLatitude() {
                return latitude;
            }

            public Integer getLikesNum() {
                return likes_num;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getNickname() {
                return nickname;
            }

            /**
             * Returns the Integer stored by setParendId, or null if it was never set.
             */
            public Integer getParendId() {
                return parend_id;
            }

            public Integer getState() {
                return state;
            }

            public Integer getStatus() {
                return status;
            }

            public String getTimeStr() {
                return time_str;
            }

            public Integer getToUserId() {
                return to_user_id;
            }

            public Integer getUserId() {
                return user_id;
            }

            public Integer getVerifyswitch() {
                return verifyswitch;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            /**
             * Stores the boxed value as given; a null passed here reaches getBbsId callers
             * unchanged.
             */
            public void setBbsId(Integer bbs_id) {
                this.bbs_id = bbs_id;
            }


        }
    }
}
