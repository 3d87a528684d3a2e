/*
 * Holds one page of a paged list of gift records plus its paging counters, with each record as a
 * nested DataBean. The field names are snake_case and carry no annotations, so a name-based mapper
 * such as Gson fills them only from keys spelled exactly the same.
 */
package com.briretia.wadwzh.ui.bean;

import java.util.List;

public class WinningDataBean {
    private int current_page;

    /**
     * Null when the payload has no data key; an empty page gives an empty list instead.
     */
    private List<DataBean> data;

    /**
     * Number of the last page; comparing it with current_page tells whether another page can be
     * asked for.
     */
    private int last_page;

    /**
     * Unlike the other paging counters this is a String, so it must be parsed before any
     * arithmetic with current_page or total.
     */
    private String per_page;

    private int total;

    public int getCurrent_page() {
        return current_page;
    }

    public List<DataBean> getData() {
        return data;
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

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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

    /**
     * One record of the page: who received it (user id, nickname, avatar), the gift's name, image
     * and price, and its creation time.
     */
    public static class DataBean {
        private String avatar;

        /**
         * Held as a long so large timestamps do not overflow; its unit is not fixed by this class.
         */
        private long createtime;

        /**
         * Kept as a String, so any sum or comparison of prices needs parsing first.
         */
        private String gift_price;

        private String name;

        private String nickname;

        private String thumbimage;

        private int user_id;

        public String getAvatar() {
            return avatar;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getGift_price() {
            return gift_price;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getThumbimage() {
            return thumbimage;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setThumbimage(String thumbimage) {
            this.thumbimage = thumbimage;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
