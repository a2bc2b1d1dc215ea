/*
 * Request for the price of one seat type between two named stations on a train, for a passenger
 * type and member.
 */
package com.qualerel.pad.activity.train.entity.req;

import java.io.Serializable;

public class TrainSeatPriceReq implements Serializable {
   public String seatType;//要查询价格的座位类型
   public String startStationName;//出发站点
   public String trainNo;//车次
   public String endStationName;//到达站点
   public String passengerType;//12306显示的乘客类型
   public String memberId;//会员编号
}
