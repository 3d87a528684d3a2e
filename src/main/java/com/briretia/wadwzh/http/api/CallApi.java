/*
 * Request object for the message/complete_process_voice path. It is filled through chainable
 * setters that each store one String and return this, so several can be set in one expression.
 * Fields left unset stay null. The nested CallBean holds a single voice id for a response.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class CallApi implements IRequestApi {

    private String from_user_id;
    private String rocess_node;
    private String to_user_id;
    private String total_time;
    private String type;
    private String voice_id;

    public CallApi setFromUserId(String from_user_id) {
        this.from_user_id = from_user_id;
        return this;
    }

    public CallApi setRocessNode(String rocess_node) {
        this.rocess_node = rocess_node;
        return this;
    }

    public CallApi setToUserId(String to_user_id) {
        this.to_user_id = to_user_id;
        return this;
    }

    public CallApi setTotalTime(String total_time) {
        this.total_time = total_time;
        return this;
    }

    public CallApi setType(String type) {
        this.type = type;
        return this;
    }

    public CallApi setVoiceId(String voice_id) {
        this.voice_id = voice_id;
        return this;
    }


    @Override
    public String i() {
        return "message/complete_process_voice";
    }
    /**
     * Not static, so each CallBean instance must be created through an enclosing CallApi instance.
     */
    public class CallBean {
        private String voice_id;

        public String getVoiceId() {
            return voice_id;
        }

        public void setVoiceId(String voice_id) {
            this.voice_id = voice_id;
        }
    }
}
