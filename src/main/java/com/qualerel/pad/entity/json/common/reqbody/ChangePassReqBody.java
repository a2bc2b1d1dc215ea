/*
 * Holds four public string fields, each null until a caller assigns it.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class ChangePassReqBody {

	public String memberId;
	
	public String oldPassword;
	
	public String newPassword;
	
	public String clientIp;
}
