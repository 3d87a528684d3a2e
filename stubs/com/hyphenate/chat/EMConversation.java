// Stand-in for the Hyphenate IM SDK's EMConversation (see EMClient): one user's message list with
// one peer, with real unread counts.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final String id;
    private final EMConversationType type;
    final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) if (m.unread) n++;
        return n;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : messages) m.unread = false;
    }

    /** Deletes a message from this user's copy of the conversation only. */
    public synchronized void removeMessage(String msgId) {
        messages.removeIf(m -> m.msgId.equals(msgId));
    }

    /** Stores a message locally only (nothing is sent), in time order. */
    public synchronized boolean insertMessage(EMMessage message) {
        if (message.to == null && message.direct == EMMessage.Direct.SEND) message.to = id;
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).msgTime > message.msgTime) i--;
        messages.add(i, message);
        return true;
    }
}
