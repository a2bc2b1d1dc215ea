package com.qualerel.pad.activity.vacation.entity.req;

import com.qualerel.pad.activity.vacation.entity.object.HolidayPriceObject;

import java.util.ArrayList;

/**
 * Not Serializable, unlike DuJiaSubmitOrderReqbody. Here prices is a list of HolidayPriceObject
 * rather than one Prices object, and the period and coupon names are lower-case.
 */
public class VacationOrderSubmitReq {
	public String memberId;//用户ID
	public String activityId;//活动ID
	public String memberName;//用户名称
	public String activityTypeId;//活动类别ID
	public String customerName;//联系人姓名
	public String customerMobile;//联系人手机
	public String contactMail;//联系人邮件
	public String startDate;//报价日期  “yyyy-MM-dd”
	public String cityId;//出发城市ID
	public String lineId;// 产品ID
	public String proConfigId;// 品控标志
	public String sessionId;// 登陆用户session
	public String ruled;
	public ArrayList<HolidayPriceObject> prices;// 价格组 节点多个
	public String allPersons;//参与者的所有id
	public String insuranceTypeId;//保险标识
	public String insuranceCount;//保险数量
	public String isCruises;// 是否成团
	
	public String belongId;//此参数用于审核发票信息 传入memberId
	public String periodNo;//出发期次代码
	public String periodsId;//出发期次Id
	public String virtualCouponNo;//返现券编号
	public String virtualCouponAmount;//返现券金额
	
	public String appKey;//APPKEY
	/**
	 * Declared Integer in the interface but sent as a String.
	 */
	public String sessionCount;//Integer M 请求会话编号
	
	public String IsPrivilege;//在线特惠
	public String isHaveInsurance;//是否购买保险 0:否 1:是
	public String couponAmount;//优惠券优惠的价格
}
