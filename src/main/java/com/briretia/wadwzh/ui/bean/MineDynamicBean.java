/*
 * Holds one page of records: paging counters plus a list of nested DataBean entries, exposed only
 * through getters and setters that store and return values unchanged. The shape matches
 * MineActivesBean at the top level, but its entries carry a different set of fields, such as
 * latitude and longitude instead of lat and lng. Unset int fields read 0 and unset references read
 * null, so readers cannot distinguish a missing value from a real 0. Nothing here validates ranges
 * or keeps fields consistent with each other.
 */
package com.briretia.wadwzh.ui.bean;

import java.util.List;

public class MineDynamicBean {

    private int current_page;
    private int last_page;
    /**
     * Text rather than int; converting with Integer.parseInt("10") gives 10, while null or
     * non-numeric text throws NumberFormatException.
     */
    private String per_page;
    private int total;
    /**
     * Null until setData runs; a page with no entries and a page never filled look different only
     * if the setter was given an empty list.
     */
    private List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public String getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns the stored list itself, so callers that modify it modify this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the page, a flat holder whose accessors touch only their own field.
     */
    public static class DataBean {

        private String address;
        private String avatar;
        private int comments;
        private String content;
        /**
         * Held as long so values beyond the int maximum of 2147483647 fit without overflow.
         */
        private long createtime;
        private int gender;
        private int id;
        /**
         * images is a single string, while images_url below is a list; they are stored separately,
         * and changing one does not alter the other.
         */
        private String images;
        private int is_follow;
        private int is_hidden;
        private int is_like;
        private int is_recommend;
        private int is_verify;
        /**
         * Kept as strings; Double.parseDouble("121.47") yields 121.47, but malformed text throws
         * NumberFormatException and null throws NullPointerException.
         */
        private String latitude;
        private int likes;
        private String longitude;
        private String nickname;
        private int open_nums;
        /**
         * openswitch and viewswitch are plain ints with no allowed set of values enforced here, so
         * any int, including negatives, is stored as given.
         */
        private int openswitch;
        private int sort;
        private int state;
        private String time_str;
        private int user_id;
        /**
         * views, likes and comments are int counters with no lower bound enforced, so a negative
         * value passed to a setter is kept.
         */
        private int views;
        private int viewswitch;
        private List<String> images_url;

        public String getAddress() {
            return address;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getComments() {
            return comments;
        }

        public String getContent() {
            return content;
        }

        public long getCreatetime() {
            return createtime;
        }

        public int getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        public String getImages() {
            return images;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getIs_hidden() {
            return is_hidden;
        }

        public int getIs_like() {
            return is_like;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public int getIs_verify() {
            return is_verify;
        }

        public String getLatitude() {
            return latitude;
        }

        public int getLikes() {
            return likes;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getNickname() {
            return nickname;
        }

        public int getOpen_nums() {
            return open_nums;
        }

        public int getOpenswitch() {
            return openswitch;
        }

        public int getSort() {
            return sort;
        }

        public int getState() {
            return state;
        }

        public String getTime_str() {
            return time_str;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getViews() {
            return views;
        }

        public int getViewswitch() {
            return viewswitch;
        }

        public List<String> getImages_url() {
            return images_url;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public void setIs_hidden(int is_hidden) {
            this.is_hidden = is_hidden;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setIs_verify(int is_verify) {
            this.is_verify = is_verify;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOpen_nums(int open_nums) {
            this.open_nums = open_nums;
        }

        public void setOpenswitch(int openswitch) {
            this.openswitch = openswitch;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTime_str(String time_str) {
            this.time_str = time_str;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setViews(int views) {
            this.views = views;
        }

        public void setViewswitch(int viewswitch) {
            this.viewswitch = viewswitch;
        }

        /**
         * Stores the caller's list reference without copying, so later edits to that list are
         * visible through getImages_url.
         */
        public void setImages_url(List<String> images_url) {
            this.images_url = images_url;
        }
    }
}
