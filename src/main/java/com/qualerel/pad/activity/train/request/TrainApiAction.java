/*
 * Lists the web service calls used here, each with its service name, its handler path on the API
 * host and a cache mode number, which TrainServiceRequest reads to build a request.
 */
package com.qualerel.pad.activity.train.request;

public enum TrainApiAction {
	GET_TRAIN_ALL_CITY_V2("GetTrainAllCityV2", "train/queryhandler.ashx", 16),
	GET_PRE_SALE_PERIOD("getpresaleperiod", "train/queryhandler.ashx", 16),
	
	//车次列表查询
	GET_TRAINSCHEDULE_BYSRCDEST_NEW("GetTrainscheduleBySrcDestNew", "train/queryhandler.ashx", 16),
	//获取指定车次数据
	GET_TRAIN_SCHEDULE_BY_NO_NEW("gettrainschedulebynonew", "train/queryhandler.ashx", 16),
	//预订车次查询接口
	PRE_BOOK_CHECK("prebookcheck", "train/queryhandler.ashx", 16),
	//GetTrainInsurances(获取车险)
	GET_TRAIN_INSURANCES("gettraininsurances", "train/queryhandler.ashx", 16),
	//获取车票首页信息
	GET_TRAIN_HOME_INDEX("gettrainhomeindex", "train/queryhandler.ashx", 16),
	//绑定12306账号检测
	TRAIN_TCBIND_12306_CHECK("traintcbind12306check", "train/queryhandler.ashx", 16),
	//提交火车票订单
	TRAIN_ORDER_SUBMIT("trainordersubmit", "train/orderhandler.ashx", 16),
	TRAIN_SEAT_PRICE("trainseatprice", "train/queryhandler.ashx", 16),
	//获取火车票订单详情
	GET_TRAIN_ORDER_DETAILS("gettrainorderdetails", "train/orderhandler.ashx", 16),
	//火车票支付宝支付
	TRAIN_ALIPAY_SECURE("alisecurepaypayment", "train/PaymentHandler.ashx", 16),
	//取消火车票订单
	TRAIN_ORDER_CANCEL("trainordercancel", "train/orderhandler.ashx", 16),
	//删除火车票订单
	TRAIN_ORDER_DELETE("trainorderdisappear", "train/orderhandler.ashx", 16),
	//获取火车票订单列表
	GET_TRAIN_ORDER_LIST("getorderlistinfo", "ordercenter/Order/OrderListHandler.ashx", 16),
	
	/**
	 * The one entry outside the train paths, with cache mode 32 instead of 16.
	 */
	GET_CALENDAR_HOLIDAY_WITH_BU_JIA("GetCalendarHolidayWithBuJia", "common/general/CalendarHandler.ashx", 32),
	;

	private final String serviceName;
	private final String path;
	/**
	 * Passed unchanged to JsonFlag.create in TrainServiceRequest.
	 */
	private final int cacheMode;

	TrainApiAction(String method, String path, int cacheMode) {
		// The constructor's method argument becomes the service name sent with the request, with
		// its casing kept as written.
		this.serviceName = method;
		this.path = path;
		this.cacheMode = cacheMode;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getPath() {
		return path;
	}

	public int getCacheMode() {
		return cacheMode;
	}
}
