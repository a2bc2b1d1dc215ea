package com.qualerel.pad.activity.train.entity.req;

public class GetTrainscheduleBySrcDestNewReq {
   public String fromPlacepy;//	出发地拼音	北京：bjp
   public String toPlacepy;	//到达地拼音	上海：shp
   public String queryDate;	//乘车日期	yyyy-MM-dd
   public String fromTime;//	出发时间				00:00:00
   public String toTime;//	到达时间				00:00:00
   /**
    * The capital T differs from trainNo in other requests. With name-based JSON mapping it is part
    * of the key, so keep it.
    */
   public String TrainNo;// 查询车次
}
