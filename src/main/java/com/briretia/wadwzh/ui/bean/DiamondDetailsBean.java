/*
 * Holds a list of record rows alongside the same four page counters as the coupon result, all as
 * plain fields behind getters and setters. Each DataBean row pairs a long createtime with the int
 * codes record_mode and record_type, a String record_price and a user_id. None of the codes is
 * checked against any set of allowed values.
 */
package com.briretia.wadwzh.ui.bean;

import java.util.List;

public class DiamondDetailsBean {

    private int current_page;
    private int last_page;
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
     * Stores the given reference as is, so null is accepted and getData() then returns null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private long createtime;
        private int record_mode;
        /**
         * record_price is text, not a number, so summing over rows needs each value parsed first;
         * a non-numeric value would fail at that parse, not here.
         */
        private String record_price;
        private int record_type;
        private int user_id;

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getRecord_mode() {
            return record_mode;
        }

        public void setRecord_mode(int record_mode) {
            this.record_mode = record_mode;
        }

        public String getRecord_price() {
            return record_price;
        }

        public void setRecord_price(String record_price) {
            this.record_price = record_price;
        }

        public int getRecord_type() {
            return record_type;
        }

        public void setRecord_type(int record_type) {
            this.record_type = record_type;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
