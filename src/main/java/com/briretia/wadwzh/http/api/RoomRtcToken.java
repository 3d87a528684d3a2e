/*
 * Describes a token request keyed by channel name, role and uid strings set through chained
 * setters, with i() returning a fixed path. The nested Bean holds the reply's account and uid as
 * strings.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 声网 通过频道名获取 rtc token。
 */
public class RoomRtcToken implements IRequestApi {

    private String channelName; // 频道名
    private String role;
    /**
     * Request-side uid, separate from the Bean's uid field of the same name in the reply.
     */
    private String uid;

    @Override
    public String i() {
        return "room/get_agora_rtctoken";
    }


    public RoomRtcToken setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    public RoomRtcToken setRole(String role) {
        this.role = role;
        return this;
    }

    public RoomRtcToken setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public static final class Bean {

        private String account;
        private String uid;

        public String getAccount() {
            return account;
        }

        public String getUid() {
            return uid;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
