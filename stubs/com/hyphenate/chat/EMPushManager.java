// Stand-in for the Hyphenate IM SDK's EMPushManager: EaseImUtil hands it out, but the app calls none of
// its push settings methods.
package com.hyphenate.chat;

public class EMPushManager {
}
