/*
 * One page of nearby results, filled by RadarManager's JSON parsing.
 */
package c.d.e.radar;

import java.util.List;

public class RadarResponse {
	
	public List<RadarInfo> contents;
	
	public int pageCount;
	
	public int pageIndex;
	
	public int totalCount;
}
