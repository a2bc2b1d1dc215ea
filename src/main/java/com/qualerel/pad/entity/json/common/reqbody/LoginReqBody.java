/*
 * Holds seven public string fields; isUserLogin is a String, not a boolean, so its flag value is
 * stored as text.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class LoginReqBody {
	
	public String loginName;
	
	public String password;
	
	public String userId;
	
	public String memberId;
	
	public String socialType;
	
	public String isUserLogin;
	
	public String clientIp;

}
