/*
 * Carries a list of coupon records plus four page counters, each field reached only through its
 * getter and setter with no checks, conversion or copying. The outer object holds the reference to
 * the list of nested DataBean rows. Nothing keeps total, last_page or per_page in step with the
 * list's real size, so a caller filling the bean by hand must set them together. Unset int fields
 * read as 0 and unset references read as null.
 */
package com.briretia.wadwzh.ui.bean;

import java.util.List;

public class CouponInfoBean {

    private int current_page;
    private int last_page;
    /**
     * per_page is a String while the other three counters are int, so any arithmetic on it needs a
     * parse by the caller first.
     */
    private String per_page;
    private int total;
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

    /**
     * Keeps the caller's list itself, not a copy: after setData(list), a later list.add(row) makes
     * getData().size() go from, say, 3 to 4.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int coupon_id;
        private String coupon_img;
        private int coupon_money;
        private String coupon_name;
        private int coupon_num;
        private int coupon_type;
        /**
         * createtime is a long, so it can hold values beyond 2147483647, the top of the int range
         * that limits every other numeric field in this row.
         */
        private long createtime;
        private int id;
        private int state;
        private int user_id;

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_img() {
            return coupon_img;
        }

        public void setCoupon_img(String coupon_img) {
            this.coupon_img = coupon_img;
        }

        public int getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(int coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public int getCoupon_num() {
            return coupon_num;
        }

        public void setCoupon_num(int coupon_num) {
            this.coupon_num = coupon_num;
        }

        public int getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(int coupon_type) {
            this.coupon_type = coupon_type;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
