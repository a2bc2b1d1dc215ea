package com.qualerel.pad.activity.train.entity.obj;

import java.io.Serializable;

/**
 * 火车车次列表传递数据 
 * 
 * 
 */
public class TrainSearchData implements Serializable{

	/**
	 * Public, unlike the usual private form; serialization still uses it because it is static
	 * final long. Keep the value stable.
	 */
	public static final long serialVersionUID = 5689302258692245491L;
	/**出发地ID */
	public String fromPlace ;
	/** 到达地ID */
	public String toPlace ;
	/** 最早出发时间*/
	public String fromTime;
	/** 最晚出发时间*/
	public String toTime;
	/** 车次类型 车次类型1：高铁、动车、城际2：直达、特快、快速3：其他*/
	public int trainType ;
	/**所用时间  所用时间3：5小时以内4：8小时以内 */
	public int useTime ;
	/** 排序依据 (按出发时间|耗时)1 顺序2 倒序 */
	public String sort ;
	/** 车次 */
	public String trainNo ;
	/** 出发日期 */
	public String startDate ;
	
}
