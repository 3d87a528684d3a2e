package cloud.ralmeno;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * The result object of a POI detail request
*/
public class DetailResult extends SearchResponse{
	/**
	 *
	 * The all info of a POI
	 */
	public CloudPoi poi;


	/**
	 * Only the first entry of contents is parsed. When the array or its first object is missing,
	 * poi stays null, while status, size and total are still set.
	 */
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		JSONArray contents = json.optJSONArray("contents");
		if (contents == null) {
			return;
		}
		JSONObject dat = contents.optJSONObject(0);
		if (dat == null) {
			return;
		}
		this.poi = new CloudPoi();
		this.poi.parseJson(dat);
	}
}
