/*
 * Response listing seat price entries; the list starts empty unless reassigned.
 */
package com.qualerel.pad.activity.train.entity.res;

import com.qualerel.pad.activity.train.entity.obj.SeatPriceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainSeatPriceRes implements Serializable {
    public List<SeatPriceInfo> seatPriceInfo=new ArrayList<SeatPriceInfo>();
}
