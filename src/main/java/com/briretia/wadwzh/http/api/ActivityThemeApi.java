/*
 * Builds the paged "activity/get_theme" request and describes its reply. The request holds only a
 * page and a row count. The reply Bean is a page record wrapping ThemeData rows of id, content and
 * creation time, and all of these types are plain holders without logic.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class ActivityThemeApi implements IRequestApi {

    private String list_rows;
    private String page;

    @Override
    public String i() {
        return "activity/get_theme";
    }


    /**
     * Same page record shape as ActivityListApi.Bean: Integer current_page, last_page and total,
     * with per_page kept as a String.
     */
    public final static class Bean {

        private Integer current_page;
        private List<ThemeData> data;
        private Integer last_page;
        private String per_page;
        private Integer total;

        public Integer getCurrentPage() {
            return current_page;
        }

        public List<ThemeData> getData() {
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

        public void setData(List<ThemeData> data) {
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

        public static class ThemeData {

            private String content;
            /**
             * Integer here, while ActivityData keeps createtime as a Long.
             */
            private Integer createtime;
            private Integer id;

            public String getContent() {
                return content;
            }

            public Integer getCreatetime() {
                return createtime;
            }

            public Integer getId() {
                return id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreatetime(Integer createtime) {
                this.createtime = createtime;
            }

            public void setId(Integer id) {
                this.id = id;
            }
        }

    }

    /**
     * Sets the row count to "50", not the "20" used by the activity list requests; there is no
     * setter for other counts.
     */
    public ActivityThemeApi withDefaultListRows() {
        this.list_rows = "50";
        return this;
    }

    /**
     * Stores the page and returns this; after setPage("2") and withDefaultListRows(), the object
     * holds only "2" and "50".
     */
    public ActivityThemeApi setPage(String page) {
        this.page = page;
        return this;
    }
}
