// Stand-in for the Hyphenate IM SDK's EMCustomMessageBody: a custom message named by its event.
package com.hyphenate.chat;

public class EMCustomMessageBody extends EMMessageBody {
    private final String event;

    public EMCustomMessageBody(String event) {
        this.event = event;
    }

    public String event() {
        return event;
    }

    @Override
    public String toString() {
        return "custom:" + event;
    }
}
