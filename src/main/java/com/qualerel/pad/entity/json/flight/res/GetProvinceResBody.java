/*
 * Holds the province list with its count as a string; the list is preset empty.
 */
package com.qualerel.pad.entity.json.flight.res;

import com.qualerel.pad.entity.json.flight.obj.ProvinceListObject;

import java.util.ArrayList;

public class GetProvinceResBody {
	public String totalCount;
	public ArrayList<ProvinceListObject> provinceList = new ArrayList<ProvinceListObject>();
}
