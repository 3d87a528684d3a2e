package com.briretia.wadwzh.ui.bean;

import java.util.List;

/**
 * 搜索房间结果（frontindex/search_room）：分页外壳，data 为房间列表
 */
public class SearchRoomBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int room_unique_id;
        private String room_name;
        private String room_image;
        private int room_password;
        private String room_type_name;
        private long room_hot;
        private String type_ico;
        private int user_id;

        public int getId() {
            return id;
        }

        public int getRoom_unique_id() {
            return room_unique_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getRoom_image() {
            return room_image;
        }

        public int getRoom_password() {
            return room_password;
        }

        public String getRoom_type_name() {
            return room_type_name;
        }

        public long getRoom_hot() {
            return room_hot;
        }

        public String getType_ico() {
            return type_ico;
        }

        public int getUser_id() {
            return user_id;
        }
    }
}
