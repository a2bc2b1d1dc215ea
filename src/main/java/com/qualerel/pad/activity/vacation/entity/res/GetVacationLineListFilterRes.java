/*
 * Holds the option lists for filtering the vacation product list, one list per filter dimension:
 * days, month, price, departure time, shopping count, airline, hotel grade, quality and genuine
 * guarantee. Each list is created empty at declaration, so a dimension with no options comes back
 * as an empty list rather than null when the object is built with new.
 */
package com.qualerel.pad.activity.vacation.entity.res;

import com.qualerel.pad.activity.vacation.entity.object.DisplayValueInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 度假产品列表筛选数据
 */
public class GetVacationLineListFilterRes implements Serializable {
	public ArrayList<DisplayValueInfo> daysList = new ArrayList<DisplayValueInfo>(); // 筛选天数
	public ArrayList<DisplayValueInfo> priceMonthList = new ArrayList<DisplayValueInfo>(); // 筛选月份
	public ArrayList<DisplayValueInfo> priceList = new ArrayList<DisplayValueInfo>(); // 筛选价格
	public ArrayList<DisplayValueInfo> csList = new ArrayList<DisplayValueInfo>(); // 出发时间
	public ArrayList<DisplayValueInfo> shoppingList = new ArrayList<DisplayValueInfo>(); // 购物次数
	public ArrayList<DisplayValueInfo> flightCompanyList = new ArrayList<DisplayValueInfo>(); // 航空公司
	public ArrayList<DisplayValueInfo> hotelGradeList = new ArrayList<DisplayValueInfo>(); // 酒店等级
	public ArrayList<DisplayValueInfo> lineQualityList = new ArrayList<DisplayValueInfo>(); // 品质
	public ArrayList<DisplayValueInfo> genuineList = new ArrayList<DisplayValueInfo>(); // 正品保证

}
