/*
 * Holds one page of records: paging counters and a list of nested DataBean entries, with getters
 * and setters that only store and return values. Unlike the other paged holders, total, last_page
 * and current_page are double, so callers working with int indices must cast, and string output
 * shows a decimal point. Entries also mix double, int and long fields. Unset numbers read 0 or 0.0
 * and unset references read null.
 */
package com.briretia.wadwzh.ui.bean;

import java.util.List;

public class MineOpenListBean {

    /**
     * A double total prints with a fraction: String.valueOf(25.0) gives "25.0", so display code
     * needs (int) total to show "25". Casting truncates toward zero, so 2.9 becomes 2.
     */
    private double total;
    private double last_page;
    /**
     * Whole-number doubles compare exactly up to 2^53, so checking current_page < last_page as in
     * 3.0 < 5.0 is reliable for page counts.
     */
    private double current_page;
    private String per_page;
    /**
     * Null until setData is called; getData hands back this same reference, not a copy.
     */
    private List<DataBean> data;

    public double getTotal() {
        return total;
    }

    public double getLast_page() {
        return last_page;
    }

    public double getCurrent_page() {
        return current_page;
    }

    public String getPer_page() {
        return per_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setLast_page(double last_page) {
        this.last_page = last_page;
    }

    public void setCurrent_page(double current_page) {
        this.current_page = current_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the page; each accessor reads or writes only its own field.
     */
    public static class DataBean {

        /**
         * long holds values past the int limit of 2147483647.
         */
        private long createtime;
        private String from;
        /**
         * state is a double, so an equality test like state == 1 compares 1.0 and succeeds only
         * for that exact value.
         */
        private double state;
        private String nickname;
        private String birthday;
        private int user_id;
        private String avatar;
        private String easemob_username;
        private String wechat;
        private int gender;
        /**
         * id is double while user_id is int, so building text from id needs a cast:
         * String.valueOf(42.0) gives "42.0", whereas String.valueOf((int) 42.0) gives "42".
         */
        private double id;
        private String truename;
        private int age;
        private String lng;
        private String lat;
        /**
         * height and weight are doubles and keep fractions such as 172.5; nothing here restricts
         * their range.
         */
        private double height;
        private double weight;
        private String resident_city;
        private String position_city;
        private String work;
        /**
         * Declared double here, whereas MineActivesBean uses a nullable Integer for the same name,
         * so values moved between the two need conversion and a null check on the Integer side.
         */
        private double is_verify_video;
        private String wechat_code;
        /**
         * prop is a double, so comparing it to an int like 0 widens the int to 0.0 first.
         */
        private double prop;
        /**
         * dream_tag and my_tag are single strings; any splitting into separate tags must be done
         * by the caller.
         */
        private String dream_tag;
        private String my_tag;

        public long getCreatetime() {
            return createtime;
        }

        public String getFrom() {
            return from;
        }

        public double getState() {
            return state;
        }

        public String getNickname() {
            return nickname;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getEasemob_username() {
            return easemob_username;
        }

        public String getWechat() {
            return wechat;
        }

        public int getGender() {
            return gender;
        }

        public double getId() {
            return id;
        }

        public String getTruename() {
            return truename;
        }

        public int getAge() {
            return age;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public double getHeight() {
            return height;
        }

        public double getWeight() {
            return weight;
        }

        public String getResident_city() {
            return resident_city;
        }

        public String getPosition_city() {
            return position_city;
        }

        public String getWork() {
            return work;
        }

        public double getIs_verify_video() {
            return is_verify_video;
        }

        public String getWechat_code() {
            return wechat_code;
        }

        public double getProp() {
            return prop;
        }

        public String getDream_tag() {
            return dream_tag;
        }

        public String getMy_tag() {
            return my_tag;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setState(double state) {
            this.state = state;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setEasemob_username(String easemob_username) {
            this.easemob_username = easemob_username;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(double id) {
            this.id = id;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public void setResident_city(String resident_city) {
            this.resident_city = resident_city;
        }

        public void setPosition_city(String position_city) {
            this.position_city = position_city;
        }

        public void setWork(String work) {
            this.work = work;
        }

        public void setIs_verify_video(double is_verify_video) {
            this.is_verify_video = is_verify_video;
        }

        public void setWechat_code(String wechat_code) {
            this.wechat_code = wechat_code;
        }

        public void setProp(double prop) {
            this.prop = prop;
        }

        public void setDream_tag(String dream_tag) {
            this.dream_tag = dream_tag;
        }

        public void setMy_tag(String my_tag) {
            this.my_tag = my_tag;
        }
    }
}
