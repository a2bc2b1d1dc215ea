package com.qualerel.pad.entity.json.scenery.scenery;

import java.io.Serializable;

//某时间段对应的秒杀信息
@SuppressWarnings("serial")
public class SecKillPriceObject implements Serializable{
	/**秒杀标识**/
	public String sKId;
	/**秒杀开始时间**/
	public String actionStartTime;
	/**秒杀结束时间**/
	public String actionEndTime;
	/**当前时间**/
	public String nowTime;
	/**秒杀最多的票数**/
	public String totalNum;
	/**已经抢到的票**/
	public String useNum;
	/**服务当天停止**/
	public String endDeskWork;
}
