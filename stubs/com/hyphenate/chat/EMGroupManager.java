// Stand-in for the Hyphenate IM SDK's EMGroupManager: the app has no group chats, so loading
// groups finds none.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
