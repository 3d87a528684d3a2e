package cloud.ralmeno;

import mapsdk.common.util.text.StringUtils;

/**
 *
 * This class is the parent class of DetailRequest and SearchRequest
*/


public abstract class CloudRequest {
	/**
	 * Cloud search interface call url
	 */
	public String baseUrl;

	/**
	 * Ak key
	 */
	public String ak;

	/**
	 * Cloud search service needs geotable_id parameter
	 */
	public int geotableId;

	/**
	 * Sn signature
	 */
	public String sn;
	

	/**
	 * Returns null when ak is null, empty or longer than 50 characters, or when geotableId is 0.
	 * The result looks like "baseUrl?ak=K&geotable_id=7".
	 */
	public String buildUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append("?");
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
		// The sn value is optional and is left out under the same empty and 50-character rules as
		// ak.
		if (this.sn != null && !this.sn.equals("") && this.sn.length() <= 50) {
			StringUtils.appendAll(sb, "&", "sn", "=");
			sb.append(this.sn);
		}
		return sb.toString();
	}
}
