/*
 * Holds five public string fields, all null until a caller assigns them.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class ConfirMemberMobileCodeReqBody {

	public String memberId;
	
	public String mobile;
	
	public String loginName;
	
	public String verifyCode;
	
	public String clientIp;
	
}
