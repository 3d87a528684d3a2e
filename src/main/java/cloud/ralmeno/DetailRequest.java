/*
 * Builds the URL for a single-POI detail request with the same ak, geotable_id and optional sn
 * rules as the other requests. It returns null when ak is null, empty or longer than 50
 * characters, or when geotableId is 0.
 */
package cloud.ralmeno;

import mapsdk.common.util.text.StringUtils;

/**
 * Cloud search request for details
 */

public class DetailRequest extends CloudRequest{

    public DetailRequest() {
		baseUrl = System.getProperty("wadwzh.baidu.map", "http://api.map.baidu.com") + "/geosearch/v2/detail/";
	}
	/**
	 * The unique id of a POI
	 */
	public int uid;

	@Override
	public String buildUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		// The uid goes into the path before '?', so uid 42 gives ".../detail/42?ak=...".
		sb.append(uid);
		sb.append('?');
		if (this.ak != null && !this.ak.equals("") && this.ak.length() <= 50) {
			sb.append("ak");
			sb.append("=");
			sb.append(this.ak);
		} else {
			return null;
		}
		if (this.geotableId != 0) {
			StringUtils.appendAll(sb, "&", "geotable_id", "=");
			sb.append(this.geotableId);
		} else {
			return null;
		}
		if (this.sn != null && !this.sn.equals("") && this.sn.length() <= 50) {
			StringUtils.appendAll(sb, "&", "sn", "=");
			sb.append(this.sn);
		}
		return sb.toString();

	}

}
