/*
 * Location and tag pair that RadarManager uploads and keeps as a fallback search center.
 */
package c.d.e.radar;

import com.baidu.mapapi.model.LatLng;

public class RadarLocationInfo {

	/** 位置信息 */
	public LatLng location;
	
	/** 自定义tag */
	public String tag;
}
