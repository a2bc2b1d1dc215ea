/*
 * Request body carrying a list of OrderContentObject entries together with an order id; both
 * fields are null until set.
 */
package com.qualerel.pad.entity.json.scenery.reqbody;

import com.qualerel.pad.entity.json.scenery.scenery.OrderContentObject;

import java.util.ArrayList;

/**
 * Description 获取订单联系人入参object
 */
public class GetOrderContentReqBody {
    /** 待获取的订单列表 */
    public ArrayList<OrderContentObject> contentList;
    public String orderId;
}
