/*
 * Holds one coordinate point, its type plus latitude and longitude, all as strings.
 */
package com.qualerel.pad.entity.json.scenery.scenery;

import java.io.Serializable;

/**
 * 景点附近周边信息
 *
 */
public class CoordInfoListObj implements Serializable {
	// 坐标类型
	public String CoordType;
	// 经纬度 
	public String latitude;
	public String longitude;
}
