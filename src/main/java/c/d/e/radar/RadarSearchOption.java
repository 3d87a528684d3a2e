/*
 * Holds the parameters that searchNearby reads; each setter returns this for chaining, and the
 * center, sort and time-range setters ignore null, keeping the current value.
 */
package c.d.e.radar;

import com.baidu.mapapi.model.LatLng;

import java.util.Date;

public class RadarSearchOption {

	public LatLng center;
	
	public RadarSortType sortType;
	
	public Date startTime;
	
	public Date endTime;
	
	/**
	 * When not set, radius -1, page 0 and 10 per page go to the bridge unchanged.
	 */
	public int radius = -1;
	
	public int pageIndex = 0;
	
	public int pageCapacity = 10;
	
	public RadarSearchOption() {
		sortType = RadarSortType.distance_from_near_to_far;
	}

	public RadarSearchOption setCenter(LatLng center) {
		if (null != center) {
			this.center = center;
		}
		return this;
	}

	public RadarSearchOption setPageCapacity(int pageCapacity) {
		this.pageCapacity = pageCapacity;
		return this;
	}

	public RadarSearchOption setPageIndex(int index) {
		this.pageIndex = index;
		return this;
	}

	public RadarSearchOption setRadius(int radius) {
		this.radius = radius;
		return this;
	}

	public RadarSearchOption setSortType(RadarSortType type) {
		if (null != type) {
			this.sortType = type;
		}
		return this;
	}

	/**
	 * Both dates must be non-null or neither changes; their order is checked later by
	 * searchNearby.
	 */
	public RadarSearchOption setTimeRange(Date start, Date end) {
		if (start != null && end != null) {
			this.startTime = start;
			this.endTime = end;
		}
		return this;
	}
}
