package cloud.ralmeno;

import android.os.Bundle;
import android.os.Handler;

import mapsdk.map.api.EngineLifecycle;
import mapsdk.map.api.MessageCenter;
import mapsdk.map.api.SdkVersion;
import mapsdk.map.api.exception.VersionMismatchException;
import mapsdk.map.platform.engine.search.cloud.CloudSearchEngine;
import mapsdk.map.platform.log.LogManager;

/**
 *
 * The class is used to call cloud searching service
*/
 public class CloudSearchManager {

	/**
	 * getInstance creates this shared instance lazily. The public constructor still allows
	 * separate managers.
	 */
	static private CloudSearchManager instance;
	private Handler handler;
	private CloudSearchEngine engine;
	private SearchListener listener;
	private static final String TAG = "f";
	private Bundle extras = null;

	static {
		if (!SdkVersion.getVersion().equals(CloudVersion.getVersion())) {
			throw new VersionMismatchException("the version of cloud is not match with base");
		}
		LogManager.getInstance().addModule(CloudVersion.getModuleName());
	}

	/**
	 * The constructor
	 */
	public CloudSearchManager() {

	}

	/**
	 * Get cloud search instance
	 * @return instance
	 */
	static public CloudSearchManager getInstance() {
		if (instance == null) {
			instance = new CloudSearchManager();
		}
		return instance;
	}

	/**
	 * These static accessors let SearchHandler reach the manager's engine, listener and helpers.
	 */
	public static CloudSearchEngine getEngine(CloudSearchManager manager) {
		return manager.engine;
	}

	public static String getResult(CloudSearchManager manager, int type) {
		return manager.fetchResult(type);
	}

	public static int translateEngineError(CloudSearchManager manager, int errcodes) {
		return manager.translateError(errcodes);
	}

	public static SearchListener getListener(CloudSearchManager manager) {
		return manager.listener;
	}

	/**
	 * Init cloud manager, attach listener
	 * @param listener listener to receive search result
	 */
	public void init(SearchListener listener) {
		// The listener is replaced on every call, but the engine is created only once until
		// destroy.
		this.listener = listener;
		if (this.engine != null) {
			return;
		}
		EngineLifecycle.acquire();
        this.engine = new CloudSearchEngine();
        long pointer = this.engine.create();
        // A zero pointer means creation failed. The engine stays null, so a later init tries
        // again.
        if (pointer == 0) {
            this.engine = null;
            EngineLifecycle.release();
            return;
        }

        // One Bundle is reused for every request, and each request overwrites its "url" entry.
        this.extras = new Bundle();   
        
		this.handler = new SearchHandler(this);		//初始化handler
        // Results arrive through MessageCenter under 131072. Destroy unregisters this same handler
        // under the same value.
        MessageCenter.register(131072, this.handler);
	}

	/**
	 * Release resources
	 */
	public void destroy() {
		// This has no effect if init never created an engine, or if destroy already ran.
		if (this.engine == null) {
			return;
		}
		
		MessageCenter.unregister(131072, this.handler);
		this.engine.destroy();
		this.engine = null;

		// Released only after the engine is destroyed, pairing with the acquire in init.
		EngineLifecycle.release();
	}

	/**
	 * Codes above 10000 lose that offset, so 10002 becomes 2. Codes 2 and 8 pass through, and any
	 * other code, including 0 and 10000, becomes STATUS_PARAM_ERROR.
	 */
	private int translateError(final int errcodes) {
		int err = 0;
		if (errcodes > 10000) {
			err = errcodes - 10000;
		} else {
			switch (errcodes) {
				case SearchResponse.STATUS_NO_DATA:
					err = SearchResponse.STATUS_NO_DATA;
					break;
				case SearchResponse.STATUS_SERVER_ERROR:
					err = SearchResponse.STATUS_SERVER_ERROR;
					break;
				default:
					err = SearchResponse.STATUS_PARAM_ERROR;
					break;
			}
		}
		return err;
	}

	/**
	 * Blank or whitespace-only results become null, so callers only need to check for null.
	 */
	private String fetchResult(final int type) {
		String s = this.engine.getResult(type);
		if (s != null && s.trim().length()<= 0)
		{
		    s = null;
		}
		return s;
	}

	/**
	 * Sends nothing when buildUrl rejects the request. Requires init to have created the engine
	 * and the extras Bundle.
	 */
	private boolean dispatchRequest(SearchRequest searchRequest) {
		if (searchRequest == null || this.engine == null) {
			return false;
		}		
		String url = searchRequest.buildUrl();
		if (url == null || url.equals("")) {
			return false;
		}
		
		this.extras.putString("url", url);
		this.engine.search(this.extras);
		return true;
	}

	/**
	 * Starts a nearby search
	 * @param request the search request
	 * @return false if the request is null or builds no url
	 */
	public boolean searchNearby(NearbySearchRequest request) {
		return this.dispatchRequest(request);

	}

	/**
	 * Starts a local search
	 * @param request the search request
	 * @return false if the request is null or builds no url
	 */
	public boolean searchLocal(LocalSearchRequest request) {
		return this.dispatchRequest(request);
	}

	/**
	 * Starts a bound search
	 * @param request the search request
	 * @return false if the request is null or builds no url
	 */
	public boolean searchBound(BoundSearchRequest request) {
		return this.dispatchRequest(request);
	}

	/**
	 * Requests the details of a POI
	 * @param searchRequest the detail request
	 * @return false if the request is null or builds no url
	 */
	public boolean requestDetail(DetailRequest searchRequest) {
		// Same flow as dispatchRequest, but routed to the engine's detail search.
		if (searchRequest == null || this.engine == null) {
			return false;
		}
		String url = searchRequest.buildUrl();
		if(url == null || url.equals("")){
			return false;
		}
		
		this.extras.putString("url", url);
		this.engine.searchDetail(this.extras);
		return true;
	}

}
