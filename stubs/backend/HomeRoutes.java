// Stand-in for the app's backend server (not available): the "my page" counters, the notices (system
// notices and the wallet's income/expense records), the public list of banned accounts and greetings.
package backend;

import static backend.BackendServer.*;
import static backend.More.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeRoutes {
    static void register() {
        Handler center = ROUTES.get("user/usercenter");
        route("user/usercenter", r -> {
            JsonObject data = (JsonObject) center.handle(r), me = r.user();
            int id = me.get("id").getAsInt(), openedMy = 0, myOpened = 0;
            synchronized (store("opened_boxes")) {
                for (JsonObject o : store("opened_boxes")) {
                    if (o.get("owner_id").getAsInt() == id) openedMy++;
                    if (o.get("user_id").getAsInt() == id) myOpened++;
                }
            }
            JsonObject guild = WalletRoutes.guild(me.get("guild_id").getAsInt());
            data.addProperty("opened_my", openedMy);
            data.addProperty("my_opened", myOpened);
            data.addProperty("is_guild_leader", guild != null && guild.has("user_id") && guild.get("user_id").getAsInt() == id ? 1 : 0);
            return data;
        });
        // type "0": the site's notices and the user's own; any other type: the wallet's records.
        route("message/system_message", r -> {
            int me = r.user().get("id").getAsInt();
            JsonArray list = new JsonArray();
            if ("0".equals(r.s("type", "0"))) {
                for (JsonObject n : reversed(store("notices"))) if (n.get("user_id").getAsInt() == me) list.add(n.deepCopy());
                for (JsonElement n : cat("system_notices").getAsJsonArray()) list.add(n.deepCopy());
            } else {
                for (String kind : new String[]{"diamond_log", "score_log"}) {
                    for (JsonObject o : reversed(store(kind))) {
                        if (o.get("user_id").getAsInt() != me) continue;
                        list.add(obj("title", kind.startsWith("diamond") ? "钻石变动" : "积分变动", "createtime", o.get("createtime").getAsLong(),
                                "content", (o.get("record_mode").getAsInt() == 1 ? "收入 " : "支出 ") + o.get("record_price").getAsString() + (kind.startsWith("diamond") ? " 钻石" : " 积分")));
                    }
                }
            }
            return page(r, list);
        });
        route("frontindex/get_member_blacklist", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject u : USERS.values()) {
                if (u.get("is_forbid").getAsInt() == 1) list.add(obj("nickname", u.get("nickname").getAsString(), "unique_id", u.get("unique_id").getAsInt(),
                        "forbidtime", u.has("forbidtime") ? u.get("forbidtime").getAsString() : "永久"));
            }
            list.addAll(cat("member_blacklist").getAsJsonArray().deepCopy());
            return list;
        });
        // The server greets each named IM account on the user's behalf; the stand-in records the greetings.
        route("message/sayhello_to_users_huanxin", r -> {
            JsonObject me = r.user();
            int n = 0;
            for (String name : r.s("easemob_usernames", "").split(",")) {
                for (JsonObject u : USERS.values()) {
                    if (u != me && !name.isEmpty() && name.equals(u.get("easemob_username").getAsString())) {
                        store("greetings").add(obj("user_id", me.get("id").getAsInt(), "to_user_id", u.get("id").getAsInt(), "createtime", now()));
                        n++;
                    }
                }
            }
            if (n == 0) throw fail("请选择打招呼的用户");
            return new Msg("打招呼成功", null);
        });
    }
}
