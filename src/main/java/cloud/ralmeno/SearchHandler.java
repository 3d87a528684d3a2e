/*
 * Turns cloud messages registered by CloudSearchManager.init into listener callbacks. arg1 selects
 * a POI search (10001) or detail (10002) result, and arg2 carries the engine's error code. On
 * success the result string is fetched from the engine, parsed and passed on with code 0;
 * otherwise the listener gets null with an error code.
 */
package cloud.ralmeno;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchHandler extends Handler {
    public final CloudSearchManager owner;

    public SearchHandler(CloudSearchManager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Drops messages that arrive after destroy has cleared the engine, because fetching a
        // result needs it.
        if (CloudSearchManager.getEngine(this.owner) == null) {
            return;
        }

        // cloud search message
        if (msg.what != 131072) {
            return;
        }

        if (CloudSearchManager.getListener(this.owner) == null) {
            return;
        }

        // Any other arg1 value leaves the switch without a callback.
        switch (msg.arg1) {
            // poi search result
            case 10001 : {
                if (msg.arg2 == 0) {
                    String rt = CloudSearchManager.getResult(this.owner, 10001);
                    if (rt != null && !"".equals(rt)) {
                        PoiSearchResult result = new PoiSearchResult();
                        try {
                            result.parseJson(new JSONObject(rt));
                            CloudSearchManager.getListener(this.owner).onPoiSearchResult(result, msg.arg2);

                            // Returning here keeps the fallback error callback below from also
                            // firing.
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached when the result string is null, empty or not valid JSON; this is
                    // reported as a parameter error.
                    CloudSearchManager.getListener(this.owner).onPoiSearchResult(null, SearchResponse.STATUS_PARAM_ERROR);

                }
                else {
                    // Codes above 10000 have 10000 subtracted, so 10005 becomes 5. Other codes
                    // stay as no-data or server error, or become a parameter error.
                    int err = CloudSearchManager.translateEngineError(this.owner, msg.arg2);
                    CloudSearchManager.getListener(this.owner).onPoiSearchResult(null, err);
                }
                break;
            }
            // poi detail result
            case 10002 : {
                if (msg.arg2 == 0) {
                    String rt = CloudSearchManager.getResult(this.owner, 10002);
                    if (rt != null && !"".equals(rt)) {
                        DetailResult result = new DetailResult();
                        try {
                            result.parseJson(new JSONObject(rt));
                            CloudSearchManager.getListener(this.owner).onDetailResult(result, msg.arg2);

                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Same fallback as for the POI search: a missing or unparsable detail result
                    // becomes a parameter error.
                    CloudSearchManager.getListener(this.owner).onDetailResult(null, SearchResponse.STATUS_PARAM_ERROR);

                }
                else {
                    int err = CloudSearchManager.translateEngineError(this.owner, msg.arg2);
                    CloudSearchManager.getListener(this.owner).onDetailResult(null, err);
                }
                break;
            }
        }
    }
}
