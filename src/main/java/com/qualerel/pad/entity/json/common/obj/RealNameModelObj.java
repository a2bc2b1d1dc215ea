/*
 * Real-name details: a flag, name, card type code, mobile number and two document numbers, all
 * strings.
 */
package com.qualerel.pad.entity.json.common.obj;

public class RealNameModelObj {

	// 是否实名标识:0非实名,1实名
	public String isRealName;

	// 实名-姓名
	public String name;

	// 实名-证件类型，0身份证，1、护照，2、户口簿，3、其他
	public String cardType;

	// 实名-手机号
	public String mobile;

	// 实名-身份证号码
	public String idCardNo;

	// 实名-护照号码
	public String passport;

}
