package cloud.ralmeno;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * This class holds info about a POI, including the UID 
 * and region in which the POI is located.
*/
public class CloudPoi {

	/**
	 * Get POI UID
	 */
	public int uid;

	/**
	 * Get geotable_id of the POI
	 */
	public int geotableId;

	/**
	 * Get string of POI name
	 */
	public String title;
	/**
	 * Get the address of the POI
	 */
	public String address;

	/**
	 * Get the province to which the POI belongs
	 */
	public String province;

	/**
	 * Get the city to which the POI belongs
	 */
	public String city;

	/**
	 * Get the district to which the POI belongs
	 */
	public String district;

	/**
	 * Get the longitude
	 */
	public double longitude;
	/**
	 * Get the latitude
	 */
	public double latitude;

	/**
	 *
	 * Get user-defined tag
	 */
	public String tags;

	/**
	 *
	 * Distance to your current position
	 */
	public int distance;

	/**
	 *
	 * Get search result sorting index value 
	 */
	public int weight;

	/**
	 *
	 * Other columns in the table
	 */
	public Map<String, Object> extras;

	/**
	 * This consumes the passed object. Each known key is removed after it is read, so only the
	 * table's custom columns remain to be copied into extras.
	 */
	public void parseJson(final JSONObject json) throws JSONException {
		if (json == null) {
			return;
		}
		// Missing keys give 0 or an empty string rather than null.
		this.uid = json.optInt("uid");
		json.remove("uid");
		this.geotableId = json.optInt("geotable_id");
		json.remove("geotable_id");
		this.title = json.optString("title");
		json.remove("title");
		this.address = json.optString("address");
		json.remove("address");
		this.province = json.optString("province");
		json.remove("province");
		this.city = json.optString("city");
		json.remove("city");
		this.district = json.optString("district");
		json.remove("district");
		// The location array is [longitude, latitude], so [116.4, 39.9] sets longitude 116.4. A
		// missing element reads as NaN.
		JSONArray location = json.optJSONArray("location");
		if (location != null) {
			this.longitude = location.optDouble(0);
			this.latitude = location.optDouble(1);
		}
		// Removed even when it is not an array, so location never reaches extras.
		json.remove("location");
		this.tags = json.optString("tags");
		json.remove("tags");
		this.distance = json.optInt("distance");
		json.remove("distance");
		this.weight = json.optInt("weight");
		json.remove("weight");
		this.extras = new HashMap<String, Object>();
		// Values keep their JSON types, so nested objects stay JSONObject or JSONArray.
		for (Iterator iterator = json.keys(); iterator.hasNext();) {
			String key = (String) iterator.next();
			Object value = json.opt(key);
			this.extras.put(key, value);
		}
	}
	
}
