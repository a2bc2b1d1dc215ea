/*
 * Holds four public string fields, each null until assigned.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class FindPassReqBody {

	public String mobile;
	
	public String verifyCode;
	
	public String newPassword;
	
	public String serverName;
}
