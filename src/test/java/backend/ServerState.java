package backend;

import com.google.gson.JsonObject;

import java.util.List;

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
}
