// Stand-in for the app's backend server (not available): wallet history, VIP, matchmaker, invite,
// guild and dress-up store endpoints. Orders are never paid here, so levels only change by purchase on a real server.
package backend;

import static backend.BackendServer.*;
import static backend.More.*;
import static backend.Routes.profile;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class WalletRoutes {
    static void register() {
        route("payment/diamonds_inout_details", r -> history(r, "diamond_log"));
        route("user/score_inout_details", r -> history(r, "score_log"));
        route("vip/check_vip_info", r -> {
            JsonObject u = USERS.get(r.i("user_id", r.user().get("id").getAsInt()));
            if (u == null) throw fail("用户不存在");
            return obj("nickname", u.get("nickname").getAsString(), "avatar", u.get("avatar").getAsString(),
                    "vip_level", u.get("vip_level").getAsInt(), "end_time", u.has("vip_end_time") ? u.get("vip_end_time").getAsLong() : 0);
        });
        route("match/check_match_info", r -> {
            JsonObject me = r.user(), o = profile(me, me);
            o.addProperty("team_people_num", invited(me).size());
            o.addProperty("invitation_income", 0);
            return o;
        });
        route("invite/myinvite", r -> {
            JsonObject me = r.user();
            return obj("invite_scorenum", 0, "member_num", invited(me).size(), "rule", "邀请好友注册，好友充值你得提成",
                    "invite_url", host + "/invite/" + me.get("unique_id").getAsString());
        });
        route("invite/myinvite_member", r -> page(r, invited(r.user())));
        // ---- guilds: a user is in at most one guild (guild_id 0: none) ----
        route("guild/lists", r -> {
            String q = r.s("searchvalue", "");
            JsonArray list = new JsonArray();
            for (JsonElement g : cat("guilds").getAsJsonArray()) {
                JsonObject o = g.getAsJsonObject();
                if (q.isEmpty() || o.get("guild_name").getAsString().contains(q) || o.get("unique_id").getAsString().equals(q)) list.add(o.deepCopy());
            }
            return page(r, list);
        });
        route("guild/join", r -> {
            JsonObject me = r.user();
            if (guild(r.i("id", 0)) == null) throw fail("公会不存在");
            if (me.get("guild_id").getAsInt() != 0) throw fail("你已加入公会");
            me.addProperty("guild_id", r.i("id", 0));
            return new Msg("加入成功", null);
        });
        route("guild/my_guild_member", r -> {
            JsonObject g = guild(r.user().get("guild_id").getAsInt());
            if (g == null) throw fail("你还没有加入公会");
            return obj("is_build_roonm", 0, "guild_leader", g.deepCopy(), "room_total_flow", "0",
                    "room_today_member_flow", 0, "room_week_member_flow", 0, "room_month_member_flow", 0);
        });
        route("guild/logout", r -> {
            JsonObject me = r.user();
            if (me.get("guild_id").getAsInt() == 0) throw fail("你还没有加入公会");
            me.addProperty("guild_id", 0);
            return new Msg("已退出公会", null);
        });
        // ---- dress-up store: head = prop_type 1, car = prop_type 2 ----
        route("Propstore/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : catalogue().getAsJsonObject("routes").getAsJsonObject("Propstore/list").getAsJsonArray("data")) {
                if (propType(r.s("type", "")) == 0 || e.getAsJsonObject().get("prop_type").getAsInt() == propType(r.s("type", ""))) list.add(e);
            }
            return page(r, list);
        });
        route("Propstore/use_prop", r -> {
            JsonObject me = r.user(), used = null;
            for (JsonObject p : store("purchases")) {
                if (p.get("user_id").getAsInt() == me.get("id").getAsInt() && p.get("id").getAsString().equals(r.s("mypurchased_id", ""))) used = p;
            }
            if (used == null) throw fail("道具不存在");
            if (used.get("endtime").getAsLong() < now()) throw fail("道具已过期");
            for (JsonObject p : store("purchases")) {
                if (p.get("user_id").getAsInt() == me.get("id").getAsInt() && p.get("prop_type").getAsInt() == used.get("prop_type").getAsInt()) p.addProperty("status", 0);
            }
            used.addProperty("status", 1);
            me.add(used.get("prop_type").getAsInt() == 1 ? "header_prop" : "car_prop", obj("prop_image", used.get("prop_image").getAsString()));
            return new Msg("使用成功", null);
        });
    }

    /** Adds a wallet record (mode 1 in, 2 out; type as the app's history list names it). */
    static void log(String kind, JsonObject user, int mode, double price, int type) {
        store(kind).add(obj("user_id", user.get("id").getAsInt(), "record_mode", mode, "record_price", String.format("%.2f", price), "record_type", type, "createtime", now()));
    }

    static JsonObject history(Req r, String kind) throws Failure {
        int me = r.user().get("id").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonObject o : reversed(store(kind))) if (o.get("user_id").getAsInt() == me) list.add(o.deepCopy());
        return page(r, list);
    }

    /** The users who registered with my invitation (invite_user_id). */
    static JsonArray invited(JsonObject me) {
        JsonArray list = new JsonArray();
        for (JsonObject u : USERS.values()) {
            if (u.has("invite_user_id") && u.get("invite_user_id").getAsInt() == me.get("id").getAsInt()) list.add(profile(u, me));
        }
        return list;
    }

    static JsonObject guild(int id) {
        for (JsonElement g : cat("guilds").getAsJsonArray()) if (g.getAsJsonObject().get("id").getAsInt() == id) return g.getAsJsonObject();
        return null;
    }

    static int propType(String type) {
        return "head".equals(type) ? 1 : "car".equals(type) ? 2 : 0;
    }
}
