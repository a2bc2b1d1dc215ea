/*
 * Holds login results, from accessToken and user ids to profile and location fields, as public
 * Strings. The class is declared Serializable, so the token and password go with any serialized
 * copy.
 */
package com.qualerel.pad.entity.json.common.resbody;

import java.io.Serializable;

public class LoginResBody implements Serializable
{
	public String accessToken;
	public String userId;
	public String mobile;
	public String loginName;
	public String userName;
	public String isblack;
	public String socialType;
	public String trueName;
	public String email;
	public String cityId;
	public String cityName;
	public String provinceId;
	public String provinceName;
	public String memberId;
	public String headImg;
	public String score;
	public String password;
	/** 返回带加密因子和性别的加密串,不加密的传空 */
	public String authorizeCode = "";
}
