/*
 * Four sort choices, which searchNearby maps to a sort field and a direction.
 */
package c.d.e.radar;

public enum RadarSortType {
	
	/** 按距离从近至远排序 */
	distance_from_near_to_far,

	/** 按距离从远至近排序 */
	distance_from_far_to_near,

	/** 按时间从旧至新排序 */
	time_from_past_to_recent,

	/** 按时间从新至旧排序 */
	time_from_recent_to_past
}
