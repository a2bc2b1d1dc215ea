/*
 * Holds five public string fields; page and pageSize are strings, so numbers are passed as text.
 */
package com.qualerel.pad.entity.json.common.reqbody;

/**
 * 获取国际机票机票订单列表
 */
public class GetInterNationalFlightOrderListReqBody {

	// 是否需要接口层排序
	public String sortByCreateDate;
	public String memberId;
	public String orderType;
	public String pageSize;
	public String page;
}
