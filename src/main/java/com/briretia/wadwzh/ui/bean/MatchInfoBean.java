/*
 * Holds one person's profile summary with a nested online status record. The outer fields give id,
 * nickname, avatar, matchmaker_level and two double totals, and RoomOnlineStatusBean adds four int
 * values for online, phone and room presence. The nested object starts null, so
 * getRoom_online_status() must be null-checked before its fields are read.
 */
package com.briretia.wadwzh.ui.bean;

public class MatchInfoBean {

    private int id;
    private String nickname;
    private String avatar;
    private int matchmaker_level;
    /**
     * team_people_num is a double although it is named like a count, so a value of 3 reads back as
     * 3.0 and needs a cast for int use.
     */
    private double team_people_num;
    /**
     * As a double, invitation_income can't hold every decimal amount exactly; 0.1 + 0.2 sums to
     * 0.30000000000000004.
     */
    private double invitation_income;
    private RoomOnlineStatusBean room_online_status;

    public String getAvatar() {
        return avatar;
    }

    public int getId() {
        return id;
    }

    public double getInvitation_income() {
        return invitation_income;
    }

    public int getMatchmaker_level() {
        return matchmaker_level;
    }

    public String getNickname() {
        return nickname;
    }

    public RoomOnlineStatusBean getRoom_online_status() {
        return room_online_status;
    }

    public double getTeam_people_num() {
        return team_people_num;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvitation_income(double invitation_income) {
        this.invitation_income = invitation_income;
    }

    public void setMatchmaker_level(int matchmaker_level) {
        this.matchmaker_level = matchmaker_level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoom_online_status(RoomOnlineStatusBean room_online_status) {
        this.room_online_status = room_online_status;
    }

    public void setTeam_people_num(double team_people_num) {
        this.team_people_num = team_people_num;
    }

    public static class RoomOnlineStatusBean {

        private int is_onroom;
        private int is_onphone;
        /**
         * Setting is_onroom leaves room_id unchanged; the two change only through separate setter
         * calls.
         */
        private int room_id;
        private int is_online;

        public int getIs_online() {
            return is_online;
        }

        public int getIs_onphone() {
            return is_onphone;
        }

        public int getIs_onroom() {
            return is_onroom;
        }

        public int getRoom_id() {
            return room_id;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
        }

        public void setIs_onphone(int is_onphone) {
            this.is_onphone = is_onphone;
        }

        public void setIs_onroom(int is_onroom) {
            this.is_onroom = is_onroom;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }
    }
}
