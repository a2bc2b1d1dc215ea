/*
 * Serializable holder for three discount-related string values, with no defaults or checks.
 */
package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;

/**
 * 优惠信息
 */
public class CustCopObject implements Serializable {
    public String shouldGetDpPrize;
    public String custShouldGetDpPrize;
    public String custShouldGetDpPrizeDesc;
}
