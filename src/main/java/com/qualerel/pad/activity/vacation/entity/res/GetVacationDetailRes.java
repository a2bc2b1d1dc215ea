/*
 * Holds the vacation route detail response as plain public fields, with nested types for
 * promotions, flights, the genuine-goods guarantee, the editor's recommendation, quality, visas,
 * purchase settings and the day-by-day itinerary. The itinerary nests downward:
 * VacationTripListInfo holds per-day VacationTripInfo entries, each with VacationTripInfoObj
 * segments, which hold shopping, scenic and meal lists, and scenic entries hold picture lists.
 * Every code and amount is a String, so it is compared with equals against the String constants.
 * Most nested types are non-static inner classes, so code that builds one needs an enclosing
 * instance, e.g. res.new VacationTripInfo(); the static ones do not.
 */
package com.qualerel.pad.activity.vacation.entity.res;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 度假路线详情
 */
public class GetVacationDetailRes implements Serializable {

	/**
	 * One promotion entry of multiPreferList; its constants are the String values matched with
	 * equals against ruleType, preferType and redPacketType.
	 */
	public class VacationDiscountInfo implements Serializable {

		public static final String RULE_TYPE_DISCOUNT = "3"; // 打折
		public static final String RULE_TYPE_RED_PACKAGE = "4"; // 红包

		public static final String DISCOUNT_TYPE_ORDER = "1"; // 订单粒度优惠
		public static final String DISCOUNT_TYPE_PERSON = "0"; // 旅客粒度优惠

		public static final String RED_PACKAGE_TYPE_NORMAL = "1"; // 普通红包
		public static final String RED_PACKAGE_TYPE_MEMBER = "0"; // 会员红包

		public String belongId; // 促销规则所属ID 打折（专题产品ID） 红包(红包ID)
		public String ruleType; // 优惠规则类型, 3:打折, 4:红包
		/**
		 * Not set by the no-arg constructor, so it stays null until assigned, unlike the lists in
		 * the itinerary types.
		 */
		public ArrayList<VacationDiscountRule> ruleList; // 享受优惠信息

		public String tagColor; // 标识颜色
		public String tagDesc; // 标识描述
		public String preferType; // 优惠类型 0-旅客粒度优惠,
									// 1订单优惠(同红包获得类型0-会员红包 1-普通红包)
		public String preferDesc; // 优惠描述
		public String lineStartDate; // 规则生效开始日期
		public String lineEndDate; // 规则生效结束日期
		public String redPacketCode; // 红包编号
		public String redPacketType; // 0-会员红包，1-普通红包
		public String childrenUse; // 是否与条目不满价格同时享受后边文字需要

		public VacationDiscountInfo() {
		}
	}

	/**
	 * One tier of a promotion; bookNumber and preferAmount are Strings, so any arithmetic on them
	 * needs parsing first, and a non-numeric value makes that parse fail.
	 */
	public class VacationDiscountRule implements Serializable {

		public String ruleId; // 优惠规则id
		public String bookNumber; // 预订人数
		public String preferAmount; // 	单人优惠金额
	}

	/**
	 * 航班信息实体
	 */
	public class VacationFlightInfo implements Serializable {
		/**
		 * flightType is matched against these with equals to split simpleFlightInfo into outbound
		 * and return legs.
		 */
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
	 * 正品保证实体
	 */
	public class VacationGenuine implements Serializable {
		public String isGenuine; // 是否含有正品保证
		public String genuineDeclare;// 正品保证说明
		public String genuineShortDesc;// 正品短描述
		public String genuineUrl;// 正品跳转url

		/**
		 * Not initialised, so it is null until assigned; VacationGenuineDesc is an inner class of
		 * this inner class and needs a VacationGenuine instance to construct.
		 */
		public ArrayList<VacationGenuineDesc> genuineDescList; // 正品具体描述

		public class VacationGenuineDesc implements Serializable {

			public String genuineDesc; // 正品描述
		}
	}

	// 编辑推荐实体
	public class VacationRecommendInfo implements Serializable {
		public String marketPrice;
		public String editContent;
		public String editPic;
		public String editorName;
	}

	/**
	 * Declared static, so, unlike most siblings, it can be created without a GetVacationDetailRes
	 * instance; the same holds for VacationTripKeyObj, VacationVisaObj and VacationVisaTypeObj.
	 */
	public static class VacationQualityObj implements Serializable {

		public String qualityName; // 品质名称
		public String qualityDesc; // 品质描述
	}

	public static class VacationTripKeyObj implements Serializable {
		public String routeId; // 产品价格线路ID
		public String routeName; // 线路名称
	}

	/**
	 * 产品描述实体
	 */
	public class VacationTripListInfo implements Serializable {
		public ArrayList<VacationTripInfo> travel;

		public VacationTripListInfo() {
			// Starting with an empty list lets callers add days or iterate without a null check
			// when the object comes from this constructor.
			travel = new ArrayList<GetVacationDetailRes.VacationTripInfo>();
		}
	}

	/**
	 * 行程内容实体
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
		public VacationTripInfo() {
			imageUrlList = new ArrayList<String>();
			routeList = new ArrayList<GetVacationDetailRes.VacationTripInfoObj>();
		}
	}

	/**
	 * 行程明细实体
	 */
	public class VacationTripInfoObj implements Serializable {
		public String detail; // 行程信息
		public String lodge; // 住宿信息
		public String meal; // 餐食信息
		public ArrayList<VacationShoppingObj> shoppingItems;
		public ArrayList<VacationScenicObj> scenicList;
		public ArrayList<VacationMealObj> mealList;

		/**
		 * All three child lists start empty, so a segment with no shopping, scenic spots or meals
		 * iterates zero times instead of throwing.
		 */
		public VacationTripInfoObj() {
			shoppingItems = new ArrayList<GetVacationDetailRes.VacationShoppingObj>();
			scenicList = new ArrayList<GetVacationDetailRes.VacationScenicObj>();
			mealList = new ArrayList<GetVacationDetailRes.VacationMealObj>();
		}
	}

	/**
	 * 购物信息实体
	 */
	public class VacationShoppingObj implements Serializable {
		public String shoppingName; // 购物点名称
		public String shoppingManagerProduct; // 经销产品
		public String shoppingLowConsumptionMoney; // 最低消费金额
		public String shoppingTimes; // 购物次数：0：0次；1：1次；2：2次
		public String shopInfo; // 购物描述
	}

	/**
	 * 景点信息实体
	 */
	public class VacationScenicObj implements Serializable {
		public String sceneryId; // 景点ID
		public String scenicName; // 景区名称
		public String scenicDes; // 景区描述

		public ArrayList<VacationScenicPicObj> scenicPicList;

		public VacationScenicObj() {
			scenicPicList = new ArrayList<GetVacationDetailRes.VacationScenicPicObj>();
		}
	}

	/**
	 * 景点图信息实体
	 */
	public class VacationScenicPicObj implements Serializable {
		public String scenicPicTitle; // 景区标题
		public String scenicPicUrl; // 景区图片
	}

	public static class VacationVisaObj implements Serializable {
		public String continentId; // 洲id
		public String continentName; // 洲名
		public String countryId; // 国家id
		public String countryName; // 国家名
		public String regionName; // 地区
		public String regionId; // 地区id
		public String visaTypeName; // 签证类型名称
		public String visaTypeId; // 签证类型id
		public String notice; // 说明
		public String cutOffDays; // 禁签时间 ---
		public String duration; // 签证时间备注 如24小时

		/**
		 * Initialised at declaration, so each visa entry starts with an empty audience list rather
		 * than null.
		 */
		public ArrayList<VacationVisaTypeObj> visaPersonType = new ArrayList<GetVacationDetailRes.VacationVisaTypeObj>(); // 签证适用人群
	}

	public static class VacationVisaTypeObj implements Serializable {

		public String personType; // 人群类型编号
		public String personName; // 人群类型名称
	}

	public class VacationMealObj implements Serializable {

		public static final String MEAL_CONTAIN = "1"; // 包餐
		public static final String MEAL_SELF = "2"; // 自费

		public String eatTime; // 用餐时间类型
		public String eatProject; // 餐食说明
		public String dinnerName; // 特色菜
		public String eatRemark; // 备注
	}

	/**
	 * 购买此产品详细说明
	 */
	public class VacationActivityConfigInfo implements Serializable {

		public static final String PRE_SALE_TYPE = "2"; // 预售券类型

		public String moneyType; // 货币代码 2-5位CNY
		public String proStartDate; // 特价产品起始日期
		public String proEndDate; // 特价产品截止日期
		public String serverTime; // 当前服务器时间
		public String clueBonus; // 获得线索奖励金额
		public String isHideShareBtn; // 产品是否能分享，0可以分享，1不可以分享
		public String isHideCollectBtn; // 产品是否能收藏，0可以收藏，1不可以收藏
	}

	public String isCanBook;
	/**
	 * The list fields initialised at declaration start empty, while genuine, quality, editorRec,
	 * multiPreferList and travelLists stay null until filled, so readers must null-check those.
	 */
	public ArrayList<VacationVisaObj> visaInfoList = new ArrayList<GetVacationDetailRes.VacationVisaObj>();
	public String visaInfo;
	public String imgUrl; // 图片地址
	public String flightNotice; // 去程详情,返程详情
	public String daRenPrice; // 达人价格
	public String darenDesc; // 达人描述
	public String darenAmount; // 达人分享金额
	public String playDays; // 游玩天数
	public VacationGenuine genuine; // 正品保证实体
	public String extendInfo; // 地接社内部份享ID（预留）
	public String leavePortCity; // 出发城市[cityid]
	public String destCityId; // 目的地id
	public String proConfigId; // 产品价格ID(日历接口获取)
	public String securityNoticy; // 安全须知
	public ArrayList<VacationTripKeyObj> travelRouteList = new ArrayList<GetVacationDetailRes.VacationTripKeyObj>(); 
	/**
	 * Reuses VacationScenicObj, so each entry built through its constructor also carries its own
	 * empty scenicPicList.
	 */
	public ArrayList<VacationScenicObj> sceneryIdList = new ArrayList<GetVacationDetailRes.VacationScenicObj>(); 

	// 产品信息
	public String lineId; // 线路Id
	public String lineProperty;
	public String lineMainTitle; // 主标题
	public String lineSubTitle; // 副标题
	public String lineDate; // 出发时间
	public String tcPrice; // 同程价格
	public String feeItem; // 费用说明
	public String feeDes; // 含费用说明
	public String warmTip; // 温馨提示
	public String tcPreferences; // 同程优惠
	public String lineFeatureUrl; // 行程特色
	public VacationQualityObj quality; // 品质优化
	public String characteristic; // 产品特色（行程特色替换之后的描述）
	public String travelDays; // 线路天数
	public String notice; // 购买须知

	// 编辑推荐
	public VacationRecommendInfo editorRec;
	// 多重优惠
	public ArrayList<VacationDiscountInfo> multiPreferList;

	// 产品描述
	public VacationTripListInfo travelLists;

	// 机+酒+车
	public ArrayList<VacationFlightInfo> simpleFlightInfo = new ArrayList<GetVacationDetailRes.VacationFlightInfo>(); 

	/**
	 * Leaves nested objects unset; inner-class instances must be created against this object, as
	 * this.new VacationTripListInfo(), and assigned explicitly.
	 */
	public GetVacationDetailRes() {
	}

}
