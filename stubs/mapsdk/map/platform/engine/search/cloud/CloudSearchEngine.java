// Stand-in for the Baidu Map SDK's native cloud search engine (renamed package
// mapsdk.map.platform.engine.search.cloud): fetches a request's "url" (HTTP GET) on a worker thread, keeps the
// reply text by result type (10001 POI search, 10002 detail) and posts MessageCenter 131072 with arg1 = type and
// arg2 = 0 (ok), 2 (no data), 8 (no answer) or 10000 + the service's status.
package mapsdk.map.platform.engine.search.cloud;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mapsdk.map.api.MessageCenter;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudSearchEngine {
    private static final int MSG_CLOUD = 131072, TYPE_SEARCH = 10001, TYPE_DETAIL = 10002;
    private final Map<Integer, String> results = new ConcurrentHashMap<>();
    private volatile boolean alive;

    public long create() {
        alive = true;
        return System.identityHashCode(this) | 1L;
    }

    public void destroy() {
        alive = false;
        results.clear();
    }

    public String getResult(int type) {
        return results.get(type);
    }

    public void search(Bundle extras) {
        request(extras.getString("url"), TYPE_SEARCH);
    }

    public void searchDetail(Bundle extras) {
        request(extras.getString("url"), TYPE_DETAIL);
    }

    private void request(String url, int type) {
        new Thread(() -> {
            int code;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = c.getInputStream()) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                String text = out.toString("UTF-8");
                JSONObject json = new JSONObject(text);
                int status = json.optInt("status", -1);
                JSONArray contents = json.optJSONArray("contents");
                code = status < 0 ? 8 : status != 0 ? 10000 + status : contents == null || contents.length() == 0 ? 2 : 0;
                if (code == 0) results.put(type, text);
            } catch (Exception e) {
                code = 8;
            }
            if (alive) MessageCenter.post(MSG_CLOUD, type, code);
        }, "cloud-search").start();
    }
}
