/*
 * Serializable resource location: latitude, longitude, ids, name and type strings.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class ResLonLanObject implements Serializable {
	public String lat, lon, rId, rName,  tcId, rType;
}
