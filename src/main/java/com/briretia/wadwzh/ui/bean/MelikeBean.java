/*
 * Holds a list of user DataBean rows with the same four page counters used by the other list
 * results. Each row gathers profile text (nickname, avatar, city, height, work), int codes (age,
 * status, gender, is_open_box), ids (id, user_id, follow_id), a long createtime and an untyped
 * easemob_username. All fields are set and read with no checks. The outer list is kept by
 * reference, so changes made through getData() show in the bean.
 */
package com.briretia.wadwzh.ui.bean;

import java.util.List;

public class MelikeBean {

    private int current_page;
    private int last_page;
    private String per_page;
    private int total;
    /**
     * data stays null until setData is called, and an empty list is kept as empty, so callers must
     * handle both cases before iterating.
     */
    private List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public String getPer_page() {
        return per_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each row holds three separate ids, id, user_id and follow_id; the class never links
         * them, so code must pick the right one when looking up a user.
         */
        private int id;
        private int user_id;
        private String nickname;
        private String avatar;
        private int age;
        private String city;
        private int status;
        private int follow_id;
        /**
         * height is a String rather than a number, so a value like "175" must be parsed before any
         * numeric comparison.
         */
        private String height;
        private long createtime;
        /**
         * easemob_username is typed as Object, so a reader must check its runtime type, and null,
         * before casting; a wrong cast throws ClassCastException.
         */
        private Object easemob_username;
        private int is_open_box;
        private int gender;
        private String work;

        public int getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCity() {
            return city;
        }

        public long getCreatetime() {
            return createtime;
        }

        public Object getEasemob_username() {
            return easemob_username;
        }

        public int getFollow_id() {
            return follow_id;
        }

        public int getGender() {
            return gender;
        }

        public String getHeight() {
            return height;
        }

        public int getId() {
            return id;
        }

        public int getIs_open_box() {
            return is_open_box;
        }

        public String getNickname() {
            return nickname;
        }

        public int getStatus() {
            return status;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getWork() {
            return work;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        /**
         * Accepts any Object, including null, with no type check when it is set, so a mismatch
         * only shows when a reader casts the value.
         */
        public void setEasemob_username(Object easemob_username) {
            this.easemob_username = easemob_username;
        }

        public void setFollow_id(int follow_id) {
            this.follow_id = follow_id;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_open_box(int is_open_box) {
            this.is_open_box = is_open_box;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setWork(String work) {
            this.work = work;
        }
    }
}
