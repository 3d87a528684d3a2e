// Stand-in for the Baidu Map SDK base's message center (renamed package mapsdk.map.api): the engine posts a
// (what, arg1, arg2) message to every Handler registered for what, on the Handler's own thread.
package mapsdk.map.api;

import android.os.Handler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageCenter {
    private static final Map<Integer, List<Handler>> HANDLERS = new ConcurrentHashMap<>();

    public static void register(int what, Handler handler) {
        HANDLERS.computeIfAbsent(what, k -> new CopyOnWriteArrayList<>()).add(handler);
    }

    public static void unregister(int what, Handler handler) {
        List<Handler> list = HANDLERS.get(what);
        if (list != null) list.remove(handler);
    }

    /** Used by the engine to deliver a result. */
    public static void post(int what, int arg1, int arg2) {
        List<Handler> list = HANDLERS.get(what);
        if (list != null) for (Handler h : list) h.obtainMessage(what, arg1, arg2).sendToTarget();
    }
}
