/*
 * Shared stateless send listener whose onSend ignores the message, so the single INSTANCE can
 * serve any caller.
 */
package app.ui.callback;

import app.ui.dialog.SendMessageDialogs;

public final class EmptyStringListener implements SendMessageDialogs.OnMessageSendListener {
    public static final EmptyStringListener INSTANCE = new EmptyStringListener();

    @Override
    public final void onSend(String message) {}
}
