package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

/**
 * Every field is a String, including counts, times and intervals. Numeric comparisons such as
 * saleCount against orderCount need parsing first. activityType holds "1" or "2".
 */
public class TravelActivityDetailObject implements Serializable {

	/**活动状态码*/
	public String stateCode;
	/**单车开始时间*/
	public String startTime;
	/**单车结束时间*/
	public String endTime;
	/**时间单位*/
	public String endMinute;
	/**秒杀活动场次id*/
	public String mrId;
	/**线路价格id*/
	public String pId;
	/**可售数量*/
	public String saleCount;
	/**已下单数量*/
	public String orderCount;
	/**已支付数量*/
	public String totalCount;
	/**当前时间*/
	public String sysTime;
	/**预约提醒设置地址*/
	public String alarmSet;
	/**预约提醒取消地址*/
	public String alarmCancel;
	/**秒杀活动专用线路id*/
	public String tId;
	/**提前预约时间*/
	public String alarmAheadTime;
	/**返回单车活动信息的间隔时间*/
	public String pollingTime;
	/**秒杀活动标题*/
	public String activityTitle;
	/**活动类型， 1为准时秒、2为实时秒*/
	public String activityType;
	
}
