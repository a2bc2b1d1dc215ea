/*
 * Holds one passenger's details for an order as a single set of public string fields plus a list
 * of certificates, so every case can be shown through the same fields. The constructor only sets
 * starting values, and callers read and change every field directly.
 */
package com.qualerel.pad.activity.train.entity.obj;

import com.qualerel.pad.entity.json.common.obj.CretListObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 这个对象是便于二代身份和联组人的集合在订单报错之后显示补填项统一字段的生成
 */
public class LinkerHandleObject implements Serializable {
	/**
	 * cretList starts empty but not null, so callers can add to it at once. usedIndex 0 and
	 * useable true are the starting state until a check changes them.
	 */
	public LinkerHandleObject() {
		this.isShort = false; // 默认二代身份，之后判断是否是临时身份之后改变
		this.cretList = new ArrayList<CretListObject>();
		this.usedIndex = 0; // 默认是第一个证件类型
		this.useable = true; // 默认是正确的
	}

	// 判断之后设置
	public boolean isShort;
	public boolean isShowName;
	// 统一字段
	public String comPassangerName;
	public String comPassangerCard;
	public String type;
	public String linkerId;
	public String linkerName;
	public String isDefault;
	public String englishName;
	public String products;
	public String isChild;
	public String isChildInFlight;
	public String birthday;
	public String phone;
	public String email;
	public String mobile;
	public String invoice;
	public String takeAddress;
	public String goOffAddress;
	public String useDateLast;
	public String age;
	public String sex;
	public String defaultCertType;
	public String nationality;
	public String licenceTime;
	public ArrayList<CretListObject> cretList;
	// 选定的证件类型index
	public int usedIndex;
	// 这个是记录证件类型或和类型是否可用
	public boolean useable;
}
