/*
 * Holds one order-status step: its description and creation time.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;

public class OrderStateTrackObject implements Serializable {
    public String codeDesc;
    public String createTime;
}
