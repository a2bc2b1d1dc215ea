package com.qualerel.pad.entity.json.scenery.scenery;

//热门搜索
public class SceneryHotKey {
	/**显示的名字**/
	public String value;
	/**检索内容**/
	public String sName;
	/**景区的字体**/
	public String font;
}
