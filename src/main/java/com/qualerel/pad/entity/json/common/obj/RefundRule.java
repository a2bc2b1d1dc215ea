package com.qualerel.pad.entity.json.common.obj;

/**
 * 退款规则,用于判断是否可退款
 */
public class RefundRule {
	
	/**机票,酒店,景点是否可退 1：可退 0：不可退 **/
	public String canRefund;
	
	/**机票可部分退 1：可部分退 0：不可部分退**/
	public String canPartRefund;
	
	/**退款单位，0 百分比 1 固定金额**/
	public String chargeType;
	
	/**退款费用额度**/
	public String charge;
	
	/**提前退款小时数**/
	public String advanceDays;
	
	/**退票截止时间（小时）00~23**/
	public String endHour;
	
	/**退票截止时间（分钟）00~59**/
	public String endMinute;
	
	/**景点退款限制类型 0小时 1天**/
	public String timeType;
	
	/**机票退票描述**/
	public String refundTip;
}
