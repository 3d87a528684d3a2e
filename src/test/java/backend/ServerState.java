package backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Test-only access to what the backend stand-in holds. The stand-in never takes money (every order
 * stays unpaid), so a test that needs diamonds credits the wallet here, among the tests alone.
 */
public final class ServerState {

    private ServerState() {
    }

    /** Credits a wallet (diamonds, points), as a paid order or received gifts would. */
    public static void credit(int userId, double diamonds, long points) {
        JsonObject u = BackendServer.USERS.get(userId);
        u.addProperty("money", String.format("%.2f", Double.parseDouble(u.get("money").getAsString()) + diamonds));
        u.addProperty("score", String.valueOf(Long.parseLong(u.get("score").getAsString()) + points));
    }

    /** A user as the stand-in holds it (tests read balances and bags from it). */
    public static JsonObject user(int userId) {
        return BackendServer.USERS.get(userId);
    }

    /** What the stand-in holds of one kind (orders, purchases, accounts ...). */
    public static List<JsonObject> stored(String kind) {
        return BackendServer.store(kind);
    }

    /** Lets the next request to a route fail, as a dropped network would; returns the page each request asks for. */
    public static List<String> failNext(String route) {
        BackendServer.Handler real = BackendServer.ROUTES.get(route);
        List<String> pages = new CopyOnWriteArrayList<>();
        BackendServer.route(route, r -> {
            pages.add(r.s("page", ""));
            if (pages.size() == 1) throw BackendServer.fail("网络错误");
            return real.handle(r);
        });
        return pages;
    }

    /** The next request to a route is answered without data, as a server may do for an empty list. */
    public static void noDataNext(String route) {
        BackendServer.Handler real = BackendServer.ROUTES.get(route);
        AtomicBoolean answered = new AtomicBoolean();
        BackendServer.route(route, r -> answered.getAndSet(true) ? real.handle(r) : null);
    }
}
