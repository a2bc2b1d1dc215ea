/*
 * Holds three public string fields, all null until assigned.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class RegisterReqBody {

	public String loginName;
	
	public String password;
	
	public String verifyCode;
}
