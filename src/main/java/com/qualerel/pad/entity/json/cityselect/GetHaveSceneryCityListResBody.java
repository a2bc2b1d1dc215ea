/*
 * Response body with a data version and a scenery city list that starts null.
 */
package com.qualerel.pad.entity.json.cityselect;

import com.qualerel.pad.widget.cityselect.SceneryCity;

import java.util.ArrayList;

public class GetHaveSceneryCityListResBody {

    public String dataVersion;

    public ArrayList<SceneryCity> sceneryCityList;
}
