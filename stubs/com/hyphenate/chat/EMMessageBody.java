// Stand-in for the Hyphenate IM SDK's EMMessageBody: the base of a message's content.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
