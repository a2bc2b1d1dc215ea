package com.qualerel.pad.entity.json.scenery.scenery;

/**
 * Every field, ids and the type code included, is kept as a String.
 */
@SuppressWarnings("serial")
public class AutoSceneryNameObject {
	
	/**景区名字*/
	public String sceneryName;
	/**景区id*/
	public String sceneryId;
	/**主题id*/
	public String themeId;
	/**城市id*/
	public String cityId;
	/**景区类型*/
	//0为目的地
	//1为主题
	//2为美食
	public String sceneryType;
	/**景区主题*/
	public String themeName;
	/**景区城市*/
	public String cityName;
	/**景点所属行政区名*/
	public String provinceName;
	
}
