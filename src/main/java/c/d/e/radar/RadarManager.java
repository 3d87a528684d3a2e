/*
 * Singleton front end for the radar service: it checks and forwards upload, search and clear
 * requests to RadarBridge, and it is also the bridge's callback. Results come back through
 * onUploadResult, onSearchResult and onClearResult, which convert numeric codes to RadarResultCode
 * and pass them to every registered listener; search results are first parsed from JSON into a
 * RadarResponse. Periodic upload runs a Timer task that posts to a Handler. That handler pulls a
 * location from the LocationProvider and sends it through the same throttled path as
 * uploadLocation. createInstance must run first, and after destroy most public methods do nothing
 * until it runs again.
 */
package c.d.e.radar;

import android.os.Handler;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.map.api.EngineLifecycle;
import sdk.map.api.SdkVersion;
import sdk.map.api.common.UserIdProvider;
import sdk.map.api.common.VersionMismatchException;
import sdk.map.platform.core.LogManager;
import sdk.map.platform.core.radar.RadarBridge;
import sdk.map.platform.core.radar.RadarCallback;

/**
 * 雷达功能接口类
 */
public class RadarManager implements RadarCallback {

	/**
	 * Set only by createInstance and cleared by destroy; most public methods return early while it
	 * is null, so a reference kept after destroy does nothing.
	 */
	private static RadarManager instance;

	/**
	 * Duplicates are allowed, so a listener added twice is called twice per result, and remove
	 * drops only one occurrence.
	 */
	private ArrayList<RadarSearchListener> listeners = new ArrayList<>();
	
	/**
	 * Static and starting empty, so search and upload fail until setUserId runs; destroy does not
	 * reset it, so a later instance keeps the last ID.
	 */
	private static String userId = "";
	
	/**
	 * Last uploaded or provider-supplied location; searchNearby falls back to its LatLng when the
	 * option has no center.
	 */
	private RadarLocationInfo location;
	
	private LocationProvider locationProvider;

	private Handler handler;
	private TimerTask uploadTask;
	
	private Timer timer = new Timer();
	
	private boolean running = false;
	
	private int pageIndex = 0;
	/**
	 * Static and overwritten by each accepted searchNearby, then read by parseResponse to compute
	 * pageCount.
	 */
	private static int pageCapacity = 10;

	static {
		// Runs once at class initialization; on a version mismatch with the base SDK it throws
		// here, so the class cannot be used at all.
		if (!SdkVersion.getVersion().equals(RadarVersion.getVersion())) {
			throw new VersionMismatchException("the version of radar is not match with base");
		}
		LogManager.getInstance().register(RadarVersion.getSdkName());
	}
	
	/**
	 * 获取雷达功能接口类单例对象
	 * 
	 * @return 返回雷达功能接口类单例对象
	 */
	public static RadarManager getInstance() {
		return instance;
	}

	/**
	 * 新建雷达搜索实例
	 */
	public static RadarManager createInstance() {
		if (instance == null) {
			instance = new RadarManager();
		}
		return instance;
	}

	private RadarManager() {

		// Registering this object as the callback is what routes bridge results to the on...Result
		// methods.
		EngineLifecycle.init();
		RadarBridge.getInstance().setCallback(this);
	}
	
	private RadarResultCode convertErrorCode(int errorCode) {
		// Any code not listed, for example 1, stays RADAR_NO_RESULT; 500 and 504 both become
		// RADAR_AK_ERROR.
		RadarResultCode resultCode = RadarResultCode.RADAR_NO_RESULT;

		switch (errorCode) {
		case 0:
			resultCode = RadarResultCode.RADAR_NO_ERROR;
			break;

		case 500:
		case 504:
			resultCode = RadarResultCode.RADAR_AK_ERROR;
			break;

		case 502:
			resultCode = RadarResultCode.RADAR_FORBID_BY_USER;
			break;

		case 507:
			resultCode = RadarResultCode.RADAR_USERID_NOT_EXIST;
			break;

		case 503:
			resultCode = RadarResultCode.RADAR_FORBID_BY_ADMIN;
			break;

		case 404:
		case 2:
			resultCode = RadarResultCode.RADAR_NETWORK_ERROR;
			break;

		case 8:
			resultCode = RadarResultCode.RADAR_NETWORK_TIMEOUT;
			break;

		case 506:
			resultCode = RadarResultCode.RADAR_AK_NOT_BIND;
			break;
		
		case 508:
			resultCode = RadarResultCode.RADAR_PERMISSION_UNFINISHED;
			break;
			
		default:
			break;
		}

		return resultCode;
	}

	private RadarResponse parseResponse(String result) {

		if (result == null || result.equals("")) {
			return null;
		}

		RadarResponse response = new RadarResponse();

		try {

			// A malformed string throws here, and the catch returns the response as filled so far,
			// which onSearchResult reports as no result when contents is null.
			JSONObject json = new JSONObject(result);
			int totalCount = json.optInt("total");
			response.totalCount = totalCount;
			int count = json.optInt("count");
			// Rounds up: total 25 with capacity 10 gives 2 full pages plus 1 for the remainder, so
			// pageCount is 3.
			response.pageCount = totalCount / pageCapacity + (totalCount % pageCapacity > 0 ? 1 : 0);
			response.pageIndex = this.pageIndex;
			if (count > 0) {
				JSONArray arr = json.optJSONArray("contents");
				if (arr != null) {

					ArrayList<RadarInfo> contents = new ArrayList<>();
					for (int i = 0; i < arr.length(); i++) {
						RadarInfo info = new RadarInfo();
						JSONObject content = arr.optJSONObject(i);
						if (content != null) {
							info.uid = content.optString("uid");
							// locy is passed as the first (latitude) argument and locx as the
							// second (longitude).
							info.location = new LatLng(content.optDouble("locy"), content.optDouble("locx"));
							info.distance = content.optInt("distance");
							info.mobileType = content.optString("mb");
							info.osType = content.optString("os");
							info.comments = content.optString("comments");

							// Seconds are truncated to a long and scaled to milliseconds, so 1.5
							// becomes 1 and then 1000 ms.
							long timestamp = (long) content.optDouble("time");
							info.time = new Date(timestamp * 1000);

							contents.add(info);
						}
					}

					response.contents = contents;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return response;
	}

	/**
	 * 设置检索监听
	 * 
	 * @param listener
	 *            设置的检索监听
	 */
	public void addListener(RadarSearchListener listener) {
		if (instance == null) {
			return;
		}
		if (listener != null) {
			listeners.add(listener);
		}
	}

	/**
	 * 移除检索监听
	 * 
	 * @param listener
	 *            移除的检索监听
	 */
	public void removeListener(RadarSearchListener listener) {
		if (instance == null) {
			return;
		}
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	/**
	 * 设置用户ID
	 * 
	 * @param userId
	 *            设置的用户ID（为空时使用默认用户ID）
	 */
	public void setUserId(String userId) {
		if (instance == null) {
			return;
		}
		// A null or empty argument falls back to the default ID; clearing location means a search
		// without a center fails until the next upload.
		RadarManager.userId = userId == null || userId.equals("") ? UserIdProvider.getDefaultUserId() : userId;
		this.location = null;
	}

	/**
	 * <p>
	 * 查询周边位置信息，返回结果通过RadarSearchListener进行获取。
	 * </p>
	 * 
	 * @param option
	 *            查询雷达附近位置的查询参数
	 * @return 返回请求是否成功，true表示成功，false表示失败
	 */
	public boolean searchNearby(RadarSearchOption option) {
		if (instance == null) {
			return false;
		}
		if (option == null) {
			return false;
		}
		
		// sort: 0 按距离，1 按时间；order: 1 表示从远至近或从旧至新
		int sort;
		int order;
		// The else branch covers both time sorts and also a null sortType, which gives sort 1 and
		// order 0.
		if (option.sortType == RadarSortType.distance_from_far_to_near || option.sortType == RadarSortType.distance_from_near_to_far) {
			sort = 0;
			order = option.sortType == RadarSortType.distance_from_far_to_near ? 1 : 0;
		} else {
			sort = 1;
			order = option.sortType == RadarSortType.time_from_past_to_recent ? 1 : 0;
		}
		
		// This check guarantees location is non-null before it is dereferenced below when center
		// is null.
		if (option.center == null && location == null) {
			return false;
		}
		if (userId.equals("")) {
			return false;
		}
		LatLng centerPoint = option.center;
		if (centerPoint == null) {
			if (location.location == null) {
				return false;
			}
			centerPoint = location.location;
		}
		
		String time = "";
		if (option.startTime != null && option.endTime != null) {
			Calendar calendar = Calendar.getInstance();
			
			calendar.setTime(option.startTime);
			long startTime = calendar.getTimeInMillis();
			
			calendar.setTime(option.endTime);
			long endTime = calendar.getTimeInMillis();

			if (startTime >= endTime) {
				return false;
			}
			
			// Sent as seconds: start 1000000 ms and end 5000000 ms give "1000,5000"; without both
			// dates the string stays empty.
			time = String.valueOf(startTime / 1000) + "," + String.valueOf(endTime / 1000);
		}
		
		// Stored only after every check passed, so parseResponse pages the reply with the last
		// accepted request's values.
		pageCapacity = option.pageCapacity;
		this.pageIndex = option.pageIndex;
		return RadarBridge.getInstance().searchNearby(userId, centerPoint, option.radius, option.pageIndex, option.pageCapacity, sort, order, time);
	}

	/**
	 * <p>
	 * 上传自身当前位置信息，开发者自行设置的用户ID将同位置信息一起上传。
	 * </p>
	 * <p>
	 * <strong>注意</strong>
	 * 该接口仅上传一次当前位置，如欲实现连续上传，请使用{@link RadarManager#startUpload(LocationProvider, int)}方法。
	 * 位置信息为空、未设置用户ID或距上次上传不足5秒时不会上传，该接口返回false。
	 * </p>
	 * 
	 * @param location
	 *            用户位置信息
	 * @return 返回请求是否成功，true表示成功，false表示失败
	 */
	public boolean uploadLocation(RadarLocationInfo location) {
		if (instance == null) {
			return false;
		}
		return doUploadLocation(location);
	}

	/**
	 * <p>
	 * 清除个人信息
	 * </p>
	 * <p>
	 * 该接口通过用户ID删除当前用户的位置信息，结果通过注册的SearchListener返回。
	 * </p>
	 */
	public void clearUserInfo() {
		if (instance == null) {
			return;
		}
		// With no user ID nothing is sent and no listener callback follows.
		if (userId == null || userId.equals("")) {
			return;
		}
		RadarBridge.getInstance().clearUserInfo(userId);
	}

	/**
	 * <p>
	 * 开始周期性上传位置信息
	 * </p>
	 * <p>
	 * 通过locationProvider周期性获取并上传当前用户位置信息，首次上传在1秒后发起。
	 * </p>
	 * 
	 * @param locationProvider
	 *            用于获取当前用户位置信息
	 * @param uploadInterval
	 *            上传位置信息间隔时间，单位毫秒，小于5000时不启动
	 */
	public void startUpload(LocationProvider locationProvider, int uploadInterval) {
		if (instance == null) {
			return;
		}
		if (uploadInterval < 5000) {
			return;
		}
		if (locationProvider == null) {
			return;
		}
		// A second call while running is ignored, even with a different provider or interval;
		// stopUpload must come first.
		if (running) {
			return;
		}

		running = true;
		this.locationProvider = locationProvider;
		// The no-argument Handler binds to the calling thread's Looper, so startUpload must run on
		// a Looper thread, and provider calls and uploads then happen there.
		handler = new RadarMessageHandler(this);
		// A new task is needed on each start, since a cancelled TimerTask cannot be scheduled
		// again.
		uploadTask = new RadarUploadTask(this);
		timer.schedule(uploadTask, 1000, uploadInterval);
	}

	/**
	 * <p>
	 * 结束由 {@link RadarManager#startUpload(LocationProvider, int)} 发起的周期性上传位置信息。
	 * </p>
	 */
	public void stopUpload() {
		if (instance == null) {
			return;
		}
		if (!running) {
			return;
		}
	
		running = false;
		locationProvider = null;
		uploadTask.cancel();
		handler = null;
	}

	private boolean doUploadLocation(RadarLocationInfo location) {
		if (location == null || userId == null || userId.equals("")) {
			return false;
		}

		// lastUploadTime starts at 0, so the first call passes; a call 3000 ms after an accepted
		// one returns false and leaves location unchanged.
		if (System.currentTimeMillis() - lastUploadTime < 5000) {
			return false;
		}
		
		// The timestamp is updated before the bridge call, so a failed bridge call still starts a
		// new 5-second window.
		this.location = location;
		lastUploadTime = System.currentTimeMillis();
		
		return RadarBridge.getInstance().uploadInfo(userId, location.location, location.tag);
	}
	
	@Override
	public void onUploadResult(int errorCode) {
		RadarResultCode resultCode = convertErrorCode(errorCode);

		if (listeners != null && listeners.size() > 0) {
			for (RadarSearchListener listener : listeners) {
				listener.onUploadInfoResult(resultCode);
			}
		}
	}

	@Override
	public void onSearchResult(String result, int errorCode) {
		if (listeners == null || listeners.size() == 0) {
			return;
		}

		RadarResultCode resultCode = convertErrorCode(errorCode);
		
		if (resultCode != RadarResultCode.RADAR_NO_ERROR) {
			
			for (RadarSearchListener listener : listeners) {
				// On any error code, listeners get a null response.
				listener.onGetNearbyInfoResult(null, resultCode);
			}
			
		} else {
			RadarResponse response = parseResponse(result);
			// A page with no entries is reported as RADAR_NO_RESULT, but the response with its
			// counts is still passed when it is non-null.
			if (response == null || response.contents == null || response.contents.size() == 0) {
				resultCode = RadarResultCode.RADAR_NO_RESULT;
				for (RadarSearchListener listener : listeners) {
					listener.onGetNearbyInfoResult(response, resultCode);
				}
				return;
			}
			
			for (RadarSearchListener listener : listeners) {
				listener.onGetNearbyInfoResult(response, resultCode);
			}
		}
	}

	@Override
	public void onClearResult(int errorCode) {
		RadarResultCode resultCode = convertErrorCode(errorCode);

		if (listeners != null && listeners.size() > 0) {
			for (RadarSearchListener listener : listeners) {
				listener.onClearInfoResult(resultCode);
			}
		}
		
		return;
	}

	/**
	 * 销毁雷达功能接口类，使其持有的资源被回收
	 */
	public void destroy() {
		// Upload stops before the timer is cancelled, and a cancelled Timer accepts no more tasks;
		// nulling instance makes createInstance build a fresh manager.
		if (instance != null) {
			if (running) {
				stopUpload();
			}
			timer.cancel();
			
			RadarBridge.getInstance().release();
			RadarBridge.getInstance().dispose();
			
			EngineLifecycle.destroy();
			instance = null;
		}
	}
	
	private long lastUploadTime;
	
	/**
	 * Read by RadarUploadTask on the timer thread; null before startUpload and after stopUpload.
	 */
	public Handler getHandler() {
		return this.handler;
	}
	
	/**
	 * Same throttled path as uploadLocation but without the instance check; RadarMessageHandler
	 * uses it.
	 */
	public boolean uploadLocationOf(RadarLocationInfo location) {
		return doUploadLocation(location);
	}
	
	public LocationProvider getLocationProvider() {
		return this.locationProvider;
	}
	
	/**
	 * RadarMessageHandler uses it to keep the provider's latest location as the fallback center.
	 */
	public RadarLocationInfo setLocationInfo(RadarLocationInfo info) {
		this.location = info;
		return info;
	}
}
