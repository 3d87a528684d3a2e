package com.briretia.wadwzh.ui.bean;

import java.util.List;

/**
 * 房间贡献榜（frontindex/popularity_list）：data 按名次排列
 */
public class StarRankBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String nickname;
        private int gender;
        private String total;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getGender() {
            return gender;
        }

        public String getTotal() {
            return total;
        }
    }
}
