package com.qualerel.pad.activity.train.entity.obj;

import java.io.Serializable;

/**
 * 车次车票状态人额度等信息
 * 
 */
public class TicketState implements Serializable{
	/** 席别编号 */
	public String seatType;
	/** 席别名称 */
	public String seatCn;
	/** 价格 */
	public String seatPrice;
	/** 剩余张数 */
	public String seatNum;
	/** 车票状态（0、无票、1、有票） */
	public String seatState;

}
