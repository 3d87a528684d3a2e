// Stand-in for the app's backend server (not available): chat endpoints. A call is registered
// (message/complete_process_voice) only with a user whose box the caller has opened (BoxRoutes.hasOpened).
package backend;

import static backend.BackendServer.*;
import static backend.More.*;

import com.google.gson.JsonObject;

final class ChatRoutes {
    static void register() {
        route("message/complete_process_voice", r -> {
            JsonObject me = r.user(), to = USERS.get(r.i("to_user_id", 0));
            if (to == null || to == me) throw fail("用户不存在");
            String node = r.s("rocess_node", "launch");
            if ("launch".equals(node)) {
                if (!BoxRoutes.hasOpened(me, to)) throw fail("您还没有开过ta的盒子~");
                JsonObject call = obj("id", newId(), "from_user_id", me.get("id").getAsInt(), "to_user_id", to.get("id").getAsInt(),
                        "type", r.s("type", "voice"), "process_node", node, "total_time", 0, "createtime", now());
                store("calls").add(call);
                return obj("voice_id", call.get("id").getAsString());
            }
            synchronized (store("calls")) {
                for (JsonObject c : store("calls")) {
                    if (c.get("id").getAsString().equals(r.s("voice_id", "")) && c.get("from_user_id").getAsInt() == me.get("id").getAsInt()) {
                        c.addProperty("process_node", node);
                        c.addProperty("total_time", r.i("total_time", 0));
                        return obj("voice_id", c.get("id").getAsString());
                    }
                }
            }
            throw fail("通话不存在");
        });
    }
}
