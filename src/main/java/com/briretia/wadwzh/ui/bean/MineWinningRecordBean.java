/*
 * Holds one page of records: paging counters plus a list of DataBean entries, each with a long
 * creation value and three strings. Accessors only store and return values; unset numbers read 0
 * and unset strings null.
 */
package com.briretia.wadwzh.ui.bean;

import java.util.List;

public class MineWinningRecordBean {

    private int current_page;
    private int last_page;
    private String per_page;
    private int total;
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

    public static class DataBean {

        /**
         * long, so values beyond the int limit of 2147483647 fit without overflow.
         */
        private long createtime;
        /**
         * gift_price is text, not a number; new BigDecimal("9.90") parses it exactly, while null
         * or malformed text throws.
         */
        private String gift_price;
        private String name;
        private String thumbimage;

        public long getCreatetime() {
            return createtime;
        }

        public String getGift_price() {
            return gift_price;
        }

        public String getName() {
            return name;
        }

        public String getThumbimage() {
            return thumbimage;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public void setGift_price(String gift_price) {
            this.gift_price = gift_price;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setThumbimage(String thumbimage) {
            this.thumbimage = thumbimage;
        }
    }
}
