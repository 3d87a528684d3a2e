// Stand-in for the Hyphenate IM SDK's EMMessageListener: messages arriving for the logged-in user,
// registered with EMChatManager.addMessageListener. Called synchronously on the sender's thread.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
