/*
 * Carries one page of scenic-spot orders as a PageInfo, a SceneryOrderObject list and a
 * businessUrl string, and is declared Serializable.
 */
package com.qualerel.pad.entity.json.common.resbody;

import com.qualerel.pad.entity.json.common.obj.PageInfo;
import com.qualerel.pad.entity.json.common.obj.SceneryOrderObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 景点订单列表
 * 
 */
public class GetSceneryOrderListResBody implements Serializable
{

	public String businessUrl;
	public PageInfo pageInfo;
	public ArrayList<SceneryOrderObject> orderList;

}
