/*
 * Declares the same three string fields as RegisterReqBody as a separate type.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class RegisterV2ReqBody {

	public String loginName;
	
	public String password;
	
	public String verifyCode;
}
