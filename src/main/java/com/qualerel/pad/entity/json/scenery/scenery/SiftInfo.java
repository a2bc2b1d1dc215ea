package com.qualerel.pad.entity.json.scenery.scenery;

// 搜索选项
public class SiftInfo {	
	//筛选类别
	public String siftST; 
	//景点  周边
	public String themeST ;
	//省市区
	public String countyST ;
	//"返回门票价格等级"
	public String gradeST ;
	//行政区
	public String advST ;
}
