/*
 * Holds registration results as public Strings, including password and oldPassword, and is
 * declared Serializable.
 */
package com.qualerel.pad.entity.json.common.resbody;

import java.io.Serializable;

/**
 * 注册接口
 */
public class RegisterResBody implements Serializable
{
	public String loginName;
	public String userName;
	public String trueName;
	public String email;
	public String mobile;
	public String password;
	public String oldPassword;
	public String memberId;
	public String isBlack;
}
