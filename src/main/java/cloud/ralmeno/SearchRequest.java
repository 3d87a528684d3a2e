package cloud.ralmeno;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import mapsdk.common.util.text.StringUtils;

/**
 *
 * This class is the parent class of the local, nearby and bound search requests
*/
public abstract class SearchRequest extends CloudRequest {
	/**
	 *
	 * The query string used to match text. It is only sent when it
	 * is not longer than 45 characters.
	 *
	 */
	public String query;

	/**
	 *
	 * The tags for filtering. They are only sent when they are not
	 * longer than 45 characters.
	 *
	 */
	public String tags;

	/**
	 *
	 * Sorting rule, sent as the "sortby" parameter
	 */
	public String sortBy;

	/**
	 *
	 * Used to query data under specified condition, sent as
	 * the "filter" parameter.
	 *
	 */
	public String filter;

	/**
	 *
	 * Used to get data from the indicated page
	 */
	public int pageIndex;

	/**
	 *
	 * Used to set the page capacity. Only numeric value 
	 * ranging from [0,50] is valid.
	 */
	public int pageSize = 10;
	
	/**
	 * Returns null whenever the base URL cannot be built. Otherwise each optional parameter is
	 * appended only when it passes its own check.
	 */
	@Override
	public String buildUrl() {
		StringBuilder sb = new StringBuilder();
		if (super.buildUrl() != null) {
			sb.append(super.buildUrl());
			// A query or tags value longer than 45 characters is left out, not truncated. Both are
			// URL-encoded as UTF-8.
			if (query != null && !query.equals("") && query.length() <= 45) {
				StringUtils.appendAll(sb, "&", "q", "=");
				try {
					sb.append(URLEncoder.encode(query, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			if (tags != null && !tags.equals("") && tags.length() <= 45) {
				StringUtils.appendAll(sb, "&", "tags", "=");
				try {
					sb.append(URLEncoder.encode(tags, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			// The sortby and filter values are appended as given, without URL encoding.
			if (sortBy != null && !sortBy.equals("")) {
				StringUtils.appendAll(sb, "&", "sortby", "=");
				sb.append(sortBy);
			}
			if (filter != null && !filter.equals("")) {
				StringUtils.appendAll(sb, "&", "filter", "=");
				sb.append(filter);
			}
			// A negative page index is left out, and so is a page size outside 0..50. The default
			// size of 10 is sent unless it is changed.
			if (pageIndex >= 0) {
				StringUtils.appendAll(sb, "&", "page_index", "=");
				sb.append(pageIndex);
			}
			if (pageSize >= 0 && pageSize <= 50) {
				StringUtils.appendAll(sb, "&", "page_size", "=");
				sb.append(pageSize);
			}
			return sb.toString();
		}
		return null;
	}

}
