// Stand-in for Baidu's LBS cloud search service (geosearch v2, reached through the setting wadwzh.baidu.map):
// nearby / local / bound search and detail over the few places catalogue.json holds ("lbs_places"), filtered by
// the request (geotable_id, q, tags, filter, location+radius, region, bounds), sorted (sortby, nearby: distance)
// and paged (page_index, page_size). Answers without the envelope: {status, message, size, total, contents}.
package backend;

import static backend.BackendServer.*;
import static backend.More.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class LbsRoutes {
    static void register() {
        route("geosearch/v2/nearby", r -> search(r, "location"));
        route("geosearch/v2/local", r -> search(r, "region"));
        route("geosearch/v2/bound", r -> search(r, "bounds"));
        // A detail is asked at /geosearch/v2/detail/<uid>: one route per place held.
        for (JsonElement e : cat("lbs_places").getAsJsonArray()) {
            JsonObject place = e.getAsJsonObject();
            route("geosearch/v2/detail/" + place.get("uid").getAsInt(), r -> {
                if (r.s("ak", "").isEmpty()) return status(101, "AK参数不存在");
                JsonArray found = new JsonArray();
                if (place.get("geotable_id").getAsInt() == r.i("geotable_id", 0)) found.add(place.deepCopy());
                return new Raw(obj("status", 0, "message", "成功", "size", found.size(), "total", found.size(), "contents", found));
            });
        }
    }

    static Raw status(int status, String message) {
        return new Raw(obj("status", status, "message", message));
    }

    static Raw search(Req r, String required) {
        if (r.s("ak", "").isEmpty()) return status(101, "AK参数不存在");
        if (r.s(required, "").isEmpty()) return status(2, "参数错误：" + required);
        String q = r.s("q", ""), region = r.s("region", ""), filter = r.s("filter", "");
        double[] center = numbers(r.s("location", ""));
        double[] box = numbers(r.s("bounds", "").replace(';', ','));
        int radius = r.i("radius", 1000);
        List<JsonObject> found = new ArrayList<>();
        places:
        for (JsonElement e : cat("lbs_places").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            double lng = p.getAsJsonArray("location").get(0).getAsDouble(), lat = p.getAsJsonArray("location").get(1).getAsDouble();
            if (p.get("geotable_id").getAsInt() != r.i("geotable_id", 0)) continue;
            if (!q.isEmpty() && !(s(p, "title") + " " + s(p, "address") + " " + s(p, "tags")).contains(q)) continue;
            for (String tag : r.s("tags", "").split(" ")) if (!tag.isEmpty() && !(" " + s(p, "tags") + " ").contains(" " + tag + " ")) continue places;
            if (!region.isEmpty() && !(s(p, "province") + s(p, "city") + s(p, "district")).contains(region)) continue;
            if (box.length == 4 && (lng < Math.min(box[0], box[2]) || lng > Math.max(box[0], box[2]) || lat < Math.min(box[1], box[3]) || lat > Math.max(box[1], box[3]))) continue;
            if (center.length == 2) {
                int d = distance(center[1], center[0], lat, lng);
                if (radius > 0 && d > radius) continue;
                p.addProperty("distance", d);
            }
            // filter: key:min,max|key:value (numeric columns)
            for (String cond : filter.split("\\|")) {
                if (!cond.contains(":")) continue;
                String key = cond.substring(0, cond.indexOf(':'));
                double[] range = numbers(cond.substring(cond.indexOf(':') + 1));
                if (!p.has(key) || range.length == 0) continue places;
                double v = p.get(key).getAsDouble();
                if (v < range[0] || v > range[range.length - 1]) continue places;
            }
            found.add(p);
        }
        String sortBy = r.s("sortby", center.length == 2 ? "distance:1" : "");
        if (sortBy.contains(":")) {
            String key = sortBy.substring(0, sortBy.indexOf(':'));
            Comparator<JsonObject> by = Comparator.comparingDouble(o -> o.has(key) ? o.get(key).getAsDouble() : 0);
            found.sort(sortBy.split("\\|")[0].endsWith(":-1") ? by.reversed() : by);
        }
        int size = r.i("page_size", 10), index = r.i("page_index", 0);
        JsonArray page = new JsonArray();
        for (int i = index * size; i >= 0 && i < found.size() && i < (index + 1) * size; i++) page.add(found.get(i));
        return new Raw(obj("status", 0, "message", "成功", "size", page.size(), "total", found.size(), "contents", page));
    }

    static String s(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** The numbers of a comma list ("116.4,39.9"), none when it doesn't parse. */
    static double[] numbers(String text) {
        if (text.isEmpty()) return new double[0];
        String[] parts = text.split(",");
        double[] out = new double[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) out[i] = Double.parseDouble(parts[i].trim());
        } catch (NumberFormatException e) {
            return new double[0];
        }
        return out;
    }

    /** Great-circle distance in metres. */
    static int distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
