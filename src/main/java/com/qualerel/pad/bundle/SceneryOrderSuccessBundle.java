/*
 * Serializable holder of one scenery booking result: order ids, per-item success and fault lists,
 * the scenery and its tickets, price totals, contact mobile and several flags. It has no logic of
 * its own. The three lists start empty, while sceneryObject, ticketMap and the strings stay null
 * until a caller sets them.
 */
package com.qualerel.pad.bundle;

import com.qualerel.pad.entity.json.common.obj.ScenerySuccessTicketObject;
import com.qualerel.pad.entity.json.scenery.scenery.OrderFaultListObject;
import com.qualerel.pad.entity.json.scenery.scenery.OrderSuccessListObject;
import com.qualerel.pad.entity.json.scenery.scenery.Scenery;
import com.qualerel.pad.entity.json.scenery.scenery.Ticket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 景点预控成功--bundle
 */
public class SceneryOrderSuccessBundle implements Serializable {

    //orderSerialId
    public String orderSerialId;
    
    //orderId
    public String orderId;
    
    // 到达前详细预控结果（如果成功：成功单个信息+订单流水、总价、保险总价）
    public ArrayList<OrderSuccessListObject> orderSuccessList = new ArrayList<OrderSuccessListObject>();
    // （如果失败,失败原因+所有失败结果）
    public ArrayList<OrderFaultListObject> orderFaultList = new ArrayList<OrderFaultListObject>();

    public Scenery sceneryObject;

    public ArrayList<Ticket> ticketList = new ArrayList<Ticket>();

    /**
     * The totals are kept as strings, so callers must parse them before any arithmetic.
     */
    public String totalPrice;

    public String totalInsurePrice;

    public String themeId;

    public boolean isPay;

    public String bookMobile;

    public String postMoneyTotal;

    /**
     * Both flags default to false, the same value an unset boolean field gets anyway.
     */
    public boolean isOnlyOneCombin = false;

    /**
     * Starts null, unlike the lists above, so a lookup needs a null check first.
     */
    public HashMap<String, ScenerySuccessTicketObject> ticketMap;

    public boolean isNeedPay = false;

    public boolean isFromNotice;
}
