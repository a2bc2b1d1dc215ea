/*
 * Pre-booking check result for one train: bookable flag, seat info, route, times, price, postage,
 * query key and several tips and notices, all as text except the seat list.
 */
package com.qualerel.pad.activity.train.entity.res;

import com.qualerel.pad.activity.train.entity.obj.TrainSeatInfo;

import java.util.ArrayList;

public class PreBookCheckRes {

   /**
    * The seat list starts empty; every string field starts null until assigned.
    */
   public ArrayList<TrainSeatInfo> seatInfo=new ArrayList<TrainSeatInfo>();
   public String canBook;
   public String serverTime;
   public String tQueryKey;
   public String postFee;
   public String no;
   public String fromPlace;
   public String bothTime;
   public String endPlace;
   public String bothMile;
   public String toDate;
   public String sort;
   public String fromTime;//出发时间
   public String price;
   public String queryDate;
   public String toPlacepy;
   public String toPlace;
   public String beginPlace;
   public String fromPlacepy;
   public String toTime;//到达时间
   public String bookTips;
   public String bookInfo;
   public String childBookTips;
   public String nightTips;
   public String nightSecondSeatTips;
   public String softsleeperTips;
   public String hardsleeperTips;
   public String ticketLimits;
   public String noticeInfo;
}
