/*
 * Serializable response body carrying grouped city entries and a data version; the group list
 * starts empty rather than null.
 */
package com.qualerel.pad.entity.json.cityselect;

import com.qualerel.pad.widget.cityselect.CityGroup;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取自由行城市列表（自由行城市列表）  
 */
public class GetSelfTripCityNewInfoResBody implements Serializable {

    public ArrayList<CityGroup> stList = new ArrayList<CityGroup>();

    public String dataVersion;

}
