/*
 * Holds one province's cities and their count, sent as a string; the list starts null.
 */
package com.qualerel.pad.entity.json.flight.res;

import com.qualerel.pad.entity.json.flight.obj.CityObject;

import java.util.ArrayList;

public class GetCityListByProvinceIdResBody {
    public String totalCount;
    public ArrayList<CityObject> cityList;
}
