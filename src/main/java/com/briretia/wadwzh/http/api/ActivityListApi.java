/*
 * Builds the paged "activity/list" request, filtered by a gender string, and describes the shape
 * of its reply. Chained setters fill the request side. The nested Bean is the reply side: a page
 * record of current page, last page, page size and total that wraps a list of ActivityData rows,
 * one flat record per activity. Both nested types are plain holders with getters and setters and
 * no logic, so every value arrives as given, including nulls.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class ActivityListApi implements IRequestApi {

    /**
     * Nothing here limits which values are allowed, and it stays null unless setGender is called.
     */
    private String gender;

    /**
     * Stays null until withDefaultListRows sets it to "20"; there is no setter for any other
     * count.
     */
    private String list_rows;
    private String page;


    @Override
    public String i() {
        return "activity/list";
    }


    /**
     * The paging fields are boxed, so a reply that lacks one leaves its getter returning null, and
     * unboxing that into an int throws NullPointerException.
     */
    public final static class Bean {

        private Integer current_page;
        private List<ActivityData> data;
        private Integer last_page;
        /**
         * Typed String while the other paging counts are Integer, so compare it as text or parse
         * it before doing arithmetic.
         */
        private String per_page;
        private Integer total;

        public Integer getCurrentPage() {
            return current_page;
        }

        public List<ActivityData> getData() {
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

        public void setCurrentPage(Integer currentPage) {
            this.current_page = currentPage;
        }

        public void setData(List<ActivityData> data) {
            this.data = data;
        }

        public void setLastPage(Integer lastPage) {
            this.last_page = lastPage;
        }

        public void setPerPage(String perPage) {
            this.per_page = perPage;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * Flat row for one activity: its content and location, counts such as likes and comments,
         * several flag-like Integers, and user fields such as user_id, nickname, avatar, age and
         * gender.
         */
        public static class ActivityData {

            /**
             * Held as one String, while images_url below is a List<String>; the two are set and
             * read independently, and nothing here keeps them in step.
             */
            private String act_images;
            private String act_other;
            private String act_theme;
            private String act_time;
            private Integer age;
            private String avatar;
            private Integer comments;
            /**
             * Long here, whereas ThemeData and BannerData keep createtime as Integer; only this
             * one can hold values past Integer.MAX_VALUE, 2147483647.
             */
            private Long createtime;
            private Integer gender;
            private Integer id;
            private List<String> images_url;
            private Integer is_hidden;
            private Integer is_like;

            /**
             * The only field with an initializer, so if nothing writes it, getIsOpenBox returns 0,
             * while every other Integer getter here returns null in the same case;
             * setIsOpenBox(null) replaces the 0 with null.
             */
            private Integer is_open_box = 0;

            private Integer is_recommend;
            private Integer is_verify;
            private Integer is_verify_video;
            /**
             * lat and lng stay Strings, so no numeric parsing or range check happens in this
             * class.
             */
            private String lat;
            private Integer likes;
            private String lng;
            private String nickname;
            private Integer sort;
            private Integer state;
            private String time_str;
            private Integer user_id;

            /**
             * Accessors are camelCase while the fields keep snake_case, for example setActOther
             * writes act_other; renaming a field does not rename its accessors.
             */
            public void setActOther(String act_other) {
                this.act_other = act_other;
            }

            public void setActTheme(String act_theme) {
                this.act_theme = act_theme;
            }

            public void setActTime(String act_time) {
                this.act_time = act_time;
            }

            public void setAge(Integer age) {
                this.age = age;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setComments(Integer comments) {
                this.comments = comments;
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

            public void setImagesUrl(List<String> imagesUrl) {
                this.images_url = imagesUrl;
            }

            public void setIsHidden(Integer isHidden) {
                this.is_hidden = isHidden;
            }

            public void setIsLike(Integer isLike) {
                this.is_like = isLike;
            }

            public void setIsOpenBox(Integer isOpenBox) {
                this.is_open_box = isOpenBox;
            }

            public void setIsRecommend(Integer isRecommend) {
                this.is_recommend = isRecommend;
            }

            public void setIsVerify(Integer isVerify) {
                this.is_verify = isVerify;
            }

            public void setIsVerifyVideo(Integer isVerifyVideo) {
                this.is_verify_video = isVerifyVideo;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public void setLikes(Integer likes) {
                this.likes = likes;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            public void setTimeStr(String timeStr) {
                this.time_str = timeStr;
            }

            public void setUserId(Integer userId) {
                this.user_id = userId;
            }

            public String getActImages() {
                return act_images;
            }

            public String getActOther() {
                return act_other;
            }

            public String getActTheme() {
                return act_theme;
            }

            public String getActTime() {
                return act_time;
            }

            public Integer getAge() {
                return age;
            }

            public String getAvatar() {
                return avatar;
            }

            public Integer getComments() {
                return comments;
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

            public List<String> getImagesUrl() {
                return images_url;
            }

            public Integer getIsHidden() {
                return is_hidden;
            }

            public Integer getIsLike() {
                return is_like;
            }

            public Integer getIsOpenBox() { return is_open_box;  }

            public Integer getIsRecommend() {
                return is_recommend;
            }

            public Integer getIsVerify() {
                return is_verify;
            }

            public Integer getIsVerifyVideo() {
                return is_verify_video;
            }

            public String getLat() {
                return lat;
            }

            public Integer getLikes() {
                return likes;
            }

            public String getLng() {
                return lng;
            }

            public String getNickname() {
                return nickname;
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

            public Integer getUserId() {
                return user_id;
            }

            /**
             * This setter for act_images sits after all the getters, apart from the other setters;
             * it stores the string as given.
             */
            public void setActImages(String actImages) {
                this.act_images = actImages;
            }

        }

    }

    /**
     * Each request setter stores the value and returns this, so calls chain, e.g. new
     * ActivityListApi().setGender(g).withDefaultListRows().setPage("1").
     */
    public ActivityListApi setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public ActivityListApi withDefaultListRows() {
        this.list_rows = "20";
        return this;
    }

    /**
     * Nothing here checks that the page is numeric or positive; it is stored as given.
     */
    public ActivityListApi setPage(String page) {
        this.page = page;
        return this;
    }

}
