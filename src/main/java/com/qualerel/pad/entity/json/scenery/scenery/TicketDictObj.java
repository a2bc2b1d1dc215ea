package com.qualerel.pad.entity.json.scenery.scenery;

import java.util.ArrayList;

/**
 * 行程信息模块
 *
 */
public class TicketDictObj {

	// 团期票id
	public String priceId;
	// 是否需要护照
	public String isNeedPassport;
	// 是否需要快递
	public String isPost;
	// 票邮费价格
	public String postMoney;
	// 票能够购买的最小份数
	public String minT;
	// 票能够购买的最大份数
	public String maxT;
	// 团期券的名称
	public String fName;
	//限购数
	public String limitWrite;
	// 多少份数能参加满减活动
	public String generallimitWrite;
	// 优惠券列表
	public ArrayList<SalePromo> salePromoList;
	// 是否显示该票
	public String haveShow;
}
