/*
 * Declares the same seven string fields as LoginReqBody but is a separate type with no inheritance
 * between the two.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class LoginV2ReqBody {
	
	public String loginName;
	
	public String password;
	
	public String userId;
	
	public String memberId;
	
	public String socialType;
	
	public String isUserLogin;
	
	public String clientIp;

}
