/*
 * Holds one payment line: label text, amount, and type with its description and remark.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;

public class PaymentObject implements Serializable {
    public String lableText;
    public String payAmount;
    public String payType;
    public String payTypeDesc;
    public String payTypeRemark;
}
