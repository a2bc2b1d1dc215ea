package com.qualerel.pad.activity.train.entity.obj;

import java.util.ArrayList;

/**
 * 火车票车次信息
 * 
 */
public class Train {
	/** 车次 */
	public String trainNum;
	/** 出发地 */
	public String fromCity;
	/** 到达地 */
	public String toCity;
	/** 出发时间 */
	public String fromTime;
	/** 达到时间 */
	public String toTime;
	/** 所用时间 */
	public int usedTime;
	/** 出发地类型 3城市，2车站 */
	public String fromType;
	/** 达到地类型 3城市，2车站 */
	public String toType;
	/** 排序依据 (按出发时间|耗时)1耗时2出发时间 */
	public String sort;
	/** 是否预定（0预订1不预定） */
	public String isBook;
	/** 标签说明 */
	public String Priority;
	/** 是否预定(0预订1不预定） */
	public String ifBook;
	/** 车次详情URL */
	public String trainInfoUrl;
	/** 友情提示 */
	public String note;
	/** 出发地拼音 */
	public String fromCityPy;
	/** 达到地拼音 */
	public String toCityPy;
	/** 有票数量 */
	public String ticketLessThan;
	/** 余票不足文字描述 */
	public String ticketLessThanDesc;

	/** 车票信息列表 */
	public ArrayList<TicketState> ticketState = new ArrayList<TicketState>();

	/**
	 * Starts empty rather than null, so a Train with no station data still iterates safely.
	 */
	public ArrayList<StationInfo> froms = new ArrayList<StationInfo>();

	/**
	 * Same empty default as froms.
	 */
	public ArrayList<StationInfo> tos = new ArrayList<StationInfo>();

	/** 提交体传递 ：0补填不通过能否提交，1能提交*/
	public String allowAppendTicket;
}
