package com.qualerel.pad.activity.train.entity.obj;

/**
 * 联系人
 */
public class ContactInfo {
	/** 姓名 */
	public String name;
	/** 手机号 */
	public String phone;
	/** 电子邮箱 */
	public String mail;

}
