/*
 * Pairs the available PayListObj payment options with a list of full scenery order details.
 */
package com.qualerel.pad.entity.json.common.resbody;

import com.qualerel.pad.entity.json.common.obj.PayListObj;

import java.util.ArrayList;

/**
 * @title：景点购买附加产品返回接口
 */
public class SceneryExtraOrderResBody
{

	public ArrayList<PayListObj> payList;
	public ArrayList<GetNewSceneryOrderDetailResBody> sceneryOrderDetailList;
}
