package com.qualerel.pad.entity.json.flight.req;

/**
 * <p/>
 * 创建信用卡支付单对应BODY 实体类
 */

public class FlightCreditCardPaymentReqBody {
    /**
     * memberId : 1263447
     * orderId : 36131501
     * orderSerialId : 3613150101
     * handler :
     * payId : 17
     * cardType : 一卡通，动卡空间，金太阳或陕西省医保卡
     * cardLastFourNumber :
     * isUseReserveCreditCard :
     */

    public String memberId;
    public String orderId;
    public String orderSerialId;
    public String handler;
    public String payId;
    public String cardType;
    /**
     * Only the last four digits are held, as text, so leading zeros survive.
     */
    public String cardLastFourNumber;
    public String isUseReserveCreditCard;
}
