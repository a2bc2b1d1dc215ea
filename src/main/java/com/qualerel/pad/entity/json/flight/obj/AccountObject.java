/*
 * Serializable holder of two reconciliation strings, with no behaviour or checks of its own.
 */
package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;

/**
 * 对账信息
 */
public class AccountObject implements Serializable {

    public String accountShouldGet;// 对账应收
    public String totalPriceDesc;// 总价文案

}
