/*
 * Holds a flat set of values plus one nested GuildLeaderBean, each reached by a plain getter and
 * setter. The nested object is a separate reference that stays null until setGuild_leader is
 * called, so readers must check it before calling its getters. Nothing is computed or validated.
 */
package com.briretia.wadwzh.ui.bean;

public class MyTeamBean {

    /**
     * The field keeps its name as spelled, and the accessors getIs_build_roonm and
     * setIs_build_roonm match it, so renaming one without the others breaks the pairing.
     */
    private int is_build_roonm;
    /**
     * Null until set; calling getGuild_leader().getNickname() on an unset bean throws
     * NullPointerException.
     */
    private GuildLeaderBean guild_leader;
    /**
     * room_total_flow is text while the today, week and month values are int, so summing or
     * comparing them needs a parse first.
     */
    private String room_total_flow;
    private int room_today_member_flow;
    private int room_week_member_flow;
    private int room_month_member_flow;

    public int getIs_build_roonm() {
        return is_build_roonm;
    }

    public GuildLeaderBean getGuild_leader() {
        return guild_leader;
    }

    public String getRoom_total_flow() {
        return room_total_flow;
    }

    public int getRoom_today_member_flow() {
        return room_today_member_flow;
    }

    public int getRoom_week_member_flow() {
        return room_week_member_flow;
    }

    public int getRoom_month_member_flow() {
        return room_month_member_flow;
    }

    public void setIs_build_roonm(int is_build_roonm) {
        this.is_build_roonm = is_build_roonm;
    }

    public void setGuild_leader(GuildLeaderBean guild_leader) {
        this.guild_leader = guild_leader;
    }

    public void setRoom_total_flow(String room_total_flow) {
        this.room_total_flow = room_total_flow;
    }

    public void setRoom_today_member_flow(int room_today_member_flow) {
        this.room_today_member_flow = room_today_member_flow;
    }

    public void setRoom_week_member_flow(int room_week_member_flow) {
        this.room_week_member_flow = room_week_member_flow;
    }

    public void setRoom_month_member_flow(int room_month_member_flow) {
        this.room_month_member_flow = room_month_member_flow;
    }

    /**
     * Static nested holder, so it can be created without an outer MyTeamBean.
     */
    public static class GuildLeaderBean {

        private String nickname;
        private String city;
        private String avatar;
        private int gender;
        private String guild_name;
        /**
         * Reads 0 when unset, the same as a real 0 value.
         */
        private int unique_id;

        public String getNickname() {
            return nickname;
        }

        public String getCity() {
            return city;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public String getGuild_name() {
            return guild_name;
        }

        public int getUnique_id() {
            return unique_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setGuild_name(String guild_name) {
            this.guild_name = guild_name;
        }

        public void setUnique_id(int unique_id) {
            this.unique_id = unique_id;
        }
    }
}
