package com.qualerel.pad.entity.json.travel.resbody;

/**
 * 自由行在线支付信用卡支付
 */
public class SelfTripCreditCardPayResBody {
}
