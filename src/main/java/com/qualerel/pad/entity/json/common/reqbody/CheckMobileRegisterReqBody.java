/*
 * Carries a single public string field, null until a caller sets it.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class CheckMobileRegisterReqBody {

	public String mobile;
}
