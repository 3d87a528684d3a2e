package cloud.ralmeno;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Base class of cloud search results, holding the status,
 * the size and the total amount of the returned POIs
 */
public abstract class SearchResponse {
	/**
	 * These are the status codes the service reports. CloudSearchManager maps engine errors onto
	 * them.
	 */
	public static final int STATUS_OK = 0;
	public static final int STATUS_PARAM_ERROR = 1;
	public static final int STATUS_NO_DATA = 2;
	public static final int STATUS_SERVER_ERROR = 8;

	/**
	 *
	 * Size of the returned POIs
	 */
	public int size;

	/**
	 *
	 * Total amount of Pois
	 */
	public int total;

	/**
	 *
	 * Indicate the status of search service response
	 */
	public int status = -1;

	/**
	 * Missing keys read as 0, so an absent status looks like STATUS_OK. The -1 default holds only
	 * until parsing.
	 */
	public void parseJson(JSONObject json) throws JSONException {
		this.status = json.optInt("status");
		this.size = json.optInt("size");
		this.total = json.optInt("total");
	}
}
