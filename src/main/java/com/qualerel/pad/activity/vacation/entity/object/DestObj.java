/*
 * Groups destination names under one region with its id, name and icon; the list starts empty
 * rather than null.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;
import java.util.ArrayList;

public class DestObj implements Serializable {
    public ArrayList<DestNameObj> destNameList = new ArrayList<DestNameObj>();
    public String iconUrl;
    public String regionId;
    public String regionName;
}
