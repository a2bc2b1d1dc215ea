package com.qualerel.pad.entity.json.scenery.scenery;

import java.io.Serializable;

// 景区对象
@SuppressWarnings("serial")
public class Scenery implements Serializable{
	// 景区id
	public String sceneryId;
	// 景区名称
	public String sceneryName;
	// 景区地址
	public String address;
	// 景点所属行政区名（一般为省名称）
	public String proName;
	// 所在城市名称
	public String cityName;
	/**
	 * County name, the level below cityName; like every field here it stays null unless set.
	 */
	public String countyName;
	// 景区介绍
	public String summary;
	// 景区缩略图图片地址
	public String imgPath;
	// 景区会员价
	public String tcPrice;
	// 景区门市价
	public String facePrice;
	// 景区星级
	public String grade;
	// 景点属性
	public String sceneryType;
	// 是否为挖攻略
	public String isWap;
	// 是否参加会员日
	public String isMemberDay;
	// 是否提前预定商品
	public String isBook;
	// 是否能使用会员优惠券提前退款
	public String isHui;
	// 是否支持快速预订
	public String quickIn;
	// 立即验证时间
	public String cutNow;
	// 提前预定验证时间
	public String advTime;
	// 提前退单时间
	public String advDay;
	//是否T馆产品
	public String tagST;
	// 距离
	public String distantce;
	// 经度
	public String longitude;
	// 纬度
	public String latitude;
	//主题名字
	public String themeName;
	// 点击率
	public String point;
	// 预定成功单数数
	public String bookNum;
	//微票景区链接
	public String businessUrl;
	//是否支持微信支付/支付宝支付
	public String isTuan;
	
	//评价总数
	public String commentCount;
		
	/**
	 * Image field separate from imgPath; both are plain strings and neither is checked here.
	 */
	public String sceneryNewpic;

	/**一元抽奖标识**/
	public String isYiYuan;
	//是否支持后台
	public String canBookNow;
	
	/**门票信息**/
	public String ticketPriceInfo;
	
}
