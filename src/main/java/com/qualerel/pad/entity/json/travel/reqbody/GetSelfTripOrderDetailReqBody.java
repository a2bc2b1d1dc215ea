/*
 * Request body for one order's details, optionally for a member and with live data.
 */
package com.qualerel.pad.entity.json.travel.reqbody;

public class GetSelfTripOrderDetailReqBody {
	/** 非必要，默认为0, 0|1 ;  表示是否需要实时返回数据，如结果支付状态，按钮信息 **/
	public String isRealTimeData;
	/** 会员ID(非必要) */
	public String memberId;
	/** 订单ID(必要) */
	public String orderId;
}
