package com.briretia.wadwzh.ui.bean;

/**
 * 房间类型（frontindex/room_type_nav）：id、名称、类型；"全部" 由调用方以 id 0 加在最前
 */
public class RoomTypeBean {

    private int id;
    private String name;
    private int type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
