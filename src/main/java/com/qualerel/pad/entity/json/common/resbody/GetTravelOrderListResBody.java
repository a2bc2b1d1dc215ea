/*
 * Carries one page of travel orders as a PageInfo plus a TravelOrderObject list, and is declared
 * Serializable.
 */
package com.qualerel.pad.entity.json.common.resbody;

import com.qualerel.pad.entity.json.common.obj.PageInfo;
import com.qualerel.pad.entity.json.common.obj.TravelOrderObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 旅游订单列表
 * 
 */
public class GetTravelOrderListResBody implements Serializable
{

	public PageInfo pageInfo;
	public ArrayList<TravelOrderObject> orderList;
}
