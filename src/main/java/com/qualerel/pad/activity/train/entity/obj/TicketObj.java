package com.qualerel.pad.activity.train.entity.obj;

/**
 * 火车票不同席别信息
 * 
 * 
 */
public class TicketObj {
	/** 车票是否充足 */
	public String seatState;
	/** 席别名称ID */
	public String seatType;
	/** 席别名称 */
	public String seatCn;
	/** 车票数量 */
	public String seatNum;
	/** 车票价格 */
	public String seatPrice;
	
}
