/*
 * Request body that SocketClient fills in and serializes with Gson for the login and heartbeat
 * messages. Gson uses the field names as JSON keys by default, so renaming a field changes what
 * the server receives.
 */
package app.socket;

import java.io.Serializable;

/**
 * @ClassName SocketRequest
 */
public class SocketRequest  implements Serializable {
    private String token;
    private String handle;
    private String client;
    private String room_id;
    /**
     * SocketClient never sets type, so it stays null and Gson leaves it out of the output.
     */
    private String type;

    public String getClient() {
        return client;
    }

    public String getHandle() {
        return handle;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }
}
