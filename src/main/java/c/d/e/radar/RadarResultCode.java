package c.d.e.radar;

/**
 * convertErrorCode maps numeric codes here; any number it does not list becomes RADAR_NO_RESULT.
 */
public enum RadarResultCode {
	
	/**
	 * 检索成功
	 */
	RADAR_NO_ERROR,
	
	/**
	 * 检索失败
	 */
	RADAR_NO_RESULT,
	
	/**
	 * ak没有绑定sdk
	 */
	RADAR_AK_NOT_BIND,

	/**
	 * 网络连接错误
	 */
	RADAR_NETWORK_ERROR,

	/**
	 * 连接超时
	 */
	RADAR_NETWORK_TIMEOUT,

	/**
	 * ak有误(被删除或者非法)
	 */
	RADAR_AK_ERROR,

	/**
	 * userid错误
	 */
	RADAR_USERID_NOT_EXIST,

	/**
	 * 开发者禁止上传位置信息
	 */
	RADAR_FORBID_BY_USER,

	/**
	 * 该ak对应的key被管理员禁止
	 */
	RADAR_FORBID_BY_ADMIN,
	
	/** 鉴权未通过 */
	RADAR_PERMISSION_UNFINISHED
}
