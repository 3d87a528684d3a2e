// Stand-in for the app's backend server (not available): profiles as the viewer sees them (album
// unlocked or not, box opened or not, the id that opens the box), follow rows and the user search.
package backend;

import static backend.BackendServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ProfileRoutes {
    static void register() {
        Handler userinfo = ROUTES.get("user/get_userinfo");
        route("user/get_userinfo", r -> seen((JsonObject) userinfo.handle(r), r.user()));
        for (String path : new String[]{"user/follows", "user/fans"}) {
            Handler list = ROUTES.get(path);
            route(path, r -> rows((JsonObject) list.handle(r), r.user()));
        }
        // A search that finds nobody is refused with the server's message.
        Handler search = ROUTES.get("message/search_user");
        route("message/search_user", r -> {
            JsonObject page = rows((JsonObject) search.handle(r), r.user());
            if (page.getAsJsonArray("data").size() == 0) throw fail("未找到该用户");
            return page;
        });
    }

    /** Adds what depends on the viewer: the album unlocked (bought, or one's own), the box opened, and the box id (the owner's id). */
    static JsonObject seen(JsonObject o, JsonObject viewer) {
        int id = o.get("id").getAsInt(), me = viewer.get("id").getAsInt();
        boolean unlocked = id == me;
        synchronized (store("unlocks")) {
            for (JsonObject u : store("unlocks")) unlocked |= u.get("owner_id").getAsInt() == id && u.get("user_id").getAsInt() == me;
        }
        o.addProperty("is_unlock_photo", unlocked ? 1 : 0);
        if (id != me && USERS.containsKey(id)) o.addProperty("is_open_box", BoxRoutes.hasOpened(viewer, USERS.get(id)) ? 1 : 0);
        o.addProperty("blindbox_id", o.get("is_makeblind").getAsInt() == 1 ? String.valueOf(id) : "0");
        return o;
    }

    /** The rows of a page of users, as the viewer sees them; follow_id is the row's user (whom a follow list opens), status 1 a live row. */
    static JsonObject rows(JsonObject page, JsonObject viewer) {
        for (JsonElement e : page.getAsJsonArray("data")) {
            JsonObject row = seen(e.getAsJsonObject(), viewer);
            row.addProperty("follow_id", row.get("id").getAsInt());
            row.addProperty("status", 1);
        }
        return page;
    }
}
