/*
 * Holds one page of order-list results: a list of combined order entries, starting empty, plus
 * paging details.
 */
package com.qualerel.pad.activity.train.entity.order;

import com.qualerel.pad.entity.json.common.obj.PageInfo;

import java.util.ArrayList;

public class GetOrderListInfoResBody {

    /**
     * 订单信息
     */
    public ArrayList<OrderCombObject> orderListAll=new ArrayList<OrderCombObject>();
    /**
     * 分页信息
     */
    public PageInfo pageInfo=new PageInfo();
}
