/*
 * Requests one page of tags from 'common/get_tags' and describes the paged reply. The caller sets
 * page as a string and may call setDefaultListRows to fix the page size at "20". Bean then holds
 * paging counters plus a list of TagDataBean entries.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 获取标签
 */
public class GetTagsApi implements IRequestApi {

    private String page;

    private String list_rows;

    /**
     * This is the only way to set list_rows, so the page size is either "20" or left null.
     */
    public GetTagsApi setDefaultListRows() {
        this.list_rows = "20";
        return this;
    }

    public GetTagsApi setPage(String page) {
        this.page = page;
        return this;
    }

    /**
     * 接口地址
     */
    @Override
    public String i() {
        return "common/get_tags";
    }

    /**
     * Counters are primitive ints, so a missing key leaves them at 0 instead of null. A reply
     * without data leaves getData() returning null, not an empty list.
     */
    public static final class Bean {
    
        private int current_page;
        private List<TagDataBean> data;
        private int last_page;
        private int per_page;
        private int total;
        public int getCurrentPage() {
            return current_page;
        }

        public List<TagDataBean> getData() {
            return data;
        }
        public int getLastPage() {
            return last_page;
        }
        public int getPerPage() {
            return per_page;
        }
        public int getTotal() {
            return total;
        }
        public void setCurrentPage(int currentPage) {
            this.current_page = currentPage;
        }
        public void setData(List<TagDataBean> data) {
            this.data = data;
        }
        public void setLastPage(int lastPage) {
            this.last_page = lastPage;
        }
        public void setPerPage(int perPage) {
            this.per_page = perPage;
        }
        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One tag entry. createtime, id and type are ints, so reply values outside int range make
         * Gson parsing fail.
         */
        public static class TagDataBean {

            private String content;
            private int createtime;
            private int id;

            /**
             * select is not sent by the request. It starts false and keeps whatever setSelect last
             * stored, unless the reply itself has a select key.
             */
            private boolean select;
            private int type;

            public String getContent() {
                return content;
            }
            public int getCreatetime() {
                return createtime;
            }
            public int getId() {
                return id;
            }

            public boolean isSelect() {
                return select;
            }

            public int getType() {
                return type;
            }
            public void setContent(String content) {
                this.content = content;
            }
            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }
            public void setId(int id) {
                this.id = id;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }


}
