package com.qualerel.pad.activity.train.entity.obj;

import java.io.Serializable;

/**
 * 保险种类
 */

public class InsuranceInfo implements Serializable{
	/** 保险名称 */
	public String typeName;
	/** 保险ID */
	public String insuranceId;
	/** 保险单价 */
	public String price;
	/** 保险额度 */
	public String quota;
	/** 保险简称 */
	public String shortName;
	/** 保险详细说明 */
	public String explain;
	/** 保险默认值 1-默认勾选，0-默认不勾选 */
	public String isDefault;
	/** 配送提醒 */
	public String mailRemind;
	/** 邮费 */
	public String mailFee;
	/**
	 * Undocumented key. Like every field here it is a string, so compare it with equals, not ==.
	 */
	public String insuranceKey;
}
