/*
 * Builds the paged "frontindex/get_banner" request, filtered by a type string, and describes its
 * reply. The row count and page come from two fixed helpers, so
 * withDefaultListRows().withDefaultPage().setType(t) yields list_rows "20", page "1" and the given
 * type. The reply Bean is a page record wrapping BannerData rows with image, title, url, creation
 * time, sort and status fields. Both are plain holders without logic.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class BannerApi implements IRequestApi {

    /**
     * All three stay null until their helper or setter runs, and no setter accepts another page or
     * row count.
     */
    private String list_rows;
    private String page;
    private String type;


    @Override
    public String i() {
        return "frontindex/get_banner";
    }


    public final static class Bean {

        private Integer current_page;
        private List<BannerData> data;
        private Integer last_page;
        /**
         * String, unlike the Integer paging counts beside it, so parse it before using it as a
         * number.
         */
        private String per_page;
        private Integer total;

        public Integer getCurrentPage() {
            return current_page;
        }

        public List<BannerData> getData() {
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

        public void setData(List<BannerData> data) {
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


        /**
         * Every field is boxed, so absent values read as null; createtime is Integer here, not
         * Long as in ActivityData.
         */
        public static class BannerData {

            private String banner_image;
            private String banner_title;
            private String banner_url;
            private Integer createtime;
            private Integer id;
            private Integer sort;
            /**
             * state and status are separate fields with no link in this class; setting one leaves
             * the other unchanged.
             */
            private Integer state;
            private Integer status;
            /**
             * Integer here, while the request's type field is a String, so convert between them
             * when reusing a value.
             */
            private Integer type;

            public String getBannerImage() {
                return banner_image;
            }

            public String getBannerTitle() {
                return banner_title;
            }

            public String getBannerUrl() {
                return banner_url;
            }

            public Integer getCreatetime() {
                return createtime;
            }

            public Integer getId() {
                return id;
            }

            public Integer getSort() {
                return sort;
            }

            public Integer getState() {
                return state;
            }

            public Integer getStatus() {
                return status;
            }

            public Integer getType() {
                return type;
            }

            public void setBannerImage(String banner_image) {
                this.banner_image = banner_image;
            }

            public void setBannerTitle(String banner_title) {
                this.banner_title = banner_title;
            }

            public void setBannerUrl(String banner_url) {
                this.banner_url = banner_url;
            }

            public void setCreatetime(Integer createtime) {
                this.createtime = createtime;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public void setType(Integer type) {
                this.type = type;
            }
        }



    }

    public BannerApi withDefaultListRows() {
        // String.valueOf(20) gives "20", the same text the other list requests store as a literal.
        this.list_rows = String.valueOf(20);
        return this;
    }

    public BannerApi withDefaultPage() {
        // Always page "1"; there is no setter for other pages.
        this.page = String.valueOf(1);
        return this;
    }

    public BannerApi setType(String type) {
        this.type = type;
        return this;
    }
}
