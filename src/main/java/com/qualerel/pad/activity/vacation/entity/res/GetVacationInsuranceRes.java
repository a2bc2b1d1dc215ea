/*
 * Describes one insurance package for a vacation order: its id, name, unit price and notice, all
 * kept as Strings.
 */
package com.qualerel.pad.activity.vacation.entity.res;

import java.io.Serializable;

/**
 * 保险信息实体
 */
public class GetVacationInsuranceRes implements Serializable {

	public String insuranceTypeId; // 套餐id
	public String insuranceName; // 套餐名字
	public String insurancePrice; // 套餐单价
	public String insuranceSummary; // 须知

}
