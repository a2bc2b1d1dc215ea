/*
 * Serializable customer record with identity, certificate, mobile and insurance fields, all held
 * as strings.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class CustomerObject implements Serializable {
	public String cusId, cusName, cusCertType, cusCertNo, cusMobile,
			insuranceKindName, insuranceStatus, insuranceSerialId, isFirst,editAble;
}
