package com.briretia.wadwzh.ui.bean;

import java.util.List;

/**
 * goldenegg/total_list: today's winners, highest total prize value first.
 */
public class TodayWinningBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int user_id;
        private String nickname;
        private String avatar;
        /** Sum of today's prize values. */
        private String total;

        public int getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTotal() {
            return total;
        }
    }
}
