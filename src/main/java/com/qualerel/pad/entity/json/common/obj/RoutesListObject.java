package com.qualerel.pad.entity.json.common.obj;

import java.io.Serializable;

/**
 * 订单列表(机票)
 */
public class RoutesListObject implements Serializable {

	/**
	 * 航班随机参数
	 */
	public String routeNo;
	/**
	 * 1.往 2.返 3.多行程 4.联程 -订单号尾数
	 */
	public String carriorType;
	/** 去程出发时间 **/
	public String startDateTime;
	/**
	 * arr and dep are plain strings beside startDateTime; nothing here parses them.
	 */
	public String arr;
	public String dep;
	/** 换班航空公司订单号 **/
	public String carriorNO;
	/** 始发承运航空公司名称 **/
	public String carriorCompanyName;

}
