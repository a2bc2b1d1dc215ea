/*
 * Holds six public string fields; page and pageSize are strings, so callers pass numbers as text.
 */
package com.qualerel.pad.entity.json.common.reqbody;

/**
 * 获取机票订单列表
 */
public class GetFlightOrderListReqBody {

	// 是否需要接口层排序
	public String sortByCreateDate;
	public String memberId;
	public String requestType;
	public String orderType;
	public String pageSize;
	public String page;
}
