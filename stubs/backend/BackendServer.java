// Stand-in for the app's backend server (not available): an in-process HTTP server on 127.0.0.1 that
// answers the app's endpoints ({code, msg, data}, code 1 = success, 401 = not logged in) from what the
// app sent it (kept in memory) and from the fixed catalogues in catalogue.json. No SMS is sent (the code
// is printed), no money ever arrives (orders stay unpaid).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendServer {
    /** One endpoint: reads the request, returns the reply's data or throws a Failure. */
    public interface Handler {
        Object handle(Req r) throws Failure;
    }

    /** A reply with a code other than 1. */
    public static final class Failure extends Exception {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its parameters (query, form, multipart or JSON), uploaded files and token. */
    public static final class Req {
        public final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String token;

        public String s(String key, String def) {
            String v = p.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        public int i(String key, int def) {
            try {
                return Integer.parseInt(s(key, "" + def).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in user, or the not-logged-in reply. */
        public JsonObject user() throws Failure {
            Integer id = token == null ? null : TOKENS.get(token);
            if (id == null) throw new Failure(401, "Unauthorized");
            return USERS.get(id);
        }
    }

    static final Gson GSON = new Gson();
    static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    static final Map<Integer, JsonObject> USERS = new ConcurrentHashMap<>();
    static final Map<String, Integer> TOKENS = new ConcurrentHashMap<>();
    static final Map<String, String> PASSWORDS = new ConcurrentHashMap<>();
    static final Map<String, String> SMS = new ConcurrentHashMap<>();
    static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();
    /** Everything else the app creates (posts, comments, orders, rooms, reports...), by kind. */
    static final Map<String, List<JsonObject>> STORE = new ConcurrentHashMap<>();
    static final AtomicInteger IDS = new AtomicInteger(10000);
    static final Random RANDOM = new Random();
    static JsonObject catalogue;
    static HttpServer server;
    static String host;

    /**
     * Starts the server on a free loopback port and points the app's settings (wadwzh.api,
     * wadwzh.baidu.aip, wadwzh.baidu.map) at it. Returns the base URL (http://127.0.0.1:port/api/).
     */
    public static synchronized String start() throws IOException {
        if (server != null) return host + "/api/";
        catalogue = readCatalogue();
        Routes.register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", BackendServer::exchange);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("wadwzh.api", host + "/api/");
        System.setProperty("wadwzh.baidu.aip", host);
        System.setProperty("wadwzh.baidu.map", host);
        return host + "/api/";
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        USERS.clear(); TOKENS.clear(); PASSWORDS.clear(); SMS.clear(); UPLOADS.clear(); STORE.clear();
    }

    /** The fixed catalogues (tests may change an answer, e.g. the version number). */
    public static JsonObject catalogue() {
        return catalogue;
    }

    /** The last SMS code issued to a phone. */
    public static String lastSmsCode(String mobile) {
        return SMS.get(mobile);
    }

    /** Adds an endpoint (or replaces one). */
    public static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    static JsonObject readCatalogue() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("catalogue.json");
        if (in == null) in = Files.newInputStream(Paths.get(System.getProperty("wadwzh.catalogue", "stubs/backend/catalogue.json")));
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/uploads/") && UPLOADS.containsKey(path.substring(9))) {
                send(ex, 200, UPLOADS.get(path.substring(9)), "application/octet-stream");
                return;
            }
            if (path.startsWith("/article/") && catalogue.getAsJsonObject("articles").has(path.substring(9))) {
                JsonObject a = catalogue.getAsJsonObject("articles").getAsJsonObject(path.substring(9));
                send(ex, 200, ("<html><head><meta charset=\"utf-8\"><title>" + a.get("title").getAsString() + "</title></head><body>"
                        + a.get("content").getAsString() + "</body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                return;
            }
            if (path.startsWith("/pay/")) {
                // The web pay page of an order: it stays unpaid, nothing here pays it.
                send(ex, 200, ("<html><head><meta charset=\"utf-8\"><title>订单支付</title></head><body><p>订单 " + path.substring(5)
                        + " 待支付</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                return;
            }
            Req r = parse(ex);
            JsonObject reply = new JsonObject();
            String key = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
            Handler handler = ROUTES.get(key);
            try {
                if (handler == null && !catalogue.getAsJsonObject("routes").has(key)) throw new Failure(0, "接口不存在: " + key);
                Object data = handler != null ? handler.handle(r) : catalogue.getAsJsonObject("routes").get(key);
                if (data instanceof Raw) {
                    send(ex, 200, ((Raw) data).json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
                    return;
                }
                reply.addProperty("code", 1);
                reply.addProperty("msg", data instanceof Msg ? ((Msg) data).msg : "ok");
                reply.add("data", GSON.toJsonTree(data instanceof Msg ? ((Msg) data).data : data));
            } catch (Failure f) {
                reply.addProperty("code", f.code);
                reply.addProperty("msg", f.getMessage());
                reply.add("data", null);
            }
            reply.addProperty("time", System.currentTimeMillis() / 1000);
            send(ex, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /** A success reply with its own message. */
    static final class Msg {
        final String msg;
        final Object data;

        Msg(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** A reply sent as it is, without the {code, msg, data} envelope (the Baidu stand-ins). */
    static final class Raw {
        final JsonElement json;

        Raw(JsonElement json) {
            this.json = json;
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("token");
        form(r.p, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(r, body, "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.contains("json") && body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
            r.p.put("_json", json.toString());
        } else {
            form(r.p, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Map<String, String> into, String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (file.find()) {
                r.files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                r.fileNames.put(name.group(1), file.group(1));
            } else {
                r.p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // ---- helpers the routes share ----

    static Failure fail(String msg) {
        return new Failure(0, msg);
    }

    static int newId() {
        return IDS.incrementAndGet();
    }

    static List<JsonObject> store(String kind) {
        return STORE.computeIfAbsent(kind, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    static JsonElement cat(String key) {
        return catalogue.get(key);
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** A page of a list: {total, per_page, current_page, last_page, data}. */
    static JsonObject page(Req r, JsonArray all) {
        int rows = r.i("list_rows", r.i("listRows", 20)), page = Math.max(1, r.i("page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++) data.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.addProperty("per_page", rows);
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (all.size() + rows - 1) / rows));
        o.add("data", data);
        return o;
    }
}
