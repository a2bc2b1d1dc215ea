/*
 * Holds a short summary of one train ticket order: ids, state code and text, booking and expiry
 * times, price and route. Every field is a public string, and the class can be serialized.
 */
package com.qualerel.pad.activity.train.entity.obj;

import java.io.Serializable;

/**
 * 火车票单子
 * 
 * 
 */
public class TrainOrder implements Serializable{
	/**
	 * A fixed id keeps serialized orders readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = -3801717566691346268L;
	
	/** 订单号 */
	public String orderId;
	/** 订单号-用于显示 */
	public String orderSerId;
	
	/** 预订日期 */
	public String bookDateTime;
	/** 订单状态编码 */
	public String orderStateCode;
	/** 订单状态文本描述 */
	public String orderState;
	/** 过期日期 */
	public String expireDateTime;
	
	
	/** 订单总价 */
	public String price;
	/** 车次 */
	public String trainNo;
	/** 起始地名称 */
	public String fromCn;
	/** 目的地名称 */
	public String toCn;
	/** 起始时间 */
	public String fromDateTime;
}
