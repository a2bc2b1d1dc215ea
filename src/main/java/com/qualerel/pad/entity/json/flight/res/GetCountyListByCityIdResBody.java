/*
 * Holds one city's counties and their count, sent as a string; the list starts null.
 */
package com.qualerel.pad.entity.json.flight.res;

import com.qualerel.pad.entity.json.flight.obj.CountyObject;

import java.util.ArrayList;

public class GetCountyListByCityIdResBody {

    public String totalCount;
    public ArrayList<CountyObject> countyList;
}
