// Stand-in for the app's backend server (not available): the voice-room endpoints beyond building,
// entering and leaving a room (More.java): type tabs, search, the contribution ranking, the guest
// seat and the seats' heart values, the room blacklist, backgrounds, room emoticons, and what a gift
// given in a room adds (the receiver's charm, the room's heat, the seat's heart value) and the broadcast
// of it (msg_type 1) to the users logged in to RTM.
package backend;

import static backend.BackendServer.*;
import static backend.More.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.agora.rtm.RtmClient;

import java.util.LinkedHashMap;
import java.util.Map;

final class RoomRoutes {
    /** A 1x1 GIF: the image served for the preset emoticons and backgrounds. */
    private static final byte[] PIXEL = java.util.Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7");
    private static final String[] EMOJI_NAMES = {"骰子", "鼓掌", "爱心", "大笑"};
    private static final String[] EMOJI_FILES = {"shaizi.png", "emoji_clap.gif", "emoji_heart.gif", "emoji_laugh.gif"};
    private static final String[] BACKGROUNDS = {"星空", "海边", "花园"};

    static void register() {
        for (String f : EMOJI_FILES) UPLOADS.put(f, PIXEL);
        for (int i = 1; i <= BACKGROUNDS.length; i++) UPLOADS.put("room_bg_" + i + ".gif", PIXEL);

        route("frontindex/room_type_nav", r -> catalogue.getAsJsonObject("routes").get("room/get_room_types"));
        // A keyword matches a live room's name or tag (part of it), its number or its type's name.
        route("frontindex/search_room", r -> {
            r.user();
            String key = r.s("key_words", "").trim();
            JsonArray list = new JsonArray();
            for (JsonObject room : reversed(store("rooms"))) {
                if (room.get("is_live").getAsInt() != 1) continue;
                if (room.get("room_name").getAsString().contains(key) || room.get("room_tag").getAsString().contains(key)
                        || room.get("room_unique_id").getAsString().equals(key) || room.get("room_type_name").getAsString().equals(key)) list.add(room.deepCopy());
            }
            return page(r, list);
        });
        // What was given in the room in the period (day, week, total), by giver (wealth) or receiver (charm), most first.
        route("frontindex/popularity_list", r -> {
            r.user();
            int room = r.i("room_id", 0);
            long since = since(r.s("time", "total"));
            String who = "charm".equals(r.s("type", "wealth")) ? "receive_userid" : "user_id";
            Map<Integer, Double> sums = new LinkedHashMap<>();
            for (JsonObject g : reversed(store("room_gifts"))) {
                if (g.get("id").getAsInt() == room && g.get("createtime").getAsLong() >= since) sums.merge(g.get(who).getAsInt(), g.get("price").getAsDouble(), Double::sum);
            }
            JsonArray list = new JsonArray();
            sums.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue(), a.getValue())).forEach(e -> {
                JsonObject u = USERS.get(e.getKey());
                if (u != null) list.add(obj("user_id", e.getKey(), "avatar", u.get("avatar").getAsString(), "nickname", u.get("nickname").getAsString(),
                        "gender", u.get("gender").getAsInt(), "age", u.get("age").getAsInt(), "total", String.valueOf(e.getValue().longValue())));
            });
            return page(r, list);
        });

        // ---- seats and heart values ----
        route("room/operation_wheat", r -> {
            int me = r.user().get("id").getAsInt(), room = find("rooms", r.i("room_id", 0)).get("id").getAsInt(), wheat = r.i("wheat_num", 1);
            boolean up = "up".equals(r.s("type", ""));
            store("room_wheats").removeIf(w -> w.get("id").getAsInt() == room && w.get("wheat_num").getAsInt() == wheat && (up || w.get("user_id").getAsInt() == me));
            if (up) store("room_wheats").add(obj("id", room, "wheat_num", wheat, "user_id", me));
            return new Msg(up ? "上麦成功" : "下麦成功", null);
        });
        route("room/get_wheat_heart", r -> {
            r.user();
            JsonObject room = find("rooms", r.i("room_id", 0));
            JsonArray list = new JsonArray();
            for (int w = 0; w < 2; w++) {
                list.add(obj("room_id", room.get("id").getAsInt(), "anchor_id", room.get("user_id").getAsInt(), "wheat_num", w, "heart_num", (long) heart(room.get("id").getAsInt(), w).get("heart_num").getAsDouble()));
            }
            return list;
        });
        route("room/clear_heart_rate", r -> {
            JsonObject room = owned(r);
            String wheat = r.s("wheat_num", "all");
            store("wheat_hearts").removeIf(h -> h.get("id").getAsInt() == room.get("id").getAsInt() && ("all".equals(wheat) || wheat.equals(h.get("wheat_num").getAsString())));
            return new Msg("清空成功", null);
        });

        // ---- blacklist: the same event adds a member and, from the blacklist screen, removes them ----
        route("room/manage_room_member", r -> {
            JsonObject room = owned(r);
            int id = room.get("id").getAsInt(), member = r.i("member_id", 0);
            if (!"blacklist".equals(r.s("event", ""))) throw fail("不支持的操作");
            if (!USERS.containsKey(member) || member == room.get("user_id").getAsInt()) throw fail("用户不存在");
            if (store("room_blacklist").removeIf(b -> b.get("id").getAsInt() == id && b.get("user_id").getAsInt() == member)) return new Msg("已移出黑名单", null);
            store("room_blacklist").add(obj("id", id, "user_id", member, "createtime", now()));
            store("room_members").removeIf(m -> m.get("id").getAsInt() == id && m.get("user_id").getAsInt() == member);
            return new Msg("已加入黑名单", null);
        });
        route("room/room_manager", r -> {
            JsonObject room = owned(r);
            JsonArray list = new JsonArray();
            for (JsonObject b : reversed(store("room_blacklist"))) {
                JsonObject u = USERS.get(b.get("user_id").getAsInt());
                if (b.get("id").getAsInt() != room.get("id").getAsInt() || u == null) continue;
                list.add(obj("user_id", u.get("id").getAsInt(), "friend_id", u.get("id").getAsInt(), "room_id", room.get("id").getAsInt(), "avatar", u.get("avatar").getAsString(),
                        "nickname", u.get("nickname").getAsString(), "gender", u.get("gender").getAsInt(), "city", u.get("city").getAsString()));
            }
            return page(r, list);
        });

        // ---- presets ----
        route("room/get_room_background", r -> {
            r.user();
            JsonArray list = new JsonArray();
            for (int i = 0; i < BACKGROUNDS.length; i++) {
                String url = host + "/uploads/room_bg_" + (i + 1) + ".gif";
                list.add(obj("id", i + 1, "name", BACKGROUNDS[i], "background_image", url, "background_image_upload", url, "default_switch", i == 0 ? 1 : 0, "state", 1));
            }
            return obj("list", list);
        });
        route("message/get_emoticons", r -> {
            r.user();
            JsonArray list = new JsonArray();
            for (int i = 0; i < EMOJI_FILES.length; i++) {
                list.add(obj("id", i + 1, "name", EMOJI_NAMES[i], "image", host + "/uploads/" + EMOJI_FILES[i], "state", 1, "createtime", 1700000000));
            }
            return page(r, list);
        });

        // ---- gifts: receive_userid may list several receivers ("12,34,"); the whole price is checked first ----
        Handler give = ROUTES.get("gift/give");
        route("gift/give", r -> {
            JsonObject me = r.user();
            String[] to = r.s("receive_userid", "").split(",");
            double price = giftPrice(r.s("gift_id", "")) * Math.max(1, r.i("gift_num", 1));
            if (price * to.length > Double.parseDouble(me.get("money").getAsString())) throw fail("钻石余额不足，请先去充值");
            JsonObject room = r.i("room_id", 0) == 0 ? null : find("rooms", r.i("room_id", 0));
            Object reply = null;
            for (String id : to) {
                r.p.put("receive_userid", id.trim());
                reply = give.handle(r);
                JsonObject u = USERS.get(Integer.parseInt(id.trim()));
                u.addProperty("charm_exp", String.valueOf((long) (Double.parseDouble(u.get("charm_exp").getAsString()) + price)));
                if (room == null) continue;
                int roomId = room.get("id").getAsInt(), receiver = u.get("id").getAsInt();
                room.addProperty("room_hot", room.get("room_hot").getAsLong() + (long) price);
                int wheat = receiver == room.get("user_id").getAsInt() ? 0 : seatOf(roomId, receiver);
                if (wheat >= 0) {
                    JsonObject h = heart(roomId, wheat);
                    h.addProperty("heart_num", h.get("heart_num").getAsDouble() + price);
                }
                store("room_gifts").add(obj("id", roomId, "user_id", me.get("id").getAsInt(), "receive_userid", receiver, "price", price, "createtime", now()));
            }
            if (room != null) RtmClient.sendFromServer(obj("msg_type", 1, "nickname", me.get("nickname").getAsString(),
                    "gift_name", BoxRoutes.gift(r.i("gift_id", 0)).get("name").getAsString(), "gift_num", r.s("gift_num", "1"), "price", (int) price,
                    "room_id", room.get("id").getAsInt(), "room_unique_id", room.get("room_unique_id").getAsInt(), "room_name", room.get("room_name").getAsString(),
                    "room_image", room.get("room_image").getAsString(), "user_id", room.get("user_id").getAsInt()).toString());
            return reply;
        });
    }

    /** The room in room_id when the caller owns it. */
    static JsonObject owned(Req r) throws Failure {
        int me = r.user().get("id").getAsInt();
        JsonObject room = find("rooms", r.i("room_id", 0));
        if (room.get("user_id").getAsInt() != me) throw fail("无权操作");
        return room;
    }

    /** The seat a user holds in a room (from room/operation_wheat), or -1. */
    static int seatOf(int room, int user) {
        for (JsonObject w : reversed(store("room_wheats"))) if (w.get("id").getAsInt() == room && w.get("user_id").getAsInt() == user) return w.get("wheat_num").getAsInt();
        return -1;
    }

    /** A seat's heart value row, made at 0 when missing. */
    static synchronized JsonObject heart(int room, int wheat) {
        for (JsonObject h : reversed(store("wheat_hearts"))) if (h.get("id").getAsInt() == room && h.get("wheat_num").getAsInt() == wheat) return h;
        JsonObject h = obj("id", room, "wheat_num", wheat, "heart_num", 0);
        store("wheat_hearts").add(h);
        return h;
    }

    static double giftPrice(String id) {
        for (JsonElement e : catalogue.getAsJsonObject("routes").getAsJsonObject("gift/list").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return Double.parseDouble(e.getAsJsonObject().get("price").getAsString());
        }
        return 0;
    }

    /** Start of the period in seconds: today, this week (from Monday) or all time. */
    static long since(String time) {
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now();
        if ("day".equals(time)) return now.toLocalDate().atStartOfDay(now.getZone()).toEpochSecond();
        if ("week".equals(time)) return now.toLocalDate().with(java.time.DayOfWeek.MONDAY).atStartOfDay(now.getZone()).toEpochSecond();
        return 0;
    }
}
