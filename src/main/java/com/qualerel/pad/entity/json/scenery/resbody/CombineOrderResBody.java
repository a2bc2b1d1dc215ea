/*
 * Response body splitting the outcome into a list of successful orders and a list of failed ones.
 * Neither list is initialized, so a reader must null-check both before iterating.
 */
package com.qualerel.pad.entity.json.scenery.resbody;

import com.qualerel.pad.entity.json.scenery.scenery.OrderFaultListObject;
import com.qualerel.pad.entity.json.scenery.scenery.OrderSuccessListObject;

import java.util.ArrayList;

public class CombineOrderResBody {
    /**
     * 成功订单信息列表
     */
    public ArrayList<OrderSuccessListObject> orderSuccessList;
    /**
     * 失败订单信息列表
     */
    public ArrayList<OrderFaultListObject> orderFaultList;
}
