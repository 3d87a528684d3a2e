// Stand-in for the app's backend server (not available): the blind boxes (a user's box exists once
// the box questionnaire is committed; opening one costs the card's price, a newcomer's first universe box is free) and the lucky egg box
// (each smash costs the box's price and draws a prize by weight, broadcast as msg_type 3 to the users logged in to RTM).
package backend;

import static backend.BackendServer.*;
import static backend.More.*;
import static backend.Routes.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.agora.rtm.RtmClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BoxRoutes {
    /** Card keys the app sends, in the order of the card list (blindbox/get_cardlist). */
    static final List<String> CARD_KEYS = List.of("magic_card", "city_card", "location_card", "perspective_card", "cue_card", "advanced_card");

    static void register() {
        // ---- blind boxes ----
        route("blindbox/blind_box_num", r -> {
            JsonObject me = r.user();
            List<JsonObject> boxes = boxes(me, r.s("gender", "all"), "");
            JsonObject data = obj("blindboxnum", boxes.size(), "is_open_box", opened(me).isEmpty() ? 0 : 1);
            if (!boxes.isEmpty()) data.add("info", box(boxes.get(RANDOM.nextInt(boxes.size()))));
            return data;
        });
        route("blindbox/open_blind_box", r -> {
            JsonObject me = r.user(), owner;
            String prop = r.s("prop", "");
            if ("city_card".equals(prop) || "location_card".equals(prop)) {
                if (r.s("cityname", "").isEmpty()) throw fail("请选择要定位的城市");
                List<JsonObject> boxes = boxes(me, r.s("type", "all"), r.s("cityname", ""));
                if (boxes.isEmpty()) throw fail("该城市暂无盲盒");
                owner = boxes.get(RANDOM.nextInt(boxes.size()));
            } else {
                owner = USERS.get(r.i("blind_id", 0));
                if (owner == null || owner == me) throw fail("暂未有可开启的盒子");
            }
            // A newcomer's first universe box is free (the card offers "新手免费开启" while is_open_box is 0).
            if (!prop.isEmpty() || !opened(me).isEmpty()) charge(me, cardPrice(prop.isEmpty() ? "magic_card" : prop));
            if (!hasOpened(me, owner)) store("opened_boxes").add(obj("id", newId(), "user_id", me.get("id").getAsInt(),
                    "owner_id", owner.get("id").getAsInt(), "from", r.s("from", "normal"), "createtime", now()));
            JsonObject o = profile(owner, me);
            o.addProperty("is_open_box", 1);
            JsonArray list = new JsonArray();
            list.add(o);
            return list;
        });
        route("blindbox/buy_tool_card", r -> {
            charge(r.user(), cardPrice(r.s("buy_key", "")));
            return new Msg("购买成功", null);
        });
        route("blindbox/my_opened_box", r -> {
            JsonObject me = r.user();
            JsonArray list = new JsonArray();
            for (JsonObject o : reversed(store("opened_boxes"))) {
                if (o.get("user_id").getAsInt() != me.get("id").getAsInt() || !USERS.containsKey(o.get("owner_id").getAsInt())) continue;
                list.add(row(profile(USERS.get(o.get("owner_id").getAsInt()), me), o, o.get("owner_id").getAsInt(), 1));
            }
            return page(r, list);
        });
        route("blindbox/opened_my_box", r -> {
            JsonObject me = r.user();
            JsonArray list = new JsonArray();
            for (JsonObject o : reversed(store("opened_boxes"))) {
                JsonObject opener = USERS.get(o.get("user_id").getAsInt());
                if (o.get("owner_id").getAsInt() != me.get("id").getAsInt() || opener == null) continue;
                list.add(row(profile(opener, me), o, opener.get("id").getAsInt(), hasOpened(me, opener) ? 1 : 0));
            }
            return page(r, list);
        });
        // The box is made when the box questionnaire (it carries the resident city) is committed.
        Handler improve = ROUTES.get("user/improve_information");
        route("user/improve_information", r -> {
            Object data = improve.handle(r);
            if (!r.s("resident_city", "").isEmpty()) {
                r.user().addProperty("is_makeblind", 1);
                ((JsonObject) data).getAsJsonObject("userinfo").addProperty("is_makeblind", 1);
            }
            return data;
        });

        // ---- lucky egg box ----
        route("goldenegg/get_gift_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : eggBox(r.s("type", "normal")).getAsJsonArray("gifts")) {
                JsonObject prize = e.getAsJsonObject(), gift = gift(prize.get("gift_id").getAsInt());
                list.add(obj("gift_id", gift.get("id").getAsString(), "gift_name", gift.get("name").getAsString(), "gift_price", gift.get("price").getAsString(),
                        "gift_image", gift.get("image").getAsString(), "gift_thumbimage", gift.get("thumbimage").getAsString(), "gift_max", "1",
                        "gift_surplus", 999, "gift_probability", prize.get("weight").getAsInt()));
            }
            return list;
        });
        route("goldenegg/smashegg", r -> {
            JsonObject me = r.user(), box = eggBox(r.s("type", "normal"));
            charge(me, box.get("price").getAsDouble());
            int total = 0;
            for (JsonElement e : box.getAsJsonArray("gifts")) total += e.getAsJsonObject().get("weight").getAsInt();
            int pick = RANDOM.nextInt(total);
            JsonObject gift = null;
            for (JsonElement e : box.getAsJsonArray("gifts")) {
                pick -= e.getAsJsonObject().get("weight").getAsInt();
                if (pick < 0 && gift == null) gift = gift(e.getAsJsonObject().get("gift_id").getAsInt()).deepCopy();
            }
            gift.addProperty("num", 1);
            store("egg_records").add(obj("id", newId(), "user_id", me.get("id").getAsInt(), "type", r.s("type", "normal"), "gift_id", gift.get("id").getAsInt(),
                    "name", gift.get("name").getAsString(), "gift_price", gift.get("price").getAsString(), "thumbimage", gift.get("thumbimage").getAsString(), "createtime", now()));
            RtmClient.sendFromServer(obj("msg_type", 3, "nickname", me.get("nickname").getAsString(), "gift_name", gift.get("name").getAsString(),
                    "price", (int) gift.get("price").getAsDouble()).toString());
            return gift;
        });
        route("goldenegg/lucky_list", r -> {
            r.user();
            JsonArray list = new JsonArray();
            for (JsonObject o : reversed(store("egg_records"))) {
                JsonObject u = USERS.get(o.get("user_id").getAsInt()), row = o.deepCopy();
                row.addProperty("nickname", u == null ? "" : u.get("nickname").getAsString());
                row.addProperty("avatar", u == null ? "" : u.get("avatar").getAsString());
                list.add(row);
            }
            return page(r, list);
        });
        route("goldenegg/total_list", r -> {
            r.user();
            long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
            Map<Integer, JsonObject> byUser = new LinkedHashMap<>();
            for (JsonObject o : reversed(store("egg_records"))) {
                JsonObject u = USERS.get(o.get("user_id").getAsInt());
                if (o.get("createtime").getAsLong() < today || u == null) continue;
                JsonObject sum = byUser.computeIfAbsent(u.get("id").getAsInt(), id -> obj("user_id", id, "nickname", u.get("nickname").getAsString(),
                        "avatar", u.get("avatar").getAsString(), "total", "0"));
                sum.addProperty("total", String.valueOf((long) (sum.get("total").getAsDouble() + o.get("gift_price").getAsDouble())));
            }
            List<JsonObject> ranked = new ArrayList<>(byUser.values());
            ranked.sort((a, b) -> Double.compare(b.get("total").getAsDouble(), a.get("total").getAsDouble()));
            JsonArray data = new JsonArray();
            ranked.forEach(data::add);
            return obj("data", data);
        });
        route("goldenegg/myrecord", r -> {
            int me = r.user().get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonObject o : reversed(store("egg_records"))) if (o.get("user_id").getAsInt() == me) list.add(o.deepCopy());
            return page(r, list);
        });
    }

    /** Made boxes of other users the viewer has not opened, by gender ("all" for any) and city ("" for any). */
    static List<JsonObject> boxes(JsonObject me, String gender, String city) {
        List<JsonObject> boxes = new ArrayList<>();
        for (JsonObject u : USERS.values()) {
            if (u == me || u.get("is_makeblind").getAsInt() != 1 || hasOpened(me, u)) continue;
            if (!"all".equals(gender) && !gender.isEmpty() && !gender.equals(u.get("gender").getAsString())) continue;
            if (!city.isEmpty() && !(city.equals(u.get("resident_city").getAsString()) || city.equals(u.get("city").getAsString())
                    || city.equals(u.get("position_city").getAsString()))) continue;
            boxes.add(u);
        }
        return boxes;
    }

    /** A box as blind_box_num shows it: its id is its owner's id. */
    static JsonObject box(JsonObject owner) {
        JsonObject o = copy(owner);
        o.remove("token");
        o.addProperty("user_id", owner.get("id").getAsInt());
        return o;
    }

    static List<JsonObject> opened(JsonObject me) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : reversed(store("opened_boxes"))) if (o.get("user_id").getAsInt() == me.get("id").getAsInt()) mine.add(o);
        return mine;
    }

    static boolean hasOpened(JsonObject me, JsonObject owner) {
        for (JsonObject o : opened(me)) if (o.get("owner_id").getAsInt() == owner.get("id").getAsInt()) return true;
        return false;
    }

    /** One row of the opened-box lists: the other user, with the opening's id, time and source. */
    static JsonObject row(JsonObject user, JsonObject opening, int userId, int isOpenBox) {
        user.addProperty("user_id", userId);
        user.addProperty("follow_id", userId);
        user.addProperty("id", opening.get("id").getAsInt());
        user.addProperty("createtime", opening.get("createtime").getAsLong());
        user.addProperty("from", opening.get("from").getAsString());
        user.addProperty("status", 1);
        user.addProperty("is_open_box", isOpenBox);
        return user;
    }

    static double cardPrice(String key) throws Failure {
        int i = CARD_KEYS.indexOf(key);
        if (i < 0) throw fail("道具卡不存在");
        return Double.parseDouble(catalogue.getAsJsonArray("cards").get(i).getAsJsonObject().get("price").getAsString());
    }

    static JsonObject eggBox(String type) throws Failure {
        JsonObject boxes = catalogue.getAsJsonObject("egg_boxes");
        if (!boxes.has(type)) throw fail("盲盒类型不存在");
        return boxes.getAsJsonObject(type);
    }

    static JsonObject gift(int id) {
        for (JsonElement e : catalogue.getAsJsonObject("routes").getAsJsonObject("gift/list").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new IllegalStateException("catalogue egg_boxes names a gift that gift/list lacks: " + id);
    }
}
