/*
 * Holds price-calendar entries in stRili, which has no initial value and is null until assigned.
 */
package com.qualerel.pad.entity.json.travel.resbody;

import com.qualerel.pad.entity.json.travel.obj.StRiliObject;

import java.util.ArrayList;

/**
 * 自由行的X个月价格日历
 */
public class SelfTripPriceCalendarResBody {

    public ArrayList<StRiliObject> stRili;
}
