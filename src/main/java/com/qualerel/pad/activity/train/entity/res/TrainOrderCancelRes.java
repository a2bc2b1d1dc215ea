/*
 * Response reporting, as a string flag, whether an order cancel succeeded.
 */
package com.qualerel.pad.activity.train.entity.res;

import java.io.Serializable;

public class TrainOrderCancelRes implements Serializable {
    /**
     * 是否取消成功 0未成功；  1成功
     */
    public String cancelResult;
}
