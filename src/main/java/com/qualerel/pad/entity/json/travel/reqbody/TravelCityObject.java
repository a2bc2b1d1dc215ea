/*
 * Describes a city choice with an id, a name, two pinyin forms, a number to pass along and a title
 * that tells domestic from international.
 */
package com.qualerel.pad.entity.json.travel.reqbody;

import java.io.Serializable;

public class TravelCityObject implements Serializable{

	/** 频道ID 01,02,03,04,  */
	public String cId;
	/** ID对应城市的名字  */
	public String cName;
	/** 拼音  */
	public String pinyin;
	/** 拼音  */
	public String py;
	/** 通用ID在传递的时候带上它，方便机器统计  */
	public String num;
	/** 标题 区别是国际还是国内  */
	public String title;
}
