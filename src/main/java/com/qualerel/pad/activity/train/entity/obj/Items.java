package com.qualerel.pad.activity.train.entity.obj;

/**
 * 经停站信息
 */
public class Items {
	
	/** 车站ID */
	public String Id;
	/** 车站名 */
	public String place;
	/** 到站时间 */
	public String toTime;
	/** 发车时间 */
	public String fromTime;
	/** 运行时长 */
	public String runTime;
	/** 里程 */
	public String mile;
	/** 车站拼音 */
	public String placePY;
	/** 编号 */
	public String displayNo;
	/** 停车时长 */
	public String waitTime;
	/** 车站电报码 */
	public String placeID;
	/** 站序 */
	public String siteNo;
}
