/*
 * Wraps the lowest-price calendar reply in one list that starts null.
 */
package com.qualerel.pad.entity.json.flight.res;

import com.qualerel.pad.entity.json.flight.obj.LowestPriceObject;

import java.util.ArrayList;

public class GetLowestPriceCalendarResBody {
    public ArrayList<LowestPriceObject> lowestPriceList;
}
