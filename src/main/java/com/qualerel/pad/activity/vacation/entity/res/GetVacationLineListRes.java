/*
 * Holds the vacation product list together with destination and topic entries, city nickname
 * entries, destination-play display fields and paging data. The three lists start empty, while
 * pageInfo and the String fields stay null until set.
 */
package com.qualerel.pad.activity.vacation.entity.res;

import com.qualerel.pad.activity.vacation.entity.object.DisplayValueInfo;
import com.qualerel.pad.activity.vacation.entity.object.VacationLineObject;
import com.qualerel.pad.entity.json.common.obj.PageInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 度假路线列表
 */
public class GetVacationLineListRes implements Serializable {

	/** 目的地及度假专题信息 */
	public ArrayList<DisplayValueInfo> lpCityList = new ArrayList<DisplayValueInfo>();
	/** 度假产品列表 */
	public ArrayList<VacationLineObject> holidayLineList = new ArrayList<VacationLineObject>();
	/** 是否显示地区名称 */
	public String isArea;
	/** 是否显示玩在目的地 */
	public String destPlayUrl;// 不为空显示
	/** 城市地区名称集合,全部像不传拼接 */
	public ArrayList<DisplayValueInfo> specialNickList = new ArrayList<DisplayValueInfo>();
	/** 玩在目的地图标 */
	public String destPlayImg;
	
	public PageInfo pageInfo;

}
