/*
 * Serializable city record whose equality depends only on kId and cType.
 */
package com.qualerel.pad.entity.json.sqlcityobj;

import java.io.Serializable;

public class HotelCityObject implements Serializable {

	private static final long serialVersionUID = -2286469029736050152L;

	public String cName, cPY, cPYS, cType;
	public String countryName;
	public String provinceName;
	public String cityName;

	public String kId, sName, sortId;

	private String cId;

	/**
	 * 按 kId 和 cType 比较
	 */
	@Override
	public boolean equals(Object o) {
		// Every other field, such as cName or cId, is ignored. Two records with kId "1" and cType
		// "2" but different names compare equal, and any argument that is not a HotelCityObject,
		// including null, returns false.
		if (o instanceof HotelCityObject) {
			HotelCityObject objectb = (HotelCityObject) o;
			return objectb.kId.equals(this.kId)
					&& objectb.cType.equals(this.cType);
		}
		return false;
	}

	public String getcId() {
		return cId;
	}

	public void setcId(String cId) {
		this.cId = cId;
	}

}
