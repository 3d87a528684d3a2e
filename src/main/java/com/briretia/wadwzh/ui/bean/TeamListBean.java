package com.briretia.wadwzh.ui.bean;

import java.util.List;

/**
 * A page of guilds from guild/lists.
 */
public class TeamListBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String unique_id;
        private String guild_name;
        private String avatar;

        public int getId() { return id; }
        public String getUnique_id() { return unique_id; }
        public String getGuild_name() { return guild_name; }
        public String getAvatar() { return avatar; }
    }
}
