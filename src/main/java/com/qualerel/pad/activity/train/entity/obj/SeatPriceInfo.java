package com.qualerel.pad.activity.train.entity.obj;

/**
 * 不同席别的价格列表
 */

public class SeatPriceInfo {
	/** 座位类型 */
	public String seatClass;
	/** 价格 */
	public String price;

}
