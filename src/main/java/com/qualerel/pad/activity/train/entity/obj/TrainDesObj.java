package com.qualerel.pad.activity.train.entity.obj;

import java.io.Serializable;

/**
 * 车次乘车目的地列表 
 * 
 * 
 */
public class TrainDesObj implements Serializable{
	
	/** 出发地id (默认为空)*/
	public String startCity;
	/** 目的地id (默认为空)*/
	public String endCity;
	
}
