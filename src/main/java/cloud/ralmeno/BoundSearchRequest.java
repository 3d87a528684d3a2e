package cloud.ralmeno;

import mapsdk.common.util.text.StringUtils;

/**
 * Cloud search request that returns the results within a specified bound.
 */

public class BoundSearchRequest extends SearchRequest{

	public BoundSearchRequest() {
		baseUrl = System.getProperty("wadwzh.baidu.map", "http://api.map.baidu.com") + "/geosearch/v2/bound";
	}
	
	/**
	 *
	 * Specified search bound, sent as the "bounds" parameter
	 */
	public String bounds;

	/**
	 * A bound search needs bounds. Without a non-empty value the whole URL is null, even when the
	 * base parts built. Bounds are appended without URL encoding.
	 */
	@Override
	public String buildUrl() {
		StringBuilder sb = new StringBuilder();
		if (super.buildUrl() != null) {
			sb.append(super.buildUrl());
			if (bounds != null && !bounds.equals("")) {
				StringUtils.appendAll(sb, "&", "bounds", "=");
				sb.append(bounds);
				return sb.toString();
			}
		}
		return null;

	}
}
