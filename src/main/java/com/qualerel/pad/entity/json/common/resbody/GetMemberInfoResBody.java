/*
 * Holds a member's profile as flat public String fields covering credentials, location and account
 * figures. It has no methods, so every value, numeric or not, arrives and leaves as text.
 */
package com.qualerel.pad.entity.json.common.resbody;

/**
 * 获取用户信息资料接口
 * 
 */
public class GetMemberInfoResBody
{
	public String loginName;
	public String userName;
	public String trueName;
	public String sex;
	public String province;
	public String city;
	public String telephone;
	public String mobile;
	public String address;
	public String postCode;
	public String email;
	public String msn;
	public String qq;
	public String webSite;
	/**
	 * password and oldPassword sit in the same object as the profile fields, so whoever holds an
	 * instance also holds them.
	 */
	public String password;
	public String headImg;
	public String oldPassword;
	public String memberLevel;
	public String memberType;
	public String memberGrovalue;
	public String totalAmount;
	public String iswa;
	public String userBate;
	public String userRich;
	public String signature;
	public String qunarWithdrawUrl;
	public String userScore;
	public String refId;
	public String provinceName;
	public String provinceId;
	public String cityName;
	public String cityId;

}
