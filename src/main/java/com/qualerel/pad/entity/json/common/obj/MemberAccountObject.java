/*
 * Serializable account-record row: order number, remark, amount, date, an amount-sign marker and a
 * project field, all as strings.
 */
package com.qualerel.pad.entity.json.common.obj;

import java.io.Serializable;

/**
 * 会员账户
 */
public class MemberAccountObject implements Serializable {

	public String orderNo;

	public String remark;

	public String amount;

	public String createDate;

	// "+" 表示在"amount"左侧添上"+"； 否则直接显示 "amount"
	public String amountType;

	//卡券
	public String project;
}
