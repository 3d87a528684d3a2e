/*
 * Holds one page of records: four paging counters and a list of nested DataBean entries, each
 * exposed through a plain getter and setter pair. Nothing is computed, validated or copied, so
 * values stay exactly as set. Until a setter runs, int fields read 0 and reference fields read
 * null, so a 0 count cannot be told apart from a value that was never set. The nested DataBean is
 * static, so entries can be built without an outer instance.
 */
package com.briretia.wadwzh.ui.bean;

import java.util.List;

public class MineActivesBean {

    private int current_page;
    private int last_page;
    /**
     * per_page is text while the other counters are int, so arithmetic needs a parse first:
     * Integer.parseInt("20") yields 20, while a null or non-numeric value throws
     * NumberFormatException.
     */
    private String per_page;
    private int total;
    /**
     * Stays null until setData is called, so callers iterating it must check for null before
     * reading its size.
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
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this bean's contents.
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
     * One entry of the page. Every member is a direct field accessor, and no field depends on or
     * updates another.
     */
    public static class DataBean {

        /**
         * act_images is a single string kept beside the images_url list below; the two are
         * independent, so setting one leaves the other unchanged.
         */
        private String act_images;
        private String act_other;
        private String act_theme;
        private String act_time;
        private int age;
        private String avatar;
        private int comments;
        /**
         * Held as long, so values past the int limit of 2147483647 fit without overflow.
         */
        private long createtime;
        private String easemob_username;
        private int gender;
        private int id;
        private int is_hidden;
        private int is_like;
        private int is_open_box;
        private int is_recommend;
        private int is_verify;
        /**
         * Boxed Integer, unlike the other int fields, so it can be null. Assigning it to an int
         * auto-unboxes and throws NullPointerException on null. Comparing two Integer objects with
         * == checks identity and can be false for equal values above 127, so use equals.
         */
        private Integer is_verify_video;
        /**
         * Coordinates are strings; Double.parseDouble turns "31.2" into 31.2, throws
         * NumberFormatException on malformed text and NullPointerException on null.
         */
        private String lat;
        private int likes;
        private String lng;
        private String nickname;
        private int open_nums;
        private int sort;
        private int state;
        private String time_str;
        private int user_id;
        private List<String> images_url;

        public String getAct_images() {
            return act_images;
        }

        public String getAct_other() {
            return act_other;
        }

        public String getAct_theme() {
            return act_theme;
        }

        public String getAct_time() {
            return act_time;
        }

        public int getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getComments() {
            return comments;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getEasemob_username() {
            return easemob_username;
        }

        public int getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        public int getIs_hidden() {
            return is_hidden;
        }

        public int getIs_like() {
            return is_like;
        }

        public int getIs_open_box() {
            return is_open_box;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public int getIs_verify() {
            return is_verify;
        }

        /**
         * May return null; unboxing the result without a check throws NullPointerException.
         */
        public Integer getIs_verify_video() {
            return is_verify_video;
        }

        public String getLat() {
            return lat;
        }

        public int getLikes() {
            return likes;
        }

        public String getLng() {
            return lng;
        }

        public String getNickname() {
            return nickname;
        }

        public int getOpen_nums() {
            return open_nums;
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

        public List<String> getImages_url() {
            return images_url;
        }

        public void setAct_images(String act_images) {
            this.act_images = act_images;
        }

        public void setAct_other(String act_other) {
            this.act_other = act_other;
        }

        public void setAct_theme(String act_theme) {
            this.act_theme = act_theme;
        }

        public void setAct_time(String act_time) {
            this.act_time = act_time;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public void setEasemob_username(String easemob_username) {
            this.easemob_username = easemob_username;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_hidden(int is_hidden) {
            this.is_hidden = is_hidden;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public void setIs_open_box(int is_open_box) {
            this.is_open_box = is_open_box;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setIs_verify(int is_verify) {
            this.is_verify = is_verify;
        }

        /**
         * Accepts null, which later reads back as null from getIs_verify_video.
         */
        public void setIs_verify_video(Integer is_verify_video) {
            this.is_verify_video = is_verify_video;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOpen_nums(int open_nums) {
            this.open_nums = open_nums;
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

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up through getImages_url.
         */
        public void setImages_url(List<String> images_url) {
            this.images_url = images_url;
        }
    }
}
