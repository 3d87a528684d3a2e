package backend;

import com.briretia.wadwzh.sp.SpConfigUtils;
import com.google.gson.JsonObject;

/** A user on the stand-in, signed in the way LoginCodeActivity stores a session. */
public final class TestLogin {

    private TestLogin() {
    }

    /** A new user with this nickname (other fields as the stand-in's new_user). */
    public static JsonObject user(String nickname) {
        JsonObject u = Routes.userByMobile("", true);
        u.addProperty("nickname", nickname);
        return u;
    }

    /** A new user, signed in: the session is stored in SpConfigUtils and the token header set. */
    public static JsonObject login(String nickname) {
        JsonObject u = user(nickname);
        JsonObject info = Routes.session(u).getAsJsonObject("userinfo");
        SpConfigUtils.setToken(info.get("token").getAsString());
        SpConfigUtils.setUserId(info.get("id").getAsInt());
        SpConfigUtils.setUniqueId(info.get("unique_id").getAsInt());
        SpConfigUtils.setRtmToken(info.get("rtmtoken").getAsString());
        SpConfigUtils.setHxAccount(info.get("easemob_username").getAsString());
        SpConfigUtils.setHxPwd(info.get("easemob_password").getAsString());
        SpConfigUtils.setNickname(nickname);
        com.hjq.http.EasyConfig.f().a("token", info.get("token").getAsString());
        return u;
    }

    /** Rows the stand-in stored under this kind (greetings, reports ...). */
    public static java.util.List<JsonObject> stored(String kind) {
        return BackendServer.store(kind);
    }

    /** A JSON object from key, value pairs. */
    public static JsonObject obj(Object... kv) {
        return More.obj(kv);
    }

    /** The files uploaded to the stand-in, by name. */
    public static java.util.Map<String, byte[]> uploads() {
        return BackendServer.UPLOADS;
    }
}
