package com.qualerel.pad.entity.json.flight.req;

/**
 * <p/>
 * 创建信用卡支付单，并发送支付交易请求 请求实体类
 */

public class GetFlightCreditCardPaymentReqBody {
    /**
     * orderId : 36131501
     * orderSerialId : 3613150101
     * handler :
     * payId : 800
     * cardMasterName :
     * cardType : GDB01
     * cardNO :
     * cardValCode :
     * cardPeriod :
     * credentialsType : I
     * credentialsNO :
     * cardPhone :
     */

    public String orderId;
    public String orderSerialId;
    public String handler;
    public String payId;
    public String cardMasterName;
    public String cardType;
    /**
     * Card number, check code and expiry are plain Strings, and this class neither formats nor
     * validates them.
     */
    public String cardNO;
    public String cardValCode;
    public String cardPeriod;
    /**
     * credentialsType pairs with credentialsNO.
     */
    public String credentialsType;
    public String credentialsNO;
    public String cardPhone;

}
