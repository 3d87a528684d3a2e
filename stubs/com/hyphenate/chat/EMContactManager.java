// Stand-in for the Hyphenate IM SDK's EMContactManager: EaseImUtil hands it out, but the app calls none of
// its contacts methods.
package com.hyphenate.chat;

public class EMContactManager {
}
