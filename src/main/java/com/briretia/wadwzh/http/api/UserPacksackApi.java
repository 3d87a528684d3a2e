/*
 * Describes a paged list request and its reply. A caller sets list_rows, page and type through
 * chained setters, all as Strings, and i returns the constant "user/my_purchased". The reply Bean
 * holds paging counters and a data list whose element type comes from GiftListApi.Bean.GiftData.
 * The nested GiftData declared here is a separate class with its own boxed fields and an isCheck
 * flag.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 *    desc   : 请求用户我的包裹列表
 */
public class UserPacksackApi implements IRequestApi {

    /**
     * All three request values are Strings, so page numbers and row counts are passed as text,
     * e.g. setPage("2").setListRows("20"). Any value that is never set stays null.
     */
    private String list_rows;

    private String page;

    private String type;

    public UserPacksackApi setListRows(String list_rows) {
        this.list_rows = list_rows;
        return this;
    }

    public UserPacksackApi setPage(String page) {
        this.page = page;
        return this;
    }

    public UserPacksackApi setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Returns the same fixed string for every instance; list_rows, page and type never affect it.
     */
    @Override
    public String i() {
        return "user/my_purchased";
    }

    /**
     * Api结果类
     */
    public static final class Bean {

        private Integer current_page;

        /**
         * Elements use the GiftData type nested in GiftListApi.Bean, so the list's element type is
         * decided by that class, not by the GiftData declared below.
         */
        private List<GiftListApi.Bean.GiftData> data;

        private Integer last_page;

        /**
         * per_page is a String while its neighbouring counters are Integer, so parse it before
         * using it in arithmetic.
         */
        private String per_page;

        private Integer total;

        public Integer getCurrentPage() {
            return current_page;
        }

        public List<GiftListApi.Bean.GiftData> getData() {
            return data;
        }

        public Integer getLastPage() {
            return last_page;
        }

        public String getPerPage() {
            return per_page;
        }

        public Integer getTotal() {
            return total;
        }

        public void setCurrentPage(Integer current_page) {
            this.current_page = current_page;
        }

        public void setData(List<GiftListApi.Bean.GiftData> data) {
            this.data = data;
        }

        public void setLastPage(Integer last_page) {
            this.last_page = last_page;
        }

        public void setPerPage(String per_page) {
            this.per_page = per_page;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public static class GiftData {

            /**
             * Numeric values here are boxed Integer, so a missing key leaves null, and unboxing
             * that null throws NullPointerException.
             */
            private Integer createtime;

            private Integer egg_only;

            private Integer gift_id;

            private Integer gift_num;

            private Integer hotswitch;

            private Integer id;

            private String image;

            private String name;

            private Integer openswitch;

            private Integer playswitch;

            /**
             * price is a String, so its text, such as a decimal amount, is kept as sent and needs
             * parsing before any arithmetic.
             */
            private String price;

            private Integer specialswitch;

            private Integer state;

            private String thumbimage;

            private Integer vip_only;

            private Integer weigh;

            /**
             * isCheck starts false for each new instance and, as a primitive boolean, is never
             * null. Within this class only setIsCheck changes it.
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

            public void setIsCheck(boolean isCheck) {
                this.isCheck = isCheck;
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
    }
}
