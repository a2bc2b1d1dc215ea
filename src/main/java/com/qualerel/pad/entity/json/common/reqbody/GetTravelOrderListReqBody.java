/*
 * Serializable holder of five public string fields; canComment is a String, so its coded values
 * are stored as text such as "0".
 */
package com.qualerel.pad.entity.json.common.reqbody;

import java.io.Serializable;

public class GetTravelOrderListReqBody implements Serializable {

	public String memberId;

	public String orderFlag;

	public String page;

	public String pageSize;

	/**
	 *0:为查询所有的订单(默认是0),1为:查询以点评的订单,2为:查询未点评的订单
	 */
	public String canComment;
}
