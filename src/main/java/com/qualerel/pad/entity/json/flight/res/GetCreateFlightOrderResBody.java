/*
 * Holds the reply to creating a formal flight order, which per the class comment also covers
 * pay-on-behalf orders: order id, serial, member id and new-member flag, plus outbound results
 * such as the duplicate check, price-change flag, seat-lock and payment deadline times, cash or
 * coupon error code and the repricing result. Only the two result objects are nested; everything
 * else is a string.
 */
package com.qualerel.pad.entity.json.flight.res;

import com.qualerel.pad.entity.json.flight.obj.GoRepriceResultObject;
import com.qualerel.pad.entity.json.flight.obj.RepeatResultObject;

import java.io.Serializable;

/**
 * 代付和自动创建单由同一个接口处理
 */
public class GetCreateFlightOrderResBody implements Serializable {

    /**
     * 订单id
     */
    public String orderId;
    /**
     * 订单流水号
     */
    public String serialId;
    /**
     * //会员ID
     */
    public String memberId;

    /**
     *  是否是新会员
     */
    public String isNewMember;

    /**
     * 去程查验信息
     */
    public RepeatResultObject repeatResult;
    /**
     * RE-价格是否发生改变
     */
    public String goIsChangePrice;
    /**
     * RE-锁位时间
     */
    public String goCreateDate;
    /**
     * RE-支付截止时间
     */
    public String goExpireTime;
    /**
     * RE-使用现金帐户或是优惠券失败错误码
     */
    public String goUseCashErrorCode;

    /**
     * RE-去程变价结果
     */
    public GoRepriceResultObject goRepriceResult;

    public String bindType;


}
