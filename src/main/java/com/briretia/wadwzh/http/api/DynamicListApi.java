/*
 * Builds a paged list request and describes its reply. The caller chains setters for gender, page,
 * sort and type, and setDefaultListRows() fixes the row count at the text "20". i() supplies
 * "bbs/list". The reply Bean holds paging numbers plus a list of DynamicData items. Each item is
 * flat, with the owner's nickname, avatar and gender inlined rather than nested as in the detail
 * reply. All request values are Strings, so numbers such as the page are passed as text.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class DynamicListApi implements IRequestApi {

    private String gender;

    /**
     * No setter takes a value for list_rows. Only setDefaultListRows() assigns it, so without that
     * call the field stays null.
     */
    private String list_rows;

    /**
     * The page is text, so a caller stepping on from a reply whose getCurrentPage() is 1 must pass
     * String.valueOf(1 + 1), which is "2".
     */
    private String page;

    private String sort;

    private String type;

    public DynamicListApi setGender(String gender) {
        this.gender = gender;
        return this;
    }

    /**
     * Hard-codes "20" as the row count. Calling it again changes nothing, and it touches no other
     * field.
     */
    public DynamicListApi setDefaultListRows() {
        this.list_rows = "20";
        return this;
    }

    public DynamicListApi setPage(String page) {
        this.page = page;
        return this;
    }

    public DynamicListApi setSort(String sort) {
        this.sort = sort;
        return this;
    }

    public DynamicListApi setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Returns a relative constant path of the same form as the other bbs requests in this package.
     */
    @Override
    public String i() {
        return "bbs/list";
    }

    /**
     * In the paging envelope, current_page, last_page and total are Integers while per_page is a
     * String, so comparing per_page with a count needs parsing, e.g. Integer.parseInt("20").
     */
    public static final class Bean {

        private Integer current_page;
        private List<DynamicData> data;
        /**
         * A caller comparing current_page with last_page, e.g. 2 against 5, unboxes both values,
         * which throws NullPointerException if either key was missing from the reply.
         */
        private Integer last_page;
        private String per_page;
        private Integer total;

        public Integer getCurrentPage() {
            return current_page;
        }

        /**
         * Returns the held list reference, which is null when the reply had no data key.
         */
        public List<DynamicData> getData() {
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

        public void setData(List<DynamicData> data) {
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
         * Holds one list item. comments and likes are Long here but Integer in the detail reply,
         * and createtime is a boxed Long, so a missing time reads null rather than 0.
         */
        public static class DynamicData {

            private String address;
            private Integer age;
            private String avatar;
            private Long comments;
            private String content;
            private Long createtime;
            /**
             * easemob_username is only stored and returned. Nothing here derives it from user_id
             * or nickname.
             */
            private String easemob_username;
            private Integer gender;
            private Integer id;
            /**
             * As in the detail reply, images and images_url are separate fields, and nothing keeps
             * them consistent.
             */
            private String images;
            private List<String> images_url;
            private Integer is_follow;
            private Integer is_hidden;
            private Integer is_like;
            /**
             * is_open_box and is_verify_video exist only on this list item and not on the detail
             * InfoDTO, so code moving from a list item to its detail cannot read them there.
             */
            private Integer is_open_box;
            private Integer is_recommend;
            private Integer is_verify;
            private Integer is_verify_video;
            /**
             * Coordinates are Strings here too, so they need parsing before any numeric use.
             */
            private String latitude;
            private Long likes;
            private String longitude;
            private String nickname;
            private Integer openswitch;
            private Integer sort;
            private Integer state;
            private String time_str;
            private Integer user_id;
            private Integer views;
            private Integer viewswitch;

            /**
             * Getters and setters are interleaved rather than grouped. Each one only reads or
             * writes its own field, so member order has no effect.
             */
            public Integer getUserId() {
                return user_id;
            }

            public Integer getViews() {
                return views;
            }

            public Integer getViewswitch() {
                return viewswitch;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAge(Integer age) {
                this.age = age;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setComments(Long comments) {
                this.comments = comments;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreatetime(Long createtime) {
                this.createtime = createtime;
            }

            public void setEasemobUsername(String easemob_username) {
                this.easemob_username = easemob_username;
            }

            public void setGender(Integer gender) {
                this.gender = gender;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImages(String images) {
                this.images = images;
            }

            /**
             * Keeps the given list reference without copying it.
             */
            public void setImagesUrl(List<String> images_url) {
                this.images_url = images_url;
            }

            public void setIsFollow(Integer is_follow) {
                this.is_follow = is_follow;
            }

            public void setIsHidden(Integer is_hidden) {
                this.is_hidden = is_hidden;
            }

            public void setIsLike(Integer is_like) {
                this.is_like = is_like;
            }

            public void setIsOpenBox(Integer is_open_box) {
                this.is_open_box = is_open_box;
            }

            public void setIsRecommend(Integer is_recommend) {
                this.is_recommend = is_recommend;
            }

            public void setIsVerify(Integer is_verify) {
                this.is_verify = is_verify;
            }

            public void setIsVerifyVideo(Integer is_verify_video) {
                this.is_verify_video = is_verify_video;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLikes(Long likes) {
                this.likes = likes;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setOpenswitch(Integer openswitch) {
                this.openswitch = openswitch;
            }

            public String getAddress() {
                return address;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }

            public Integer getAge() {
                return age;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setTimeStr(String time_str) {
                this.time_str = time_str;
            }

            public Long getComments() {
                return comments;
            }

            public void setUserId(Integer user_id) {
                this.user_id = user_id;
            }

            public String getContent() {
                return content;
            }

            public void setViews(Integer views) {
                this.views = views;
            }

            /**
             * Returns a boxed Long that is null when the key was absent. Unboxing it to a long
             * throws NullPointerException.
             */
            public Long getCreatetime() {
                return createtime;
            }

            public void setViewswitch(Integer viewswitch) {
                this.viewswitch = viewswitch;
            }

            public String getEasemobUsername() {
                return easemob_username;
            }

            public Integer getGender() {
                return gender;
            }

            public Integer getId() {
                return id;
            }

            public String getImages() {
                return images;
            }

            public List<String> getImagesUrl() {
                return images_url;
            }

            public Integer getIsFollow() {
                return is_follow;
            }

            public Integer getIsHidden() {
                return is_hidden;
            }

            public Integer getIsLike() {
                return is_like;
            }

            public Integer getIsOpenBox() {
                return is_open_box;
            }

            public Integer getIsRecommend() {
                return is_recommend;
            }

            public Integer getIsVerify() {
                return is_verify;
            }

            public Integer getIsVerifyVideo() {
                return is_verify_video;
            }

            public String getLatitude() {
                return latitude;
            }

            public Long getLikes() {
                return likes;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getNickname() {
                return nickname;
            }

            public Integer getOpenswitch() {
                return openswitch;
            }

            public Integer getSort() {
                return sort;
            }

            public Integer getState() {
                return state;
            }

            public String getTimeStr() {
                return time_str;
            }
        }
    }
}
