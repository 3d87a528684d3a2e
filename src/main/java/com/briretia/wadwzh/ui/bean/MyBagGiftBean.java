/*
 * Holds one page of records: paging counters and a list of DataBean entries, exposed through
 * getters and setters that store values unchanged. Each entry carries two prices as text, two long
 * time values, several int identifiers and counts, and two groups of image and name strings. No
 * field is derived from another, and nothing checks that starttime precedes endtime. Unset ints
 * read 0 and unset references null.
 */
package com.briretia.wadwzh.ui.bean;

import java.util.List;

public class MyBagGiftBean {

    private int current_page;
    private int last_page;
    private String per_page;
    private int total;
    /**
     * Null until setData is called; getData returns this same list, so changes through it affect
     * the bean.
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
         * buy_price and price are both text; numeric work needs parsing, such as new
         * BigDecimal("12.50"), which throws on null or malformed input.
         */
        private String buy_price;
        /**
         * endtime and starttime are long, fitting values beyond the int limit; no ordering between
         * them is enforced, so endtime may be set lower than starttime.
         */
        private long endtime;
        /**
         * gift_id and prop_id are separate int fields; both read 0 when unset, so 0 cannot mark a
         * real id distinctly.
         */
        private int gift_id;
        private int gift_num;
        private int id;
        /**
         * image and thumbimage pair with prop_image and prop_thumbimage below; the two pairs are
         * stored independently.
         */
        private String image;
        private String name;
        private String price;
        private int prop_id;
        private String prop_image;
        private String prop_name;
        private String prop_thumbimage;
        /**
         * specialswitch and status accept any int, since no allowed values are checked here.
         */
        private int specialswitch;
        private long starttime;
        private int status;
        private String thumbimage;

        public String getBuy_price() {
            return buy_price;
        }

        public long getEndtime() {
            return endtime;
        }

        public int getGift_id() {
            return gift_id;
        }

        public int getGift_num() {
            return gift_num;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getProp_id() {
            return prop_id;
        }

        public String getProp_image() {
            return prop_image;
        }

        public String getProp_name() {
            return prop_name;
        }

        public String getProp_thumbimage() {
            return prop_thumbimage;
        }

        public int getSpecialswitch() {
            return specialswitch;
        }

        public long getStarttime() {
            return starttime;
        }

        public int getStatus() {
            return status;
        }

        public String getThumbimage() {
            return thumbimage;
        }

        public void setBuy_price(String buy_price) {
            this.buy_price = buy_price;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        public void setGift_id(int gift_id) {
            this.gift_id = gift_id;
        }

        public void setGift_num(int gift_num) {
            this.gift_num = gift_num;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProp_id(int prop_id) {
            this.prop_id = prop_id;
        }

        public void setProp_image(String prop_image) {
            this.prop_image = prop_image;
        }

        public void setProp_name(String prop_name) {
            this.prop_name = prop_name;
        }

        public void setProp_thumbimage(String prop_thumbimage) {
            this.prop_thumbimage = prop_thumbimage;
        }

        public void setSpecialswitch(int specialswitch) {
            this.specialswitch = specialswitch;
        }

        public void setStarttime(long starttime) {
            this.starttime = starttime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setThumbimage(String thumbimage) {
            this.thumbimage = thumbimage;
        }
    }
}
