package com.qualerel.pad.activity.train.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 火车票数据传递JAVA BEAN
 * 
 */
public class TrainWriteOrderBundle implements Serializable {

	/** 软卧 */
	public String softsleeperTips;
	/** 硬卧 */
	public String hardsleeperTips;
	/** 历时 */
	public String useTime;
	/** 起始地到达地 */
	public String queryKey;
	/** 起始地 */
	public String startStation;
	/** 到达地 */
	public String endStation;
	/** 起始时间 */
	public String startTime;
	/** 到达时间 */
	public String endTime;

	/** 起始日期 */
	public String startDate;
	/** 到达日期 */
	public String endDate;

	/** 票种类型列表 */
	public ArrayList<TicketState> ticketList = new ArrayList<TicketState>();
	/** 当前选中票种 */
	public TicketState selectedTicket = new TicketState();
	/** 邮费 */
	public String postFee;
	/** 预订提示语 备注：非必须字段 */
	public String bookTips;
	/** 儿童预订提示 */
	public String childBookTips;
	/** 夜间特殊提示，不展示 */
	public String nightTips;
	/** 夜间预约经呼叫中心提示文案 */
	public String nightSecondSeatTips;
	/** 当前服务器时间 */
	public String serverTime;
	
	/**
	 * A string like the other fields here, so parse it before any numeric comparison.
	 */
	public String ticketLimits;
	
	public String trainNo;
	
	/**
	 * A string here, while TrainSearchData.trainType is an int. Convert explicitly when copying
	 * between them.
	 */
	public String trainType;
	
	public String fromTime;
}
