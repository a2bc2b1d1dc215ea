/*
 * Carries the route data returned for a chosen product date: route id and name, day count, use
 * date, an itinerary tree and simple flight legs. Its nested types match the itinerary and flight
 * types in GetVacationDetailRes field for field but are separate classes, so objects from one
 * response cannot be assigned to fields of the other without copying. The itinerary nests
 * VacationTripListInfo, VacationTripInfo and VacationTripInfoObj, then shopping, scenic and meal
 * entries, with scenic pictures below; the constructors start every list empty. All nested types
 * are non-static inner classes, so each needs an enclosing GetVacationRouteResBody to construct.
 */
package com.qualerel.pad.activity.vacation.entity.res;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 根据产品日期获取路线数据
 */
public class GetVacationRouteResBody implements Serializable {
	public String routeId; // 线路ID
	public String routeName; // 线路名称
	public String travelDays; // 天数天数，1:一日游，0：不是一日游
	public String useDate;// 使用日期
	/**
	 * Null until assigned; unlike simpleFlightInfo it has no default value.
	 */
	public VacationTripListInfo travelLists;// 行程列表

	/**
	 * Holds both legs in one list; entries are told apart by matching flightType against TYPE_GO
	 * and TYPE_BACK.
	 */
	public ArrayList<VacationFlightInfo> simpleFlightInfo = new ArrayList<VacationFlightInfo>();

	/**
	 * 航班信息实体
	 */
	public class VacationFlightInfo implements Serializable {
		public static final String TYPE_GO = "1"; // 去程类型
		public static final String TYPE_BACK = "2"; // 返程类型

		public String flightType; // 航班类型：1-去程，2-返程，输出项中的FlightType
									// 对应
		public String flightDeparture; // 出发地
		public String flightReach; // 目的地 接收项中的FlightReach 对应Departure出发地
		public String flightCompany; // 航空公司
		public String startTime; // 出发时间
		public String endTime; // 抵达时间
		public String transferType; // 直飞中转类型：1-直飞

	}

	/**
	 * 行程内容列表实体
	 */
	public class VacationTripListInfo implements Serializable {
		public ArrayList<VacationTripInfo> travel;

		public VacationTripListInfo() {
			travel = new ArrayList<VacationTripInfo>();
		}
	}

	/**
	 * 行程内容详情
	 */
	public class VacationTripInfo implements Serializable {

		public ArrayList<String> imageUrlList;
		public String day; // 天数，如：D1、D1-2、D2-3
		public String title; // 标题
		public String combinTitle; // 说明
		public String warmTip; // 温馨提示
		public String crossDest; // 跨境目的地
		public String theDayTheme; // 当日主题
		public ArrayList<VacationTripInfoObj> routeList;

		/**
		 * A day built through this constructor has empty image and segment lists, so a day with no
		 * photos or segments iterates zero times.
		 */
		public VacationTripInfo() {
			imageUrlList = new ArrayList<String>();
			routeList = new ArrayList<VacationTripInfoObj>();
		}
	}

	/**
	 * 行程内容明细
	 */
	public class VacationTripInfoObj implements Serializable {
		public String detail; // 行程信息
		public String lodge; // 住宿信息
		public String meal; // 餐食信息
		public ArrayList<VacationShoppingObj> shoppingItems;
		public ArrayList<VacationScenicObj> scenicList;
		public ArrayList<VacationMealObj> mealList;

		public VacationTripInfoObj() {
			shoppingItems = new ArrayList<VacationShoppingObj>();
			scenicList = new ArrayList<VacationScenicObj>();
			mealList = new ArrayList<VacationMealObj>();
		}
	}

	/**
	 * 购物信息
	 */
	public class VacationShoppingObj implements Serializable {
		public String shoppingName; // 购物点名称
		public String shoppingManagerProduct; // 经销产品
		public String shoppingLowConsumptionMoney; // 最低消费金额
		public String shoppingTimes; // 购物次数：0：0次；1：1次；2：2次
		public String shopInfo; // 购物描述
	}

	/**
	 * 景点信息
	 */
	public class VacationScenicObj implements Serializable {
		public String sceneryId; // 景点ID
		public String scenicName; // 景区名称
		public String scenicDes; // 景区描述

		public ArrayList<VacationScenicPicObj> scenicPicList;

		public VacationScenicObj() {
			scenicPicList = new ArrayList<VacationScenicPicObj>();
		}
	}

	/**
	 * 景点图信息
	 */
	public class VacationScenicPicObj implements Serializable {
		public String scenicPicTitle; // 景区标题
		public String scenicPicUrl; // 景区图片
	}

	/**
	 * 餐食信息
	 */
	public class VacationMealObj implements Serializable {

		public static final String MEAL_CONTAIN = "1"; // 包餐
		public static final String MEAL_SELF = "2"; // 自费

		public String eatTime; // 用餐时间类型
		public String eatProject; // 餐食说明
		public String dinnerName; // 特色菜
		public String eatRemark; // 备注
	}
}
