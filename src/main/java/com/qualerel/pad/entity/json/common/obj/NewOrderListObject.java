package com.qualerel.pad.entity.json.common.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单列表(机票)
 */
public class NewOrderListObject implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1658563293341530879L;
	/**
	 * 酒店:"ticketName":"房型名" 景点:"ticketName":"票型名" 机票:"ticketName":""
	 * "orderType":"0",
	 * //0机票，2酒店，3景区
	 */
	public String orderType;
	/**
	 * 0:待支付 1:待付款 2:已付款、确认中 3:已付款、出票失败 4:已付款、出票成功 5:已取消 6:申请退款
	 * 7:改签中 8:出行中，9：已完成，10：已付款、已退款 15:线下打款中 18-待预授权 20-退改签待审核
	 */
	public String orderStatus;
	/** 用户下单所用的机型名称 **/
	public String airLinePort;
	/** 出行日期 **/
	public String startDateTime;
	/** 指定联系人的手机号码 **/
	public String linkMobile;
	/** 到达城市 **/
	public String arrCityName;
	/** 出发城市 **/
	public String depCityName;
	/**
	 * 用户已下未支付订单剩余支付时间(秒)
	 */
	public String orderFlagDesc;

	/***
	 * 0 - 取消状态
	 */
	public String tcOrderSerialId;

	public String tcOrderId;

	/**
	 * customerShouldPay and createDate are strings as received; parse them before arithmetic or
	 * sorting.
	 */
	public String customerShouldPay;
	public String createDate;

	/**
	 * 废票，无行程信息
	 */
	public ArrayList<RoutesListObject> routesList = new ArrayList<RoutesListObject>();

}
