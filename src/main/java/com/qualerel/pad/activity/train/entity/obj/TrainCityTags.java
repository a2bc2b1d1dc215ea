package com.qualerel.pad.activity.train.entity.obj;

import java.util.ArrayList;

/**
 * 火车票城市TAG类
 * 
 * 
 */
public class TrainCityTags {
	/** 标题 */
	public String title;

	/** 火车票城市 */
	public ArrayList<TrainCity> trainCityList = new ArrayList<TrainCity>();
}
