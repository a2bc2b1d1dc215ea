package com.qualerel.pad.entity.json.common.obj;

import java.io.Serializable;

/**
 * 收银台支付列表
 */
public class CreditCardTypeListObject implements Serializable {

    // 标识ID
    public String creditCardTypeId;
    // 信用卡名称
    public String creditCardTypeName;

}
