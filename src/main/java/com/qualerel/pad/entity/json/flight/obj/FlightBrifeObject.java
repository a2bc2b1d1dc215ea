package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;

/**
 * 航班订单详情接口：未出票的机票，顶部航班信息，注意：此文件不能做混淆
 */
public class FlightBrifeObject implements Serializable {

    public String orderId;// 订单号
    public String orderSerialId;// 订单流水号
    public String depDate;// 出发日期
    public String depTime;// 出发时间
    public String arrDate;// 到达日期
    public String arrTime;// 到达时间
    public String airLinePort;// 航线描述 北京-三亚
    /**
     * Display text with a currency sign, e.g. ￥2000.00, not a value to calculate with.
     */
    public String payInfo;// 金额描述 金额：￥2000.00
    /**
     * Both codes are three-letter airport codes such as PEK.
     */
    public String depCode;// 三字码，如PEK
    public String arrCode;// 三字码，如PEK

}
