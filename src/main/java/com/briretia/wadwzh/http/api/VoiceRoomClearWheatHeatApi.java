/*
 * A request holding room_id and wheat_num Strings, each set through a chained setter. Its i method
 * returns the constant "room/clear_heart_rate", and its empty Bean declares no reply fields.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 清除语音房间麦位热度
 */
public class VoiceRoomClearWheatHeatApi implements IRequestApi {

    private String room_id;

    private String wheat_num;

    public VoiceRoomClearWheatHeatApi setRoomId(String room_id) {
        this.room_id = room_id;
        return this;
    }

    public VoiceRoomClearWheatHeatApi setWheatNum(String wheat_num) {
        this.wheat_num = wheat_num;
        return this;
    }

    @Override
    public String i() {
        return "room/clear_heart_rate";
    }

    /**
     * Api结果类
     */
    public static final class Bean {
    }
}
