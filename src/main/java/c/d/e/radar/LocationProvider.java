/*
 * Supplies the current location that each periodic upload tick fetches.
 */
package c.d.e.radar;

public interface LocationProvider {
	/// 提供用户位置信息接口
	public RadarLocationInfo getLocationInfo();
}
