/*
 * Response body pairing one page of vacation order entries with its paging details.
 */
package com.qualerel.pad.activity.vacation.entity.res;

import com.qualerel.pad.activity.vacation.entity.object.OrderList;
import com.qualerel.pad.activity.vacation.entity.object.PageInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取订单列表返回
 */
public class GetDuJiaOrderListResbody implements Serializable {

    /**
     * Not initialized here, so it stays null unless assigned.
     */
    public ArrayList<OrderList> orderList;// 订单信息
    public PageInfo pageInfo;// PageInfo 分页信息
}
