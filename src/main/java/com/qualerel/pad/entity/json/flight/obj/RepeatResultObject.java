package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;

/**
 * 航班接口：检查乘客是否重复下单 用户已经订购过城市有alert提示
 */
public class RepeatResultObject implements Serializable {

    public String passengerName;// 重复票乘机人
    public String orderId;// 重复票订单号
    public String serialId;// 重复票流水号
    public String fNo;// 航班号
    public String fdate;// 起飞日期
    public String oCity;// 起飞城市
    public String aCity;// 降落城市
    /**
     * Flags and amounts are text; parse repeatShouldPay before any arithmetic.
     */
    public String repeatIsPay;// 重复票是否已经支付
    public String repeatShouldPay;// 重复票应付款项
    public String repeatMsg;// 重复票提示语
    /**
     * Compare this as text.
     */
    public String isSameMember;// 重复票是否同一个Member
}
