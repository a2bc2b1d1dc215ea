package com.qualerel.pad.activity.vacation.entity.req;

import java.io.Serializable;

/**
 * 获取度假列表筛选条件 
 * 普通二级页面
 */
public class GetVacationLineListFilterReq implements Serializable {
	
	/** 线路性质 5:国内，6:出境 */
	public String lineProp;	
	public String toArea;// 供应商返回的时筛选条件type, 用于显示该条件哪些选中哪些没选中 	
	public String dest;// 供应商的dstr，目的地编码, 用于显示筛选按条件中的地点 	
	/** 城市的id合集，分为国内/国外两个集合,格式为53/param1,param1/二级城市id/三级城市id/四级城市id，其中第一个参数为国内或者国外 */
	public String lpCity;// String M CityID 城市 id 要合集	
	/** String M Session登陆后的用户sessionId（非登陆用户传值：tongcheng_ad）	 */
	public String sessionID;	
	/** String M MemberId	用户未登录的话memberID传值tcuserkfb */
	public String memberID;	
	/** String M AppKey */
	public String appKey;
	
	/**
	 * Declared Integer in the interface but held as a String, so set it with a decimal string such
	 * as "3".
	 */
	public String sessionCount;//Integer M 请求会话编号
	public String  notDest;

}
