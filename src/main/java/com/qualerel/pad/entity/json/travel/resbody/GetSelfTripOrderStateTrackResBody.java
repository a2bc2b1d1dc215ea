package com.qualerel.pad.entity.json.travel.resbody;

import com.qualerel.pad.entity.json.travel.obj.OrderStateTrackObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 自由行订单状态追踪
 */
public class GetSelfTripOrderStateTrackResBody implements Serializable {

    /**
     * 订单状态描述(视业务而出现不同的文字)
     */
    public String codeDesc;
    /**
     * 追踪日期
     */
    public String createTime;
    /**
     * 订单状态追踪列表
     */
    public ArrayList<OrderStateTrackObject> orderStateTrackList = new ArrayList<>();
}
