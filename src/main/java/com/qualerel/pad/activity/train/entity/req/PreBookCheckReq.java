package com.qualerel.pad.activity.train.entity.req;

public class PreBookCheckReq {
   public String fromPlacepy;//	出发地拼音	北京：bjp
   public String toPlacepy;	//到达地拼音	上海：shp
   public String queryDate;	//乘车日期	yyyy-MM-dd
   public String trainNo;//车次
   /**
    * Encode before setting: a space becomes %20, ':' becomes %3A and '/' becomes %2F.
    */
   public String fromTime;//出发时间（需编码,例:2014-10-10%2011%3A50%3A00%2FIPC）
   public String srcCity;//出发城市
   public String destCity;//到达城市
   
}
