/*
 * Serializable order row: flag and status codes, amount, order id, dates, contact mobile and a
 * detail description, all kept as strings.
 */
package com.qualerel.pad.entity.json.common.obj;

import java.io.Serializable;

/**
 * 自由行订单
 */
public class TravelOrderObject implements Serializable {

	/**
	 * 1 对象为"orderFlag":"待支付" 2 "orderFlag":"已完成" 3"orderFlag":"已取消"
	 */
	public String orderFlag;
	/*
	 * 对象可为空
	 */
	public String orderFlagDesc;
	/**
	 * The amount is a string, so any sum or comparison needs parsing first.
	 */
	public String amount;

	/*
	 * 0 订单取消
	 */
	public String orderStatus;
	public String orderId;
	public String startDate;
	public String linkMobile;
	public String createDate;

	/**
	 * 美食\酒店,该字段为空 景点的套餐名称
	 */
	public String resourceDetailDesc;

}
