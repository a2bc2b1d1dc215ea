/*
 * Carries one page of flight orders as NewOrderListObject items together with the PageInfo for
 * that page.
 */
package com.qualerel.pad.entity.json.common.resbody;

import com.qualerel.pad.entity.json.common.obj.NewOrderListObject;
import com.qualerel.pad.entity.json.common.obj.PageInfo;

import java.util.ArrayList;

/**
 * 机票订单列表
 * 
 * 
 */
public class GetFlightOrderListResBody
{

	public ArrayList<NewOrderListObject> orderList;
	public PageInfo pageInfo;

}
