/*
 * Serializable holder of ten public string fields with no logic; even totalAmount is a String, so
 * any computed amount must be formatted as text before it is assigned.
 */
package com.qualerel.pad.entity.json.common.reqbody;

import java.io.Serializable;

public class PaymentReq implements Serializable {



	// 订单号（如有多个用逗号隔开）必填
	public String orderId;
	
	// 订单流水号
	public String orderSerialId;
	
	// 会员ID
	public String memberId;

	// 支付总金额(计算好的)
	public String totalAmount;

	// 如有批次号，客户端传递
	public String batchId;
	
	// 用户手机
	public String mobile;
	
	// 客户端加密实体,如信用卡
	public String payInfo;
		
	// 交易物名称：快钱必传
	public String goodsName;

	// 交易物描述：快钱必传
	public String goodsDesc;

	public String projectTag;

}
