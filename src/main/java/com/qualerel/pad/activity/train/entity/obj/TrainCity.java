package com.qualerel.pad.activity.train.entity.obj;

/**
 * 火车票出发地到达地城市
 * 
 * 
 */
public class TrainCity{

	/** 城市所属分区 */
	public String title;
	/** 城市拼音缩写 */
	public String cPYS;
	/** 城市拼音 */
	public String cPY;
	/** 城市名 */
	public String cName;
	/** 是否热门 0不是 1是 */
	public String isHot;
}
