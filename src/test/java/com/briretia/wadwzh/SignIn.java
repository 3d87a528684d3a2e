package com.briretia.wadwzh;

import com.briretia.wadwzh.sp.SpConfigUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import backend.BackendServer;

/** Logs a user in through the stand-in (sms/send + user/mobilelogin) and stores it as LoginCodeActivity does. */
public final class SignIn {

    private SignIn() {
    }

    /** A new user with this phone, logged in, with a nickname; returns the stand-in's userinfo. */
    public static JsonObject as(String mobile) {
        JsonObject u = login(mobile);
        post("user/improve_information", u.get("token").getAsString(), "nickname", "n" + mobile.substring(7));
        SpConfigUtils.setToken(u.get("token").getAsString());
        SpConfigUtils.setUserId(u.get("id").getAsInt());
        SpConfigUtils.setHxAccount(u.get("easemob_username").getAsString());
        SpConfigUtils.setNickname("n" + mobile.substring(7));
        com.hjq.http.EasyConfig.f().a("token", u.get("token").getAsString());
        return u;
    }

    /** Logs a user in on the stand-in only (another user, e.g. the one who answers). */
    public static JsonObject login(String mobile) {
        post("sms/send", null, "mobile", mobile, "event", "mobilelogin");
        return post("user/mobilelogin", null, "mobile", mobile, "captcha", BackendServer.lastSmsCode(mobile))
                .getAsJsonObject("data").getAsJsonObject("userinfo");
    }

    /** Posts a form to the stand-in as the given token. */
    public static JsonObject post(String path, String token, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request.Builder req = new Request.Builder().url(System.getProperty("wadwzh.api") + path).post(form.build());
        if (token != null) req.header("token", token);
        try {
            return JsonParser.parseString(new OkHttpClient().newCall(req.build()).execute().body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
