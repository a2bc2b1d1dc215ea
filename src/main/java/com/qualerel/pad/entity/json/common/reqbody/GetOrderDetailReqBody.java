/*
 * Holds five public string fields, all null until assigned, with no validation or logic.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class GetOrderDetailReqBody {

	public String memberId;
	
	public String orderSerialId;
	
	// 用于区分机票订单详情查询类型,创建订单类型，支付类型
	public String orderFrom;
		
	// 用于区分机票订单详情查询类型,创建订单类型，支付类型
	public String ruleType;
		
	public String bookMobile;
}
