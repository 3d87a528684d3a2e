/*
 * Describes a message-send request: chained setters store the content and the sender and receiver
 * ids as strings, and i() returns "message/consume_news".
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class SendMsgApi implements IRequestApi {
    private String content;
    /**
     * Both ids are held as strings, so numeric ids must pass through String.valueOf before
     * reaching the setters.
     */
    private String from_user_id;
    private String to_user_id;

    public SendMsgApi setContent(String content) {
        this.content = content;
        return this;
    }

    public SendMsgApi setFromUserId(String from_user_id) {
        this.from_user_id = from_user_id;
        return this;
    }

    public SendMsgApi setToUserId(String to_user_id) {
        this.to_user_id = to_user_id;
        return this;
    }


    @Override
    public String i() {
        return "message/consume_news";
    }
}
