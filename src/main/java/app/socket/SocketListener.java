/*
 * Receives SocketClient's events; onSent also receives send-failure text.
 */
package app.socket;

public interface SocketListener {
    void onConnected();

    void onSent(String result);

    void onReceived(String result);

    void onError(String msg);
}
