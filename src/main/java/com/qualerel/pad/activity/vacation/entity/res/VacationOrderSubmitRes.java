package com.qualerel.pad.activity.vacation.entity.res;

import java.io.Serializable;

/**
 * 度假创建订单
 */
public class VacationOrderSubmitRes implements Serializable {
	public String orderSerialId; // 订单流水号
	public String orderId; // 订单号
	public String startCity; // 出发城市
	public String mainTitle; // 标题
	public String startDate; // 出发时间
	public String startTime; // 起飞时间
	public String num; // 份数

	/**
	 * Amounts are strings, as is totalAmountContract below. Parse them before any comparison or
	 * arithmetic.
	 */
	public String account; // 支付金额
	public String submitText; // 提交文本
	public String orderFlagDesc; // 标识文本
	public String totalAmountContract; // 总价
	public String orderTag; // 订单tag
	
	public String creatDate;
}
