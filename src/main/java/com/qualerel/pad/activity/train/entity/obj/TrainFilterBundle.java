/*
 * Holds filter settings for a train list: arrays of option labels, lists of chosen values and
 * chosen indexes, and two flags. By default the ticket-available flag is on and the
 * no-pass-station flag is off, and every list starts empty.
 */
package com.qualerel.pad.activity.train.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 火车票筛选基本类
 * 
 * 
 */
public class TrainFilterBundle implements Serializable {
	/**
	 * A fixed id keeps saved bundles readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = -573490446560884978L;
	/** 不经过过或途径 */
	public boolean noPassStation = false;
	/** 有票 */
	public boolean hasTicket = true;
	/** 出发和到达时间范围 */
	public String[] timeRangeItemsValue = { "不限", "0:00-06:00", "6:00-12:00",
			"12:00-18:00", "18:00-24:00" };
	/**
	 * Has the same five entries as timeRangeItemsValue, so one index picks both the range and its
	 * label; for example, index 2 gives "6:00-12:00" and "上午".
	 */
	public String[] timeRangeItemsSelectValue = { "不限", "凌晨", "上午", "下午",
			"晚上" };
	public String[] trainTypeItemsValue = { "不限", "高铁G、动车D、城际C", "直达Z、特快T、快速K",
			"其他" };
	/**
	 * Matches trainTypeItemsValue entry for entry, four options each, and both start with "不限".
	 */
	public String[] trainTypeItemsSelectValue = { "不限", "高铁G、动车D、城际C",
			"直达Z、特快T、快速K", "其他" };
	public ArrayList<String> seatTypeList = new ArrayList<String>();
	public ArrayList<String> startStationList = new ArrayList<String>();
	public ArrayList<String> endStationList = new ArrayList<String>();


	public ArrayList<String> stationList = new ArrayList<String>();
	public ArrayList<String> stationSelectList = new ArrayList<String>();
	public ArrayList<String> seatTypeSelectList = new ArrayList<String>();

	/**
	 * Index lists are kept apart from the string lists, so a selection can be kept by position in
	 * an option array as well as by value.
	 */
	public ArrayList<Integer> startTimeSelectIndexList = new ArrayList<Integer>();
	public ArrayList<Integer> endTimeSelectIndexList = new ArrayList<Integer>();
	public ArrayList<Integer> trainTypeSelectIndexList = new ArrayList<Integer>();
	public ArrayList<Integer> seatTypeSelectIndexList = new ArrayList<Integer>();
	public ArrayList<Integer> stationSelectIndexList = new ArrayList<Integer>();



}
