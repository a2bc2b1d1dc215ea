/*
 * Request for one train number's timetable on a yyyy-MM-dd date.
 */
package com.qualerel.pad.activity.train.entity.req;

public class GetTrainScheduleByNoNewReq {
   public String trainNo;//	火车车次No
   public String queryDate;//	日期与触发查询火车的日期一致	yyyy-MM-dd
}
