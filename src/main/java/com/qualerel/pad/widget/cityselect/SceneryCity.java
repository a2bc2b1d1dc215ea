/*
 * A plain serialisable record with public string fields that all start null; count is also kept as
 * text.
 */
package com.qualerel.pad.widget.cityselect;

import java.io.Serializable;

/**
 * 景点城市：城市和所属省份的id、名称、拼音、拼音首字母，以及景点数count（scenery_city表的一行）。
 */
public class SceneryCity implements Serializable {

	public String cityId;
	public String cityName;
	public String cityPY;
	public String cityPYS;
	public String proId;
	public String proName;
	public String proPY;
	public String proPYS;
	public String count;
}
