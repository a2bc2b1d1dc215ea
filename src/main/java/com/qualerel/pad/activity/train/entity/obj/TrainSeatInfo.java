package com.qualerel.pad.activity.train.entity.obj;

/**
 * 火车票座位价格
 * 
 * 
 */
public class TrainSeatInfo {
	/** 座位类型 */
	public String seatType;
	/** 座位名 */
	public String seatName;
	/** 价格 */
	public String seatPrice;
	/** 张数 */
	public String seatCount;
	/** 是否可预订 */
	public String seatBook;
	
}
