/*
 * Describes one travel insurance option by id, type, title, price and adult purchase count, all
 * held as strings.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class TravelInsuranceDetailObject implements Serializable {
	/** 保险ID*/
	public String insuranceId;
	/**	保险类型*/
	public String insuranceType;
	/** 保险名称*/
	public String insuranceTitle;
	/** 费用*/
	public String insurancePrice;
	/** 成人 购买数量*/
	public String buyNum;
}
