// Stand-in for the app's backend server (not available): helpers of the dynamics and activities
// routes in More.java (gender filter, recommended order, comment counts) and the banners' addresses.
// activity/get_theme, common/get_tags and common/report_reason are catalogue data.
package backend;

import static backend.BackendServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class DynamicRoutes {
    static void register() {
        // A banner's address is the page of the article it names (catalogue banner_url = article type).
        route("frontindex/get_banner", r -> {
            JsonObject page = cat("routes").getAsJsonObject().getAsJsonObject("frontindex/get_banner").deepCopy();
            for (JsonElement e : page.getAsJsonArray("data")) {
                JsonObject b = e.getAsJsonObject();
                if (!b.get("banner_url").getAsString().startsWith("http")) b.addProperty("banner_url", host + "/article/" + b.get("banner_url").getAsString());
            }
            return page;
        });
    }

    /** gender 0 or 1 keeps the posts of authors of that gender; 2 or none keeps all. */
    static boolean gender(Req r, JsonObject post) {
        String g = r.s("gender", "2");
        JsonObject author = USERS.get(post.get("user_id").getAsInt());
        return !("0".equals(g) || "1".equals(g)) || author != null && g.equals(author.get("gender").getAsString());
    }

    /** Recommended order: most liked first, newest first among equals (the list comes newest first). */
    static JsonArray byLikes(JsonArray list) {
        List<JsonElement> items = new ArrayList<>();
        list.forEach(items::add);
        items.sort((a, b) -> b.getAsJsonObject().get("likes").getAsInt() - a.getAsJsonObject().get("likes").getAsInt());
        JsonArray sorted = new JsonArray();
        items.forEach(sorted::add);
        return sorted;
    }

    /** A comment's like and reply counts. */
    static void counts(JsonObject comment) {
        int id = comment.get("id").getAsInt(), likes = 0, replies = 0;
        synchronized (store("likes")) {
            for (JsonObject l : store("likes")) if (l.get("bbs_id").getAsInt() == id) likes++;
        }
        synchronized (store("comments")) {
            for (JsonObject c : store("comments")) if (c.get("parend_id").getAsInt() == id) replies++;
        }
        comment.addProperty("likes_num", likes);
        comment.addProperty("comments_num", replies);
    }
}
