/*
 * Describes one topic entry, with its id, title, search fields, city name, images and link all
 * held as strings.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class ZtListObject implements Serializable {

	/** 专题id */
	public String ztId;
	/** 专题标题 */
	public String ztTitle;
	public String pId;
	public String tag;
	public String cId;
	public String kw;
	public String sort;
	public String desc;
	/** 城市名称（搜索时用） */
	public String cName;
	/** 功能图标 */
	public String gqImg;
	/** 活动标签 */
	public String bqImg;
	/** 跳转连接 */
	public String link;

}
