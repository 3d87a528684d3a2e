// Stand-in for the app's backend server (not available): the endpoints BackendServer answers, by path.
package backend;

import static backend.BackendServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Routes {
    static void register() {
        // ---- start ----
        route("common/get_android_number", r -> cat("version"));
        route("common/get_version_update", r -> cat("version_update"));
        // An article is answered as the address of its page, which the stand-in serves (/article/<type>).
        route("common/get_articles", r -> {
            if (!cat("articles").getAsJsonObject().has(r.s("type", ""))) throw fail("文章不存在");
            return host + "/article/" + r.s("type", "");
        });
        route("common/user_agreement", r -> host + "/article/agreement");
        route("blindbox/get_cardlist", r -> cat("cards"));

        // ---- sign in ----
        route("sms/send", r -> {
            String mobile = r.s("mobile", "");
            if (!mobile.matches("1\\d{10}")) throw fail("手机号不正确");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            SMS.put(mobile, code);
            System.out.println("[backend] SMS code for " + mobile + " (" + r.s("event", "") + "): " + code);
            return null;
        });
        route("user/mobilelogin", r -> {
            String mobile = r.s("mobile", "");
            checkSms(mobile, r.s("captcha", ""));
            return session(userByMobile(mobile, true));
        });
        route("user/register", r -> {
            String mobile = r.s("mobile", "");
            checkSms(mobile, r.s("code", ""));
            if (userByMobile(mobile, false) != null) throw fail("手机号已注册");
            if (r.s("password", "").length() < 6) throw fail("密码长度不正确");
            JsonObject user = userByMobile(mobile, true);
            PASSWORDS.put(mobile, r.s("password", ""));
            return session(user);
        });
        route("user/login", r -> {
            String account = r.s("account", r.s("mobile", ""));
            if (!r.s("password", "").equals(PASSWORDS.get(account))) throw fail("账号或密码错误");
            return session(userByMobile(account, false));
        });
        route("user/third", r -> {
            // A WeChat code is accepted once as the user's open id; the stand-in makes no call to WeChat.
            if (r.s("code", "").isEmpty()) throw fail("授权失败");
            String openid = r.s("platform", "wechat") + ":" + r.s("code", "");
            JsonObject user = null;
            for (JsonObject u : USERS.values()) if (openid.equals(u.get("openid").getAsString())) user = u;
            if (user == null) {
                user = userByMobile("", true);
                user.addProperty("openid", openid);
            }
            return session(user);
        });
        route("user/improve_information", r -> {
            JsonObject user = r.user();
            for (String key : r.p.keySet()) if (!key.startsWith("_") && !"token".equals(key)) put(user, key, r.p.get(key));
            JsonObject data = new JsonObject();
            data.add("userinfo", copy(user));
            return data;
        });
        route("user/get_userinfo", r -> {
            JsonObject me = r.user();
            JsonObject user = USERS.get(r.i("user_id", me.get("id").getAsInt()));
            if (user == null) throw fail("用户不存在");
            return profile(user, me);
        });
        route("user/logout", r -> {
            TOKENS.remove(r.token);
            return null;
        });
        route("user/get_agora_rtmtoken", r -> r.user().get("rtmtoken").getAsString());
        route("user/my_property", r -> {
            JsonObject user = r.user(), data = new JsonObject();
            data.addProperty("money", user.get("money").getAsString());
            data.addProperty("score", user.get("score").getAsString());
            data.addProperty("frozen_score", "0");
            data.addProperty("total_score", (int) Double.parseDouble(user.get("score").getAsString()));
            return data;
        });
        More.register();
        LbsRoutes.register();
        HomeRoutes.register();
        ChatRoutes.register();
        DynamicRoutes.register();
        ProfileRoutes.register();
        BoxRoutes.register();
        RoomRoutes.register();
        WalletRoutes.register();
    }

    static void checkSms(String mobile, String code) throws Failure {
        if (code.isEmpty() || !code.equals(SMS.get(mobile))) throw fail("验证码不正确");
        SMS.remove(mobile);
    }

    /** The user with this phone; with create, a new user if none has it (an empty phone always creates). */
    static JsonObject userByMobile(String mobile, boolean create) {
        if (!mobile.isEmpty()) {
            for (JsonObject u : USERS.values()) if (mobile.equals(u.get("mobile").getAsString())) return u;
        }
        if (!create) return null;
        int id = newId();
        JsonObject u = cat("new_user").getAsJsonObject().deepCopy();
        u.addProperty("id", id);
        u.addProperty("user_id", id);
        u.addProperty("unique_id", 100000 + id);
        u.addProperty("mobile", mobile);
        u.addProperty("username", mobile.isEmpty() ? "u" + id : mobile);
        u.addProperty("easemob_username", "u" + id);
        u.addProperty("easemob_password", "p" + id);
        u.addProperty("openid", "");
        u.addProperty("createtime", System.currentTimeMillis() / 1000);
        USERS.put(id, u);
        return u;
    }

    /** Issues a token: {userinfo: the user with token, RTM token and the socket address}. */
    static JsonObject session(JsonObject user) {
        String token = java.util.UUID.randomUUID().toString();
        TOKENS.put(token, user.get("id").getAsInt());
        user.addProperty("token", token);
        user.addProperty("rtmtoken", "rtm-" + user.get("id").getAsInt() + "-" + token.substring(0, 8));
        user.addProperty("socket_url", System.getProperty("wadwzh.socket.url", "127.0.0.1"));
        user.addProperty("socket_port", System.getProperty("wadwzh.socket.port", "2346"));
        long now = System.currentTimeMillis() / 1000;
        user.addProperty("token_creatime", now);
        user.addProperty("expires_in", 2592000);
        user.addProperty("expiretime", now + 2592000);
        JsonObject data = new JsonObject();
        data.add("userinfo", copy(user));
        return data;
    }

    /** A user as another user sees them: with is_follow and the counts from what the stand-in holds. */
    static JsonObject profile(JsonObject user, JsonObject viewer) {
        JsonObject o = copy(user);
        o.remove("token");
        int id = user.get("id").getAsInt(), fans = 0, follows = 0;
        boolean followed = false;
        synchronized (store("follows")) {
            for (JsonObject f : store("follows")) {
                if (f.get("follow_id").getAsInt() == id) fans++;
                if (f.get("user_id").getAsInt() == id) follows++;
                if (viewer != null && f.get("follow_id").getAsInt() == id && f.get("user_id").getAsInt() == viewer.get("id").getAsInt()) followed = true;
            }
        }
        o.addProperty("fans_num", fans);
        o.addProperty("follow_num", follows);
        o.addProperty("is_follow", followed ? 1 : 0);
        return o;
    }

    /** Stores a sent value, as a number where the field holds one (as an int column takes it: "170cm" → 170). */
    static void put(JsonObject o, String key, String value) {
        JsonElement old = o.get(key);
        if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber() && value.matches("-?\\d+.*")) {
            o.addProperty(key, Long.parseLong(value.replaceAll("^(-?\\d+).*", "$1")));
        } else {
            o.addProperty(key, value);
        }
    }
}
