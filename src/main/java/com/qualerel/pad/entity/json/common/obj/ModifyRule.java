package com.qualerel.pad.entity.json.common.obj;

/**
 * 修改规则,用于判断是否可以修改
 */
public class ModifyRule {
	/**可改签日期，空为不限制**/
	public String canModifyDate;
	
	/**改签费用额度**/
	public String mCharge;

	/**改签费用单位，0 百分比 1 固定金额**/
	public String mChargeType;
	
	/**提前改签天数**/
	public String mAdvanceDays;
	
	/**改签截止时间（小时）00~23**/
	public String mEndHour;
	
	/**改签截止时间（分钟）00~59**/
	public String mEndMinute;
}
