// Stand-in for the app's socket server (not available): a TCP server on 127.0.0.1 that reads the JSON
// the app's SocketClient writes ({token, client, room_id, handle: connection_sign | connection_again |
// connection_heart}, one object after another with no separator) and answers each with {code, msg}
// (code 1: nothing to show). forceLogout sends {code: 2, msg} to the signed-in connections, which the
// app's VoiceCallService treats as a forced logout.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SocketServer {
    private static ServerSocket server;
    /** Connections that sent a handshake, with the token they sent. */
    private static final Map<Socket, String> CLIENTS = new ConcurrentHashMap<>();

    private SocketServer() {
    }

    /**
     * Starts the server on a free loopback port and sets wadwzh.socket.url / wadwzh.socket.port, the
     * address the HTTP stand-in hands out at login. Returns the port.
     */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            Thread accept = new Thread(SocketServer::acceptLoop, "socket-server");
            accept.setDaemon(true);
            accept.start();
        }
        System.setProperty("wadwzh.socket.url", "127.0.0.1");
        System.setProperty("wadwzh.socket.port", String.valueOf(server.getLocalPort()));
        return server.getLocalPort();
    }

    public static synchronized void stop() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        server = null;
        for (Socket s : CLIENTS.keySet()) close(s);
        CLIENTS.clear();
    }

    /** The tokens of the connections that have sent a handshake and are still open. */
    public static List<String> clients() {
        return new ArrayList<>(CLIENTS.values());
    }

    /** Sends {code: 2, msg} to every signed-in connection; returns how many it reached. */
    public static int forceLogout(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 2);
        o.addProperty("msg", msg);
        int sent = 0;
        for (Socket s : CLIENTS.keySet()) if (send(s, o)) sent++;
        return sent;
    }

    private static void acceptLoop() {
        ServerSocket ss = server;
        while (ss != null && !ss.isClosed()) {
            try {
                Socket s = ss.accept();
                Thread t = new Thread(() -> serve(s), "socket-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serve(Socket s) {
        try {
            JsonReader reader = new JsonReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            reader.setLenient(true);
            while (reader.peek() != JsonToken.END_DOCUMENT) {
                JsonElement e = JsonParser.parseReader(reader);
                if (!e.isJsonObject()) continue;
                JsonObject req = e.getAsJsonObject();
                String handle = req.has("handle") ? req.get("handle").getAsString() : "";
                String token = req.has("token") && !req.get("token").isJsonNull() ? req.get("token").getAsString() : "";
                JsonObject reply = new JsonObject();
                switch (handle) {
                    case "connection_sign":
                    case "connection_again":
                        CLIENTS.put(s, token);
                        reply.addProperty("code", 1);
                        reply.addProperty("msg", "连接成功");
                        break;
                    case "connection_heart":
                        CLIENTS.put(s, token);
                        reply.addProperty("code", 1);
                        reply.addProperty("msg", "心跳");
                        break;
                    default:
                        reply.addProperty("code", 0);
                        reply.addProperty("msg", "未知操作");
                }
                if (!send(s, reply)) break;
            }
        } catch (RuntimeException | IOException e) {
            // the app closed the connection (or sent something that is not JSON)
        } finally {
            CLIENTS.remove(s);
            close(s);
        }
    }

    /** One reply per write, as the app parses each read as one JSON object. */
    private static boolean send(Socket s, JsonObject o) {
        try {
            synchronized (s) {
                OutputStream out = s.getOutputStream();
                out.write(o.toString().getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
