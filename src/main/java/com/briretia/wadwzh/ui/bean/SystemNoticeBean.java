package com.briretia.wadwzh.ui.bean;

import java.util.List;

/**
 * One page of notices (message/system_message): system notices or wallet notices.
 */
public class SystemNoticeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;
        /** Seconds since the epoch. */
        private long createtime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreatetime() {
            return createtime;
        }
    }
}
