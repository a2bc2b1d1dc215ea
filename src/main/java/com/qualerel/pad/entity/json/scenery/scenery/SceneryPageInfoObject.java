package com.qualerel.pad.entity.json.scenery.scenery;

//分页信息
public class SceneryPageInfoObject {
	/**页码**/
	public String page;
	/**总页数**/
	public String totalPage;
	/**每页条数**/
	public String pageSize;
	/**总记录数**/
	public String totalCount;
}
