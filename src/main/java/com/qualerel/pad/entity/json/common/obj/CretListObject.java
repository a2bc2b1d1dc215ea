/*
 * Serializable identity document entry. Equality uses only certNo and certType, and hashCode is
 * built from the same two fields, so the two methods agree.
 */
package com.qualerel.pad.entity.json.common.obj;

import java.io.Serializable;

public class CretListObject implements Serializable {

	// "linkerId":"用户id",
	public String linkerId;

	// "id":"1",
	public String id;
	// "certType":"证件类型", 0 中国大陆身份证 1 中国港澳身份证 2 中国台湾身份证3 护照
	public String certType;
	// "certName":"证件名字",
	public String certName;
	// "certNo":"证件号码"
	public String certNo;

	/**
	 * linkerId, id and certName play no part, so two entries for different people with the same
	 * number and type count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// The check is on the exact class, so a subclass instance never equals a base instance.
		if (getClass() != obj.getClass()) {
			return false;
		}
		CretListObject other = (CretListObject) obj;
		// Two nulls count as a match, so any entries with neither number nor type set all equal
		// each other.
		if (certNo == null) {
			if (other.certNo != null) {
				return false;
			}

		} else if (!certNo.equals(other.certNo)) {
			return false;
		}

		if (certType == null) {
			if (other.certType != null) {
				return false;
			}
		} else if (!certType.equals(other.certType)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: with both fields null, the result goes 1, then 31*1+0=31, then 31*31+0=961.
		result = prime * result + ((certNo == null) ? 0 : certNo.hashCode());
		result = prime * result + ((certType == null) ? 0 : certType.hashCode());
		return result;
	}

}
