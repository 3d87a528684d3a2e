package cloud.ralmeno;

import mapsdk.common.util.text.StringUtils;

/**
 *
 * Cloud search request for nearby search will return the result that matches 
 * a certain query keyword in specified range.
*/
public class NearbySearchRequest extends SearchRequest{

    public NearbySearchRequest() {
		baseUrl = System.getProperty("wadwzh.baidu.map", "http://api.map.baidu.com") + "/geosearch/v2/nearby";
		// The default radius of 1000 is sent unless it is set negative.
		radius = 1000;
	}
	/**
	 *
	 * Set the center point, sent as the "location" parameter.
	 */
	public String location;

	/**
	 * 
	 *  Set the search radius; it is only sent when not negative
	 */
	public int radius;

	/**
	 * Without a non-empty location the whole URL is null. The radius is appended only after
	 * location, and location is sent without encoding.
	 */
	@Override
	public String buildUrl() {
		StringBuilder sb = new StringBuilder();
		if (super.buildUrl() != null) {
			sb.append(super.buildUrl());
			if (location != null && !location.equals("")) {
				StringUtils.appendAll(sb, "&", "location", "=");
				sb.append(location);
				if (radius >= 0) {
					StringUtils.appendAll(sb, "&", "radius", "=");
					sb.append(radius);
				}
				return sb.toString();
			}
		}
		return null;
	}
}
