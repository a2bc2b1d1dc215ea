/*
 * Timetable of a single train: route endpoints with names, pinyin and IDs, times, mileage, total
 * price and running time as strings, plus seat and stop lists.
 */
package com.qualerel.pad.activity.train.entity.res;

import com.qualerel.pad.activity.train.entity.obj.Items;
import com.qualerel.pad.activity.train.entity.obj.Seat;

import java.util.ArrayList;
import java.util.List;

public class GetTrainScheduleByNoNewRes {

	/**
	 * Both lists start empty; every other field starts null.
	 */
	public List<Seat> seats = new ArrayList<Seat>();
	public String No;//车次
	public String beginPlacePy;
	public String beginPlaceId;
	public String beginTime;
	public String endPlace;
	public String sort;
	public String totalMile;
	public String endTime;
	public String beginPlace;//出发地
	public String endPlaceId;
	public String totalPrice;
	public String tc;
	public String totalRunTime;//耗时
	public String endPlacePy;
	public List<Items> items = new ArrayList<Items>();

}
