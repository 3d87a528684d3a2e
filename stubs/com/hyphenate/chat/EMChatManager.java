// Stand-in for the Hyphenate IM SDK's EMChatManager (see EMClient): sends messages through the
// in-process server into both users' conversations and hands them to the receiver's listeners.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void sendMessage(EMMessage message) {
        String me = client.user;
        if (me == null || message.to == null) {
            message.status = EMMessage.Status.FAIL;
            if (message.callback != null)
                message.callback.onError(me == null ? 201 : 500, me == null ? "User is not logged in" : "no receiver");
            return;
        }
        message.from = me;
        message.direct = EMMessage.Direct.SEND;
        EMConversation.EMConversationType type = message.chatType == EMMessage.ChatType.Chat
                ? EMConversation.EMConversationType.Chat : EMConversation.EMConversationType.GroupChat;
        EMConversation mine = EMClient.conversation(me, message.to, type, true);
        if (!mine.messages.contains(message)) mine.insertMessage(message);
        EMMessage received = message.received();
        EMClient.conversation(message.to, me, type, true).insertMessage(received);
        message.status = EMMessage.Status.SUCCESS;
        if (message.callback != null) message.callback.onSuccess();
        for (EMClient device : EMClient.DEVICES) {
            if (message.to.equals(device.user)) {
                for (EMMessageListener l : device.chatManager.listeners)
                    l.onMessageReceived(Collections.singletonList(received));
            }
        }
    }

    /** Takes back a sent message: it leaves both users' conversations. */
    public void recallMessage(EMMessage message) {
        if (client.user == null || !client.user.equals(message.from) || message.to == null) return;
        EMConversation mine = EMClient.conversation(client.user, message.to, null, false);
        EMConversation theirs = EMClient.conversation(message.to, client.user, null, false);
        if (mine != null) mine.removeMessage(message.msgId);
        if (theirs != null) theirs.removeMessage(message.msgId);
    }

    public EMConversation getConversation(String id) {
        return EMClient.conversation(client.user, id, null, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return EMClient.conversation(client.user, id, type, createIfNotExists);
    }

    public Map<String, EMConversation> getAllConversations() {
        return EMClient.conversations(client.user);
    }

    /** Conversations live in memory on the in-process server: nothing to load. */
    public void loadAllConversations() {
    }

    public int getUnreadMessageCount() {
        int n = 0;
        for (EMConversation c : getAllConversations().values()) n += c.getUnreadMsgCount();
        return n;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
