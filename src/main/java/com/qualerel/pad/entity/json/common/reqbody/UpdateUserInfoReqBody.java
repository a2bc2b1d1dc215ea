/*
 * Holds twelve public string fields, all null until assigned; every value, including sex and the
 * region ids, is kept as text.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class UpdateUserInfoReqBody {

	public String memberId;
	
	public String userName;
	
	public String trueName;
	
	public String mobile;
	
	public String email;
	
	public String provinceId;
	
	public String cityId;
	
	public String sex;
	
	public String qq;
	
	public String msn;
	
	public String signature;
	
	public String headImgStr;
}
