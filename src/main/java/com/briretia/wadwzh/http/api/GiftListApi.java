/*
 * Requests a page of gifts from 'gift/list' and describes the paged reply. The filters hot,
 * vip_only and type are set as strings through chained setters. Page and page size only have
 * fixed-value setters, so a request either asks for page "1" with 50 rows or leaves those values
 * null. Bean holds paging counters and a list of GiftData, each carrying a local isCheck flag.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 礼物列表
 */
public class GiftListApi implements IRequestApi {

    /**
     * All request fields stay null until set; there is no setter for list_rows or page that takes
     * a caller value.
     */
    private String hot;
    private String vip_only;
    private String type;
    private String page;
    private String list_rows;


    public GiftListApi setHot(String hot) {
        this.hot = hot;
        return this;
    }

    /**
     * Fixes the page size at "50"; calling it again has no further effect.
     */
    public GiftListApi setDefaultListRows() {
        this.list_rows = "50";
        return this;
    }

    /**
     * Fixes the page to "1", so this class alone cannot request a later page.
     */
    public GiftListApi setDefaultPage() {
        this.page = "1";
        return this;
    }

    public GiftListApi setType(String type) {
        this.type = type;
        return this;
    }

    public GiftListApi setVipOnly(String vip_only) {
        this.vip_only = vip_only;
        return this;
    }

    @Override
    public String i() {
        return "gift/list";
    }

    public static final class Bean {

        /**
         * current_page, last_page and total are boxed Integer and read null when missing. per_page
         * is a String, so comparing it with the other counters needs Integer.parseInt first.
         */
        private Integer current_page;
        private List<GiftData> data;
        private Integer last_page;
        private String per_page;
        private Integer total;

        /**
         * One gift entry. Numeric keys use boxed Integer, so absent keys read as null; image and
         * thumbimage are separate string keys.
         */
        public static class GiftData {

            private Integer createtime;
            private Integer egg_only;
            /**
             * gift_id and id are read from the reply as separate keys; each getter returns only
             * its own field.
             */
            private Integer gift_id;
            private Integer gift_num;
            private Integer hotswitch;
            private Integer id;
            private String image;
            private String name;
            private Integer openswitch;
            private Integer playswitch;
            /**
             * price is kept as text, so any sum or comparison needs it parsed first.
             */
            private String price;
            private Integer specialswitch;
            private Integer state;
            private String thumbimage;
            private Integer vip_only;
            /**
             * weigh is stored as received; nothing in this class sorts the list by it.
             */
            private Integer weigh;

            /**
             * Starts false. Gson fills it only if the reply has an isCheck key, so otherwise it is
             * client state changed through setCheck.
             */
            private boolean isCheck = false;

            public void setOpenswitch(Integer openswitch) {
                this.openswitch = openswitch;
            }

            public void setPlayswitch(Integer playswitch) {
                this.playswitch = playswitch;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSpecialswitch(Integer specialswitch) {
                this.specialswitch = specialswitch;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            public void setThumbimage(String thumbimage) {
                this.thumbimage = thumbimage;
            }

            public void setVipOnly(Integer vip_only) {
                this.vip_only = vip_only;
            }

            public void setWeigh(Integer weigh) {
                this.weigh = weigh;
            }

            public Integer getCreatetime() {
                return createtime;
            }

            public Integer getEggOnly() {
                return egg_only;
            }

            public Integer getGiftId() {
                return gift_id;
            }

            public Integer getGiftNum() {
                return gift_num;
            }

            public Integer getHotswitch() {
                return hotswitch;
            }

            public Integer getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public Integer getOpenswitch() {
                return openswitch;
            }

            public Integer getPlayswitch() {
                return playswitch;
            }

            public String getPrice() {
                return price;
            }

            public Integer getSpecialswitch() {
                return specialswitch;
            }

            public Integer getState() {
                return state;
            }

            public String getThumbimage() {
                return thumbimage;
            }

            public Integer getVipOnly() {
                return vip_only;
            }

            public Integer getWeigh() {
                return weigh;
            }

            public boolean isCheck() {
                return isCheck;
            }

            /**
             * Writes the flag directly without touching any reply field.
             */
            public void setCheck(boolean check) {
                isCheck = check;
            }

            public void setCreatetime(Integer createtime) {
                this.createtime = createtime;
            }

            public void setEggOnly(Integer egg_only) {
                this.egg_only = egg_only;
            }

            public void setGiftId(Integer gift_id) {
                this.gift_id = gift_id;
            }

            public void setGiftNum(Integer gift_num) {
                this.gift_num = gift_num;
            }

            public void setHotswitch(Integer hotswitch) {
                this.hotswitch = hotswitch;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public Integer getCurrentPage() {
            return current_page;
        }

        public List<GiftData> getData() {
            return data;
        }

        public Integer getLastPage() {
            return last_page;
        }

        /**
         * Returns the page size as the raw string from the reply, not a number.
         */
        public String getPerPage() {
            return per_page;
        }

        public Integer getTotal() {
            return total;
        }

        /**
         * Setters overwrite the paged counters after parsing without range checks, so a
         * current_page above last_page is accepted.
         */
        public void setCurrentPage(Integer currentPage) {
            this.current_page = currentPage;
        }

        public void setData(List<GiftData> data) {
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
    }

}
