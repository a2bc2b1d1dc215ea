package com.qualerel.pad.activity.train.entity.obj;

/**
 * 席别
 */
public class Seat {
	/** 预订状态 */
	public String SeatBook;
	/** 票价 */
	public String seatPrice;
	/** 席别名称 */
	public String seatType;
	/** 张数 */
	public String tickets;
}
