// Stand-in for the Hyphenate IM SDK's EMMessage (see EMClient): a text, image or custom message
// with string attributes; the receiver gets its own copy, unread until marked read.
package com.hyphenate.chat;

import android.net.Uri;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    public enum Type { TXT, IMAGE, LOCATION, FILE, CUSTOM }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

    private static final AtomicLong SEQ = new AtomicLong();

    String msgId = System.currentTimeMillis() + "" + SEQ.incrementAndGet();
    String from;
    String to;
    final Type type;
    ChatType chatType = ChatType.Chat;
    Direct direct = Direct.SEND;
    Status status = Status.CREATE;
    boolean unread;
    long msgTime = System.currentTimeMillis();
    EMMessageBody body;
    Map<String, Object> attributes = new HashMap<>();
    EMCallBack callback;
    boolean needGroupAck;

    private EMMessage(Type type) {
        this.type = type;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage(type);
        m.from = EMClient.getInstance().getCurrentUser();
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage m = createSendMessage(Type.TXT);
        m.to = to;
        m.addBody(new EMTextMessageBody(content));
        return m;
    }

    public static EMMessage createImageSendMessage(Uri imageUri, boolean sendOriginalImage, String to) {
        EMMessage m = createSendMessage(Type.IMAGE);
        m.to = to;
        m.addBody(new EMImageMessageBody(imageUri));
        return m;
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String to) {
        EMMessage m = createSendMessage(Type.LOCATION);
        m.to = to;
        m.addBody(new EMLocationMessageBody(address, latitude, longitude));
        return m;
    }

    public static EMMessage createFileSendMessage(Uri fileUri, String to) {
        EMMessage m = createSendMessage(Type.FILE);
        m.to = to;
        m.addBody(new EMNormalFileMessageBody(fileUri));
        return m;
    }

    /** The copy stored in the receiver's conversation. */
    EMMessage received() {
        EMMessage m = new EMMessage(type);
        m.msgId = msgId;
        m.from = from;
        m.to = to;
        m.chatType = chatType;
        m.direct = Direct.RECEIVE;
        m.status = Status.SUCCESS;
        m.unread = true;
        m.msgTime = msgTime;
        m.body = body;
        m.attributes = new HashMap<>(attributes);
        return m;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public Map<String, Object> ext() {
        return attributes;
    }

    /** The peer: the receiver for a sent message, the sender for a received one-to-one message. */
    public String conversationId() {
        return direct == Direct.RECEIVE && chatType == ChatType.Chat ? from : to;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    public void setIsNeedGroupAck(boolean needGroupAck) {
        this.needGroupAck = needGroupAck;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
