package c.d.e.radar;

import com.baidu.mapapi.model.LatLng;

import java.util.Date;

/**
 * One nearby user's entry, built from a search result's contents array.
 */
public class RadarInfo {
	
	/** uid */
	public String uid;
	
	/** 坐标 */
	public LatLng location;
	
	/** 距离 */
	public int distance;
	
	/** 时间戳 */
	public Date time;
	
	/** 手机类型 */
	public String mobileType;
	
	/** 系统类型 */
	public String osType;

	/** 自定义标记 */
	public String comments;
}
