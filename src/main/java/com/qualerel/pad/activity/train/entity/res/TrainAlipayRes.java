/*
 * Payment response carrying content, a signature and a price check, as text.
 */
package com.qualerel.pad.activity.train.entity.res;

import java.io.Serializable;

public class TrainAlipayRes implements Serializable {
    public String content;
    public String sign;
    public String priceCheck;
}
