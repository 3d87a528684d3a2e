// Stand-in for the Baidu Map SDK core's native radar bridge (renamed package sdk.map.platform.core.radar) and
// the radar service behind it: uploaded positions are kept in memory (per process, like the service they
// outlive the bridge), a nearby search answers the other users' positions within the radius (and time range),
// sorted by distance or time and paged, as {total, count, contents:[{uid, locx, locy, distance, mb, os, comments,
// time}]}. Results reach the callback on the main thread.
package sdk.map.platform.core.radar;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RadarBridge {
    private static final int USERID_NOT_EXIST = 507;
    private static final Map<String, JSONObject> POSITIONS = new ConcurrentHashMap<>();
    private static RadarBridge instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private RadarCallback callback;

    public static synchronized RadarBridge getInstance() {
        if (instance == null) instance = new RadarBridge();
        return instance;
    }

    public void setCallback(RadarCallback callback) {
        this.callback = callback;
    }

    public boolean uploadInfo(String userId, LatLng location, String tag) {
        if (userId == null || userId.isEmpty() || location == null) return false;
        try {
            POSITIONS.put(userId, new JSONObject().put("uid", userId).put("locx", location.longitude).put("locy", location.latitude)
                    .put("mb", Build.MODEL).put("os", "Android " + Build.VERSION.RELEASE).put("comments", tag == null ? "" : tag)
                    .put("time", System.currentTimeMillis() / 1000));
        } catch (JSONException e) {
            return false;
        }
        deliver(c -> c.onUploadResult(0));
        return true;
    }

    /** sort 0 = distance, 1 = time; order 1 = far to near / old to new; time "start,end" in seconds or "". */
    public boolean searchNearby(String userId, LatLng center, int radius, int pageIndex, int pageCapacity, int sort, int order, String time) {
        if (center == null || pageCapacity <= 0 || pageIndex < 0) return false;
        long from = Long.MIN_VALUE, to = Long.MAX_VALUE;
        if (time != null && time.contains(",")) {
            from = Long.parseLong(time.substring(0, time.indexOf(',')));
            to = Long.parseLong(time.substring(time.indexOf(',') + 1));
        }
        List<JSONObject> found = new ArrayList<>();
        try {
            for (JSONObject p : POSITIONS.values()) {
                int distance = distance(center, p.getDouble("locy"), p.getDouble("locx"));
                long at = p.getLong("time");
                if (p.getString("uid").equals(userId) || radius > 0 && distance > radius || at < from || at > to) continue;
                found.add(new JSONObject(p.toString()).put("distance", distance));
            }
            Comparator<JSONObject> by = Comparator.comparingLong(o -> sort == 0 ? o.optInt("distance") : o.optLong("time"));
            // distance: 0 = near to far; time: 0 = recent to past
            found.sort(sort == 0 ? (order == 1 ? by.reversed() : by) : (order == 1 ? by : by.reversed()));
            JSONArray page = new JSONArray();
            for (int i = pageIndex * pageCapacity; i < found.size() && i < (pageIndex + 1) * pageCapacity; i++) page.put(found.get(i));
            String result = new JSONObject().put("total", found.size()).put("count", page.length()).put("contents", page).toString();
            deliver(c -> c.onSearchResult(result, 0));
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    public void clearUserInfo(String userId) {
        boolean removed = POSITIONS.remove(userId) != null;
        deliver(c -> c.onClearResult(removed ? 0 : USERID_NOT_EXIST));
    }

    /** Drops the callback; the positions stay with the service. */
    public void release() {
        callback = null;
    }

    public void dispose() {
        synchronized (RadarBridge.class) {
            instance = null;
        }
    }

    private void deliver(java.util.function.Consumer<RadarCallback> call) {
        RadarCallback c = callback;
        if (c != null) main.post(() -> call.accept(c));
    }

    /** Great-circle distance in metres. */
    private static int distance(LatLng a, double lat, double lng) {
        double p1 = Math.toRadians(a.latitude), p2 = Math.toRadians(lat);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng - a.longitude) / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
