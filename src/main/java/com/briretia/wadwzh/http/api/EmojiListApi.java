/*
 * Pages through a list. The caller chains setters for rows, page and type, all passed as text, and
 * i() supplies "message/get_emoticons". The reply Bean carries paging numbers and a list of
 * DataBean items, each with an id, a name, an image string, a state and a creation time.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class EmojiListApi implements IRequestApi {

    private String list_rows;

    private String page;

    private String type;

    /**
     * Accepts any row count as text, e.g. "30", unlike DynamicListApi, which offers only a fixed
     * "20". A null value is stored unchecked.
     */
    public EmojiListApi setListRows(String list_rows) {
        this.list_rows = list_rows;
        return this;
    }

    public EmojiListApi setPage(String page) {
        this.page = page;
        return this;
    }

    public EmojiListApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String i() {
        return "message/get_emoticons";
    }

    /**
     * The paging numbers are primitive ints here, so a missing key reads 0 rather than null.
     * per_page stays a String and needs parsing before it can be compared with total.
     */
    public static final class Bean {

        private int current_page;
        private int last_page;
        private String per_page;
        private int total;
        private List<DataBean> data;

        public int getCurrentPage() {
            return current_page;
        }

        public int getLastPage() {
            return last_page;
        }

        public String getPerPage() {
            return per_page;
        }

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setCurrentPage(int current_page) {
            this.current_page = current_page;
        }

        public void setLastPage(int last_page) {
            this.last_page = last_page;
        }

        public void setPerPage(String per_page) {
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
             * createtime is an int, not a long, so it holds values only up to 2147483647. A count
             * of seconds fits in that range, but a count of milliseconds would overflow.
             */
            private int createtime;
            private int id;
            private String image;
            private String name;
            private int state;

            public int getCreatetime() {
                return createtime;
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

            public int getState() {
                return state;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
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

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
