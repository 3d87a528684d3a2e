// Stand-in for the Hyphenate IM SDK's EMChatRoomManager: EaseImUtil hands it out, but the app calls none of
// its chat rooms methods.
package com.hyphenate.chat;

public class EMChatRoomManager {
}
