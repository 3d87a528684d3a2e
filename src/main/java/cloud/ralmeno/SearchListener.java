package cloud.ralmeno;

/**
 *
 * Searching listener to receive result
*/
public interface SearchListener {
	/**
	 * Response for poi search result
	 * parameter result is the result of search. It can be null if error occurs
	 * parameter error error code
	 */
	public void onPoiSearchResult(PoiSearchResult result, int error);

	/**
	 * Response for request poi detail search result
	 * parameter result is the result of search. It can be null if error occurs
	 * parameter error error code
	 */

	public void onDetailResult(DetailResult result, int error);

}
