package cloud.ralmeno;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import mapsdk.common.util.text.StringUtils;

/**
 * Cloud search request that matches a keyword within a region.
 */

public class LocalSearchRequest extends SearchRequest{
    
    public LocalSearchRequest() {
		baseUrl = System.getProperty("wadwzh.baidu.map", "http://api.map.baidu.com") + "/geosearch/v2/local";
	}
	/**
	 *
	 * the region of the request; the maximum length 
	 * is 25 characters
	 */
	public String region;

	/**
	 * A local search needs a region. A null, empty or over-25-character region makes the whole URL
	 * null. The region is URL-encoded as UTF-8.
	 */
	@Override
	public String buildUrl() {
		StringBuilder sb = new StringBuilder();
		if (super.buildUrl() != null) {
			sb.append(super.buildUrl());
			if (region != null && !region.equals("")
					&& region.length() <= 25) {
				StringUtils.appendAll(sb, "&", "region", "=");
				try {
					sb.append(URLEncoder.encode(region, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				return sb.toString();
			}
		}
		return null;
	}
}
