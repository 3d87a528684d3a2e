// Stand-in for the app's backend server (not available): endpoints beyond the start and sign-in,
// answered from what the app sent (posts, comments, likes, follows, photos, rooms, orders, purchases).
package backend;

import static backend.BackendServer.*;
import static backend.Routes.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class More {
    static void register() {
        // ---- account ----
        route("user/phone", r -> changePhone(r.user(), r.s("phone", ""), r.s("code", ""), r.s("preCode", "")));
        route("user/changemobile", r -> changePhone(r.user(), r.s("newmobile", ""), r.s("newcaptcha", ""), r.s("oldcaptcha", "")));
        route("user/cancel", r -> {
            JsonObject me = r.user();
            USERS.remove(me.get("id").getAsInt());
            TOKENS.values().removeIf(id -> id == me.get("id").getAsInt());
            return null;
        });
        // What LogoutActivity ("cancel the account") posts: the app names no cancel endpoint, so this
        // answers it as its name says (a signed-in check with a message) and deletes nothing.
        route("user/getUserInfo", r -> {
            r.user();
            return null;
        });
        route("user/usercenter", r -> profile(r.user(), r.user()));
        route("user/follow", r -> {
            JsonObject me = r.user();
            int other = r.i("id", 0);
            if (!USERS.containsKey(other) || other == me.get("id").getAsInt()) throw fail("用户不存在");
            boolean removed = store("follows").removeIf(f -> f.get("user_id").getAsInt() == me.get("id").getAsInt() && f.get("follow_id").getAsInt() == other);
            if (!removed) store("follows").add(obj("user_id", me.get("id").getAsInt(), "follow_id", other, "createtime", now()));
            return new Msg(removed ? "取消关注成功" : "关注成功", null);
        });
        route("user/follow_status", r -> {
            int me = r.user().get("id").getAsInt(), other = r.i("other_userid", 0);
            boolean a = follows(me, other), b = follows(other, me);
            return obj("is_follow", a ? 1 : 0, "is_friend", a && b ? 1 : 0);
        });
        route("user/follows", r -> users(r, true));
        route("user/fans", r -> users(r, false));
        route("message/search_user", r -> {
            JsonObject me = r.user();
            String key = r.s("key_words", "");
            JsonArray found = new JsonArray();
            for (JsonObject u : USERS.values()) {
                if (u != me && (u.get("nickname").getAsString().contains(key) || String.valueOf(u.get("unique_id")).equals(key))) found.add(profile(u, me));
            }
            return page(r, found);
        });
        route("message/recommend_user_list", r -> {
            JsonObject me = r.user();
            JsonArray list = new JsonArray();
            for (JsonObject u : USERS.values()) if (u != me && !u.get("nickname").getAsString().isEmpty()) list.add(profile(u, me));
            return list;
        });
        route("common/report_commit", r -> {
            if (r.s("reason", "").isEmpty()) throw fail("请选择举报原因");
            JsonObject report = obj("id", newId(), "user_id", r.user().get("id").getAsInt(), "createtime", now());
            for (String k : new String[]{"type", "relationid", "reason", "describe", "image"}) report.addProperty(k, r.s(k, ""));
            store("reports").add(report);
            return new Msg("举报成功", null);
        });

        // ---- uploads and photos ----
        route("common/qcloudUpload", r -> {
            r.user();
            if (r.files.isEmpty()) throw fail("没有文件被上传");
            String field = r.files.keySet().iterator().next();
            String name = newId() + "-" + r.fileNames.get(field).replaceAll("[^\\w.-]", "_");
            UPLOADS.put(name, r.files.get(field));
            String url = host + "/uploads/" + name;
            return obj("url", url, "fullurl", url);
        });
        route("user/person_videoimg", r -> {
            JsonObject me = r.user();
            for (String path : r.s("file_path", r.s("personal_photos", "")).split(",")) {
                if (!path.isEmpty()) store("photos").add(obj("id", newId(), "user_id", me.get("id").getAsInt(), "file_path_image", path,
                        "type", r.s("file_type", "image"), "security", r.i("security", 0), "is_authentication", r.i("personal_photos", 0), "state", 1, "createtime", now()));
            }
            // personal_photos 1: the photo that passed the face check, so the user now reads verified
            if (r.i("personal_photos", 0) == 1) me.addProperty("is_verify_video", 1);
            return photos(r, me.get("id").getAsInt(), me);
        });
        route("user/get_videoimg", r -> {
            JsonObject me = r.user();
            return photos(r, r.i("be_user_id", me.get("id").getAsInt()), me);
        });
        route("user/del_videoimg", r -> {
            int me = r.user().get("id").getAsInt(), id = r.i("id", 0);
            if (!store("photos").removeIf(p -> p.get("id").getAsInt() == id && p.get("user_id").getAsInt() == me)) throw fail("照片不存在");
            return null;
        });
        route("userattr/person_set_photo", r -> {
            JsonObject me = r.user();
            me.addProperty("photo_lock", "1".equals(r.s("is_lock", "2")) ? 1 : 0);
            me.addProperty("photo_price", r.s("price", "0"));
            return null;
        });
        route("userattr/buy_photo_lock", r -> {
            JsonObject me = r.user(), owner = USERS.get(r.i("buy_user_id", 0));
            if (owner == null) throw fail("用户不存在");
            charge(me, Double.parseDouble(owner.get("photo_price").getAsString()));
            store("unlocks").add(obj("user_id", me.get("id").getAsInt(), "owner_id", owner.get("id").getAsInt()));
            return null;
        });

        // ---- posts (bbs) ----
        route("bbs/add", r -> {
            JsonObject me = r.user();
            if (r.s("content", "").isEmpty() && r.s("images", "").isEmpty()) throw fail("内容不能为空");
            JsonObject post = obj("id", newId(), "user_id", me.get("id").getAsInt(), "likes", 0, "comments", 0, "views", 0,
                    "createtime", now(), "state", 1, "sort", 0, "is_hidden", 0, "is_recommend", 0, "is_verify", 1, "viewswitch", 1);
            for (String k : new String[]{"content", "images", "cover", "address", "latitude", "longitude"}) post.addProperty(k, r.s(k, ""));
            post.addProperty("type", r.s("type", "bbs")); // a post sent without a type is a plain dynamic
            post.addProperty("openswitch", r.i("openswitch", 1));
            store("bbs").add(post);
            return null;
        });
        route("bbs/list", r -> {
            JsonObject me = r.user();
            JsonArray list = new JsonArray();
            String type = r.s("type", "");
            for (JsonObject post : reversed(store("bbs"))) if ((type.isEmpty() || type.equals(post.get("type").getAsString())) && DynamicRoutes.gender(r, post)) list.add(post(post, me));
            return page(r, "recommend".equals(r.s("sort", "")) ? DynamicRoutes.byLikes(list) : list);
        });
        route("bbs/posts", r -> {
            if ("activity".equals(r.s("type", ""))) return ROUTES.get("activity/posts").handle(r); // my activities, as My page asks
            JsonObject me = r.user();
            int user = r.i("user_id", me.get("id").getAsInt());
            JsonArray list = new JsonArray();
            for (JsonObject post : reversed(store("bbs"))) if (post.get("user_id").getAsInt() == user && (r.s("type", "").isEmpty() || r.s("type", "").equals(post.get("type").getAsString()))) list.add(post(post, me));
            return page(r, list);
        });
        route("bbs/detail", r -> {
            JsonObject me = r.user(), post = find("bbs", r.i("id", 0));
            JsonObject info = post(post, me);
            info.add("user", profile(USERS.get(post.get("user_id").getAsInt()), me));
            return obj("info", info);
        });
        route("bbs/like", r -> {
            int me = r.user().get("id").getAsInt(), id = r.i("id", 0);
            find("bbscomment".equals(r.s("type", "")) ? "comments" : "bbs", id);
            boolean removed = store("likes").removeIf(l -> l.get("user_id").getAsInt() == me && l.get("bbs_id").getAsInt() == id);
            if (!removed) store("likes").add(obj("user_id", me, "bbs_id", id));
            return new Msg(removed ? "取消点赞" : "点赞成功", null);
        });
        route("bbs/comment", r -> {
            boolean reply = "bbscomment".equals(r.s("type", ""));
            JsonObject me = r.user(), post = find(reply ? "comments" : "bbs", r.i("id", 0));
            if (r.s("content", "").isEmpty()) throw fail("评论内容不能为空");
            JsonObject c = obj("id", newId(), "bbs_id", reply ? post.get("bbs_id").getAsInt() : post.get("id").getAsInt(), "user_id", me.get("id").getAsInt(), "createtime", now(),
                    "parend_id", reply ? post.get("id").getAsInt() : 0, "to_user_id", post.get("user_id").getAsInt(), "comment_level", reply ? 2 : 1, "likes_num", 0, "comments_num", 0, "state", 1, "status", 1, "verifyswitch", 1);
            for (String k : new String[]{"content", "address", "latitude", "longitude"}) c.addProperty(k, r.s(k, ""));
            store("comments").add(c);
            return new Msg("评论成功", null);
        });
        route("bbs/comments", r -> {
            JsonObject me = r.user();
            int id = r.i("id", 0);
            JsonArray list = new JsonArray();
            for (JsonObject c : reversed(store("comments"))) {
                if ("bbscomment".equals(r.s("type", "")) ? c.get("parend_id").getAsInt() != id : c.get("bbs_id").getAsInt() != id || c.get("parend_id").getAsInt() != 0) continue;
                JsonObject o = c.deepCopy(), u = USERS.get(c.get("user_id").getAsInt());
                o.addProperty("nickname", u == null ? "" : u.get("nickname").getAsString());
                o.addProperty("avatar", u == null ? "" : u.get("avatar").getAsString());
                o.addProperty("gender", u == null ? 0 : u.get("gender").getAsInt());
                o.addProperty("time_str", "刚刚");
                DynamicRoutes.counts(o);
                list.add(o);
            }
            return page(r, list);
        });
        route("bbs/del_con", r -> {
            int me = r.user().get("id").getAsInt();
            if ("comment".equals(r.s("type", ""))) {
                JsonObject c = find("comments", r.i("id", 0));
                if (c.get("user_id").getAsInt() != me && find("bbs", c.get("bbs_id").getAsInt()).get("user_id").getAsInt() != me) throw fail("只能删除自己动态下的评论");
                store("comments").removeIf(o -> o == c || o.get("parend_id").getAsInt() == c.get("id").getAsInt());
                return new Msg("删除成功", null);
            }
            JsonObject post = find("bbs", r.i("id", 0));
            if (post.get("user_id").getAsInt() != me) throw fail("只能删除自己的动态");
            store("bbs").remove(post);
            return new Msg("删除成功", null);
        });

        // ---- activities (dates the users post) ----
        route("activity/add", r -> {
            JsonObject me = r.user();
            if (r.s("act_theme", "").isEmpty()) throw fail("请选择活动主题");
            JsonObject act = obj("id", newId(), "user_id", me.get("id").getAsInt(), "createtime", now(), "state", 1, "sort", 0, "is_hidden", 0, "is_recommend", 0, "is_verify", 1);
            for (String k : new String[]{"act_images", "act_other", "act_theme", "act_time", "lat", "lng"}) act.addProperty(k, r.s(k, ""));
            act.addProperty("images", r.s("act_images", ""));
            act.addProperty("content", r.s("act_theme", "")); // what a post has, for my activities listed as posts
            act.addProperty("address", "");
            act.addProperty("openswitch", 1);
            store("activities").add(act);
            return new Msg("发布成功", null);
        });
        route("activity/list", r -> {
            JsonObject me = r.user();
            int user = r.i("user_id", 0);
            JsonArray list = new JsonArray();
            for (JsonObject act : reversed(store("activities"))) if ((user == 0 || act.get("user_id").getAsInt() == user) && DynamicRoutes.gender(r, act)) list.add(post(act, me, "activities"));
            return page(r, list);
        });
        route("activity/posts", r -> {
            r.p.putIfAbsent("user_id", r.user().get("id").getAsString());
            return ROUTES.get("activity/list").handle(r);
        });
        route("activity/detail", r -> post(find("activities", r.i("id", 0)), r.user(), "activities"));
        route("activity/like", r -> {
            int me = r.user().get("id").getAsInt(), id = find("activities", r.i("id", 0)).get("id").getAsInt();
            boolean removed = store("likes").removeIf(l -> l.get("user_id").getAsInt() == me && l.get("bbs_id").getAsInt() == id);
            if (!removed) store("likes").add(obj("user_id", me, "bbs_id", id));
            return new Msg(removed ? "取消点赞" : "点赞成功", null);
        });
        route("activity/del_con", r -> {
            JsonObject act = find("activities", r.i("id", 0));
            if (act.get("user_id").getAsInt() != r.user().get("id").getAsInt()) throw fail("只能删除自己的活动");
            store("activities").remove(act);
            return new Msg("删除成功", null);
        });
        route("message/system_message", r -> {
            int me = r.user().get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonObject n : reversed(store("notices"))) if (n.get("user_id").getAsInt() == me) list.add(n.deepCopy());
            return page(r, list);
        });

        // ---- money: orders stay unpaid; a purchase above the balance fails ----
        route("payment/interface", r -> {
            JsonObject me = r.user();
            if (r.s("amount", "").isEmpty() || r.s("type", "").isEmpty() || r.s("act", "").isEmpty()) throw fail("请选择金额和支付方式");
            if ("match".equals(r.s("act", "")) && r.i("vip_level", 0) <= me.get("matchmaker_level").getAsInt()) throw fail("只能购买更高等级的红娘");
            int id = newId();
            JsonObject order = obj("id", id, "user_id", me.get("id").getAsInt(), "status", "unpaid", "createtime", now());
            for (String k : new String[]{"act", "amount", "type", "vip_level"}) order.addProperty(k, r.s(k, ""));
            store("orders").add(order);
            String info = "order_id=" + id + "&amount=" + r.s("amount", "") + "&type=" + r.s("type", "");
            // An app payment (alipay_app) is answered with the order string, a web payment with its page.
            return r.s("type", "").endsWith("_app") ? info : obj("data", info, "pay_url", host + "/pay/" + id, "status", "unpaid");
        });
        route("Propstore/buy_prop", r -> {
            JsonObject me = r.user(), prop = null;
            for (JsonElement e : catalogue.getAsJsonObject("routes").getAsJsonObject("Propstore/list").getAsJsonArray("data")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.s("prop_id", ""))) prop = e.getAsJsonObject();
            }
            if (prop == null) throw fail("道具不存在");
            if (prop.get("get_method").getAsInt() != 0) throw fail("活动专属道具，不能购买");
            int days = r.i("days", 0), to = "send".equals(r.s("type", "")) ? r.i("receive_userid", 0) : me.get("id").getAsInt();
            if (days <= 0 || !USERS.containsKey(to)) throw fail("参数错误");
            double price = Double.parseDouble(prop.get("prop_price").getAsString()) * days;
            charge(me, price);
            WalletRoutes.log("diamond_log", me, 2, price, 5);
            JsonObject bought = prop.deepCopy();
            bought.addProperty("prop_id", prop.get("id").getAsInt());
            bought.addProperty("id", newId());
            bought.addProperty("user_id", to);
            bought.addProperty("days", days);
            bought.addProperty("buy_price", String.valueOf(price));
            bought.addProperty("status", 0);
            bought.addProperty("starttime", now());
            bought.addProperty("endtime", now() + days * 86400L);
            store("purchases").add(bought);
            return new Msg("购买成功", null);
        });
        route("user/my_purchased", r -> {
            int me = r.user().get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonObject p : reversed(store("purchases"))) if (p.get("user_id").getAsInt() == me && p.get("prop_type").getAsInt() == WalletRoutes.propType(r.s("type", ""))) list.add(p.deepCopy());
            if ("gift".equals(r.s("type", ""))) for (JsonObject g : reversed(store("gifts"))) {
                if (g.get("receive_userid").getAsInt() != me) continue;
                for (JsonElement e : catalogue.getAsJsonObject("routes").getAsJsonObject("gift/list").getAsJsonArray("data")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("gift_num", g.get("gift_num").getAsInt());
                    if (o.get("id").getAsInt() == g.get("gift_id").getAsInt()) list.add(o);
                }
            }
            return page(r, list);
        });
        route("blindbox/buy_tool_card", r -> {
            JsonObject me = r.user();
            charge(me, Double.parseDouble(card(r.s("buy_key", "")).get("price").getAsString()));
            return new Msg("购买成功", null);
        });
        route("blindbox/open_blind_box", r -> {
            JsonObject me = r.user();
            charge(me, Double.parseDouble(card(r.s("prop", "")).get("price").getAsString()));
            JsonArray found = new JsonArray();
            for (JsonObject u : USERS.values()) {
                boolean gender = r.s("type", "").isEmpty() || "2".equals(r.s("type", "")) || r.s("type", "").equals(u.get("gender").getAsString());
                if (u != me && gender && !u.get("nickname").getAsString().isEmpty()) found.add(profile(u, me));
            }
            if (found.size() == 0) throw fail("暂时没有可以匹配的用户");
            return found;
        });
        route("gift/give", r -> {
            JsonObject me = r.user(), gift = null, to = USERS.get(r.i("receive_userid", 0));
            for (JsonElement e : catalogue.getAsJsonObject("routes").getAsJsonObject("gift/list").getAsJsonArray("data")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.s("gift_id", ""))) gift = e.getAsJsonObject();
            }
            if (gift == null || to == null) throw fail("礼物或用户不存在");
            double price = Double.parseDouble(gift.get("price").getAsString()) * Math.max(1, r.i("gift_num", 1));
            charge(me, price);
            WalletRoutes.log("diamond_log", me, 2, price, 3);
            WalletRoutes.log("score_log", to, 1, price, 6);
            to.addProperty("score", String.valueOf((long) (Double.parseDouble(to.get("score").getAsString()) + price)));
            store("gifts").add(obj("user_id", me.get("id").getAsInt(), "receive_userid", to.get("id").getAsInt(), "gift_id", gift.get("id").getAsInt(), "gift_num", r.i("gift_num", 1)));
            return new Msg("赠送成功", null);
        });
        route("user/score_to_diamonds", r -> {
            JsonObject me = r.user();
            long score = Long.parseLong(me.get("score").getAsString()), num = r.i("score_num", 0);
            if (num < 10 || num > score) throw fail("最少兑换10积分，且不能超过积分余额");
            me.addProperty("score", String.valueOf(score - num));
            me.addProperty("money", String.format("%.2f", Double.parseDouble(me.get("money").getAsString()) + num)); // a point gives a diamond, as the screen says
            WalletRoutes.log("score_log", me, 2, num, 2);
            WalletRoutes.log("diamond_log", me, 1, num, 2);
            return new Msg("兑换成功", null);
        });

        route("user/withdrawal_account", r -> {
            JsonObject me = r.user();
            if (r.s("account", "").isEmpty() || r.s("name", "").isEmpty()) throw fail("请填写完整的账户信息");
            store("accounts").removeIf(a -> a.get("user_id").getAsInt() == me.get("id").getAsInt());
            store("accounts").add(obj("id", newId(), "user_id", me.get("id").getAsInt(), "acctount", r.s("account", ""), "name", r.s("name", ""),
                    "type", r.s("type", "alipay"), "state", 1, "createtime", now()));
            return new Msg("绑定成功", null);
        });
        route("user/get_withdrawal_account", r -> {
            int me = r.user().get("id").getAsInt();
            for (JsonObject a : store("accounts")) if (a.get("user_id").getAsInt() == me) return a.deepCopy();
            return null;
        });
        route("user/apply_score_cash", r -> {
            JsonObject me = r.user();
            long score = Long.parseLong(me.get("score").getAsString()), num = r.i("score_num", 0);
            if (store("accounts").stream().noneMatch(a -> a.get("user_id").getAsInt() == me.get("id").getAsInt())) throw fail("请先绑定提现账户");
            if (num <= 0 || num > score) throw fail("积分不足");
            me.addProperty("score", String.valueOf(score - num));
            WalletRoutes.log("score_log", me, 2, num, 7);
            store("withdrawals").add(obj("id", newId(), "user_id", me.get("id").getAsInt(), "score_num", num, "status", "pending", "createtime", now()));
            return new Msg("提现申请已提交", null);
        });

        // ---- rooms ----
        route("room/build_room", r -> {
            JsonObject me = r.user();
            for (JsonObject room : store("rooms")) if (room.get("user_id").getAsInt() == me.get("id").getAsInt()) throw fail("您已创建过房间");
            int id = newId();
            JsonObject room = obj("id", id, "user_id", me.get("id").getAsInt(), "room_unique_id", 200000 + id, "room_password", 0,
                    "room_screen_information", 0, "room_notice", "", "room_boss_wheat", 0, "guild_id", 0, "is_ban", 0, "is_guild", 0,
                    "is_live", 0, "is_lianmai", 0, "state", 1, "room_hot", 0, "room_heart_rate", 0, "room_amount", "0", "createtime", now(),
                    "room_background_id", 0, "background_image", "", "room_background_url", "", "type_ico", "");
            for (String k : new String[]{"room_name", "room_image", "room_tag", "room_type_id"}) room.addProperty(k, r.s(k, ""));
            room.addProperty("room_type_name", roomType(r.s("room_type_id", "")));
            store("rooms").add(room);
            return room.deepCopy();
        });
        route("room/get_roominfo", r -> {
            r.user();
            return find("rooms", r.i("room_id", 0)).deepCopy();
        });
        route("room/room_exists", r -> {
            int me = r.user().get("id").getAsInt();
            for (JsonObject room : store("rooms")) if (room.get("user_id").getAsInt() == me) {
                JsonObject o = room.deepCopy();
                o.addProperty("is_exists", 1);
                o.addProperty("is_allow", 1);
                o.addProperty("room_id", room.get("id").getAsInt());
                return o;
            }
            return obj("is_exists", 0, "is_allow", 1, "room_id", 0);
        });
        route("frontindex/room_list", r -> {
            r.user();
            JsonArray list = new JsonArray();
            for (JsonObject room : reversed(store("rooms"))) {
                if (room.get("is_live").getAsInt() != 1) continue;
                // type_nav "0" is "全部"; any other value is a room type id.
                if (!"0".equals(r.s("type_nav", "0")) && !r.s("type_nav", "0").equals(room.get("room_type_id").getAsString())) continue;
                JsonObject o = room.deepCopy();
                o.add("userlist", new JsonArray());
                o.addProperty("on_people_num", count("room_members", room.get("id").getAsInt()));
                list.add(o);
            }
            return page(r, list);
        });
        route("room/manage_room", r -> {
            int me = r.user().get("id").getAsInt();
            JsonObject room = find("rooms", r.i("room_id", 0));
            if (room.get("user_id").getAsInt() != me) throw fail("无权操作");
            for (String k : r.p.keySet()) if (k.startsWith("room_") && !k.equals("room_id") || k.equals("is_lianmai")) put(room, k, r.p.get(k));
            if (r.p.containsKey("room_type_id")) room.addProperty("room_type_name", roomType(r.s("room_type_id", "")));
            return "修改成功";
        });
        route("room/open_close_room", r -> {
            int me = r.user().get("id").getAsInt();
            JsonObject room = find("rooms", r.i("room_id", 0));
            if (room.get("user_id").getAsInt() != me) throw fail("无权操作");
            room.addProperty("is_live", "open".equals(r.s("type", "open")) ? 1 : 0);
            return null;
        });
        route("room/before_enter_room", r -> {
            int me = r.user().get("id").getAsInt();
            JsonObject room = find("rooms", r.i("room_id", 0));
            for (JsonObject b : reversed(store("room_blacklist"))) {
                if (b.get("id").getAsInt() == room.get("id").getAsInt() && b.get("user_id").getAsInt() == me) throw fail("你已被加入该房间黑名单");
            }
            return obj("room_online", room.get("is_live").getAsInt(), "room_password", room.get("room_password").getAsInt(), "room_userid", room.get("user_id").getAsInt());
        });
        route("room/enter_exit_room", r -> {
            int me = r.user().get("id").getAsInt(), room = find("rooms", r.i("room_id", 0)).get("id").getAsInt();
            store("room_members").removeIf(m -> m.get("id").getAsInt() == room && m.get("user_id").getAsInt() == me);
            if ("enter".equals(r.s("status", "enter"))) store("room_members").add(obj("id", room, "user_id", me));
            return obj("prop_image", "", "prop_name", "", "prop_type", 0);
        });

        // ---- Baidu face service (reached through wadwzh.baidu.aip): answers without the envelope ----
        route("oauth/2.0/token", r -> new Raw(obj("access_token", "aip-" + java.util.UUID.randomUUID(), "expires_in", 2592000, "scope", "brain_all_scope",
                "refresh_token", "", "session_key", "", "session_secret", "")));
        // A face is "found" in an image the stand-in holds (an upload) with a probability that grows with its contrast (a
        // blank frame has none); two images match by the likeness of their 16x16 grey thumbnails (one picture scores ~100).
        route("rest/2.0/face/v3/faceverify", r -> {
            byte[] image = image(r, 0);
            int[] t = thumb(image);
            if (t == null) return new Raw(obj("error_code", 222202, "error_msg", "pic not has face", "log_id", now(), "timestamp", now(), "cached", 0));
            double mean = java.util.Arrays.stream(t).average().orElse(0), var = 0;
            for (int v : t) var += (v - mean) * (v - mean);
            JsonObject face = obj("face_probability", Math.min(1, Math.sqrt(var / t.length) / 40), "face_token", Integer.toHexString(java.util.Arrays.hashCode(image)), "liveness", obj("livemapscore", 0.99));
            JsonArray faces = new JsonArray();
            faces.add(face);
            return new Raw(obj("error_code", 0, "error_msg", "SUCCESS", "log_id", now(), "timestamp", now(), "cached", 0,
                    "result", obj("face_liveness", 0.99, "face_list", faces, "thresholds", obj("frr_1e-2", 0.05, "frr_1e-3", 0.3, "frr_1e-4", 0.9))));
        });
        route("rest/2.0/face/v3/match", r -> {
            int[] a = thumb(image(r, 0)), b = thumb(image(r, 1));
            if (a == null || b == null) return new Raw(obj("error_code", 222202, "error_msg", "pic not has face", "log_id", now(), "timestamp", now(), "cached", 0));
            double diff = 0;
            for (int i = 0; i < a.length; i++) diff += Math.abs(a[i] - b[i]);
            return new Raw(obj("error_code", 0, "error_msg", "SUCCESS", "log_id", now(), "timestamp", now(), "cached", 0,
                    "result", obj("score", 100 - 100 * diff / a.length / 255, "face_list", new JsonArray())));
        });
        route("room/get_agora_rtctoken", r -> obj("account", "rtc-" + r.s("channelName", "") + "-" + r.user().get("id").getAsInt(), "uid", r.s("uid", "")));
    }

    /** Both the current phone's code and the new phone's code must match the ones issued. */
    static Object changePhone(JsonObject me, String mobile, String code, String oldCode) throws Failure {
        if (!mobile.matches("1\\d{10}")) throw fail("手机号不正确");
        if (userByMobile(mobile, false) != null) throw fail("手机号已被占用");
        // A first binding (no phone yet, e.g. a WeChat sign-up) has no old phone to confirm.
        if (!me.get("mobile").getAsString().isEmpty()) checkSms(me.get("mobile").getAsString(), oldCode);
        checkSms(mobile, code);
        me.addProperty("mobile", mobile);
        return new Msg("手机号修改成功", null);
    }

    /** Takes the price from the balance, or refuses with the server's "recharge first" message. */
    static void charge(JsonObject user, double price) throws Failure {
        synchronized (user) { // requests run in parallel (the egg box sends N smashes at once)
            double money = Double.parseDouble(user.get("money").getAsString());
            if (price > money) throw fail("钻石余额不足，请先去充值");
            user.addProperty("money", String.format("%.2f", money - price));
        }
    }

    static JsonObject card(String key) {
        JsonArray cards = catalogue.getAsJsonArray("cards");
        for (JsonElement c : cards) if (key.equals(c.getAsJsonObject().get("id").getAsString()) || key.equals(c.getAsJsonObject().get("name").getAsString())) return c.getAsJsonObject();
        return cards.get(0).getAsJsonObject();
    }

    static String roomType(String id) {
        for (JsonElement t : catalogue.getAsJsonObject("routes").getAsJsonArray("room/get_room_types")) {
            if (t.getAsJsonObject().get("id").getAsString().equals(id)) return t.getAsJsonObject().get("name").getAsString();
        }
        return "";
    }

    static boolean follows(int user, int other) {
        synchronized (store("follows")) {
            for (JsonObject f : store("follows")) if (f.get("user_id").getAsInt() == user && f.get("follow_id").getAsInt() == other) return true;
        }
        return false;
    }

    static JsonObject users(Req r, boolean following) throws Failure {
        JsonObject me = r.user();
        int id = r.i("user_id", me.get("id").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject f : reversed(store("follows"))) {
            int other = (following ? f.get("user_id") : f.get("follow_id")).getAsInt() == id ? (following ? f.get("follow_id") : f.get("user_id")).getAsInt() : -1;
            if (USERS.containsKey(other)) list.add(profile(USERS.get(other), me));
        }
        return page(r, list);
    }

    static JsonObject photos(Req r, int owner, JsonObject viewer) {
        JsonArray list = new JsonArray();
        for (JsonObject p : reversed(store("photos"))) if (p.get("user_id").getAsInt() == owner) list.add(p.deepCopy());
        JsonObject page = page(r, list);
        boolean locked = USERS.containsKey(owner) && USERS.get(owner).get("photo_lock").getAsInt() == 1 && owner != viewer.get("id").getAsInt();
        boolean unlocked = false;
        synchronized (store("unlocks")) {
            for (JsonObject u : store("unlocks")) unlocked |= u.get("owner_id").getAsInt() == owner && u.get("user_id").getAsInt() == viewer.get("id").getAsInt();
        }
        page.addProperty("is_allowed", !locked || unlocked ? 1 : 0);
        return page;
    }

    /** A post as the list shows it: with its author, like and comment counts and the viewer's like/follow. */
    static JsonObject post(JsonObject post, JsonObject viewer) {
        return post(post, viewer, "bbs");
    }

    static JsonObject post(JsonObject post, JsonObject viewer, String kind) {
        JsonObject o = post.deepCopy(), author = USERS.get(post.get("user_id").getAsInt());
        int id = post.get("id").getAsInt(), me = viewer.get("id").getAsInt();
        if (author != null) {
            for (String k : new String[]{"nickname", "avatar", "gender", "age", "easemob_username", "is_verify_video", "is_open_box"}) o.add(k, author.get(k));
        }
        JsonArray images = new JsonArray();
        for (String image : post.get("images").getAsString().split("[,;]")) if (!image.isEmpty()) images.add(image);
        o.add("images_url", images);
        boolean liked = false;
        int likes = 0;
        synchronized (store("likes")) {
            for (JsonObject l : store("likes")) if (l.get("bbs_id").getAsInt() == id) { likes++; liked |= l.get("user_id").getAsInt() == me; }
        }
        o.addProperty("likes", likes);
        o.addProperty("is_like", liked ? 1 : 0);
        o.addProperty("comments", kind.equals("bbs") ? count("comments", id) : 0);
        o.addProperty("is_follow", follows(me, post.get("user_id").getAsInt()) ? 1 : 0);
        o.addProperty("time_str", "刚刚");
        return o;
    }

    static int count(String kind, int id) {
        int n = 0;
        String key = kind.equals("comments") ? "bbs_id" : "id";
        synchronized (store(kind)) {
            for (JsonObject o : store(kind)) if (o.get(key).getAsInt() == id) n++;
        }
        return n;
    }

    static JsonObject find(String kind, int id) throws Failure {
        synchronized (store(kind)) {
            for (JsonObject o : store(kind)) if (o.get("id").getAsInt() == id) return o;
        }
        throw fail("内容不存在");
    }

    static List<JsonObject> reversed(List<JsonObject> list) {
        List<JsonObject> copy;
        synchronized (list) {
            copy = new ArrayList<>(list);
        }
        java.util.Collections.reverse(copy);
        return copy;
    }

    /** The n-th image of a Baidu JSON request ([{image, image_type: URL}...]) when it is an upload the stand-in holds. */
    static byte[] image(Req r, int n) {
        JsonElement json = com.google.gson.JsonParser.parseString(r.s("_json", "[]"));
        if (!json.isJsonArray() || json.getAsJsonArray().size() <= n) return null;
        String url = json.getAsJsonArray().get(n).getAsJsonObject().get("image").getAsString();
        return url.startsWith(host + "/uploads/") ? UPLOADS.get(url.substring(host.length() + 9)) : null;
    }

    /** An image's 16x16 grey thumbnail (sampled at the cells' centres), or null when it is no image. */
    static int[] thumb(byte[] image) {
        try {
            java.awt.image.BufferedImage in = image == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image));
            if (in == null) return null;
            int[] t = new int[256];
            for (int i = 0; i < 256; i++) {
                int rgb = in.getRGB((2 * (i % 16) + 1) * in.getWidth() / 32, (2 * (i / 16) + 1) * in.getHeight() / 32);
                t[i] = ((rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255)) / 3;
            }
            return t;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }
}
