package com.briretia.wadwzh.ui.bean;

/**
 * 骰子消息记录：发送者、消息 id 和类型
 */
public class SifterBean {

    private String sender;
    private String msgId;
    private String type;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
