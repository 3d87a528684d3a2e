package cloud.ralmeno;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * The result object of a nearby, local or bound search: the POIs of the returned page
*/
public class PoiSearchResult extends SearchResponse {
	/**
	 *
	 * The POIs of this page, in the order the service returned them
	 */
	public List<CloudPoi> poiList;

	/**
	 * Entries of contents that are not objects are skipped. Without a contents array the list
	 * stays empty, while status, size and total are still set.
	 */
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		this.poiList = new ArrayList<CloudPoi>();
		JSONArray contents = json.optJSONArray("contents");
		if (contents == null) {
			return;
		}
		for (int i = 0; i < contents.length(); i++) {
			JSONObject dat = contents.optJSONObject(i);
			if (dat != null) {
				CloudPoi poi = new CloudPoi();
				poi.parseJson(dat);
				this.poiList.add(poi);
			}
		}
	}
}
