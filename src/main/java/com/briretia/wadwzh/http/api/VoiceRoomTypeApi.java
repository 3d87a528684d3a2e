/*
 * Describes a room-type lookup that takes no parameters, and i returns the constant path
 * "room/get_room_types". The nested Bean holds one type entry with plain accessors, plus a
 * selection flag.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class VoiceRoomTypeApi implements IRequestApi {
    @Override
    public String i() {
        return "room/get_room_types";
    }

    public final static class Bean
    {
        private Integer id;
        private String name;
        private Integer type;
        private Integer createtime;
        private Integer state;
        /**
         * isSelected is a primitive boolean, so it is never null. It is read by isSelected() and
         * written by setSelected, whose parameter name differs from the field, so that assignment
         * needs no this qualifier.
         */
        private boolean isSelected=false;//默认没选中
        public Integer getCreatetime() {
            return createtime;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getState() {
            return state;
        }

        public Integer getType() {
            return type;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setCreatetime(Integer createtime) {
            this.createtime = createtime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
