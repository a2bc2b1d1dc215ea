/*
 * Serializable passenger record with name, mobile number and certificate number.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class PassengerObject implements Serializable {
	public String name, mobile, certNo;
}
