/*
 * Order-submit result: the new order ID and serial ID, whether payment comes first, a notice, and
 * a return code with its description.
 */
package com.qualerel.pad.activity.train.entity.res;

import java.io.Serializable;

public class TrainOrderSubmitRes implements Serializable{
    public String serverTime;
    
    public String orderId;
    public String orderSerId;
    
    public String isNeedPayFirst;//是否需要支付，0是，1不是
    public String noticeInfo;

    public String retCode;
    public String retDesc;
}
