package com.qualerel.pad.entity.json.scenery.scenery;

/**
 * 搜索 景区Item S搜索景区联想XML
 *
 */
public class SceneryKeyWordObj {
    
	// 景区名称   
	public String sceneryName;  
	// 景区id   
	public String sceneryId;  
	//主题名字id
	public String themeId;
	//城市id
	public String cityId;
	//主题名字   
	public String themeName;  
	//城市名字   
	public String cityName;  
	//省名字   
	public String provinceName;   
}
