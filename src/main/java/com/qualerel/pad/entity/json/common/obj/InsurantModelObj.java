package com.qualerel.pad.entity.json.common.obj;

/**
 * Not Serializable, unlike most entities here; keep it out of Serializable bundles.
 */
public class InsurantModelObj {

	// 理赔标识
	public String insId;

	// 理赔账号
	public String insAccount;

	// 理赔姓名
	public String insName;

	// 保险可单独修改标识
	public String insState;

	// 上个页面的出票订单号
	public String insOrderId;
}
