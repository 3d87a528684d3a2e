/*
 * Callbacks through which RadarManager delivers search, upload and clear results with converted
 * codes.
 */
package c.d.e.radar;

public interface RadarSearchListener {
	public void onGetNearbyInfoResult(RadarResponse response, RadarResultCode resultCode);

	public void onUploadInfoResult(RadarResultCode resultCode);

	public void onClearInfoResult(RadarResultCode resultCode);
}
