package com.qualerel.pad.entity.json.scenery.scenery;

import java.io.Serializable;

/**
 * 快速预订联系信息
 *
 */
public class RealBookListObj implements Serializable{

	// 实名制姓名
	public String realBookName;
	// 实名制手机
	public String realBookMobile;
	// 邮箱信息
	public String realBookEmail;
	// 身份证号
	public String realBookIdCard;
	// 证件类型
	public String realBookCardType;
	// 护照
	public String realBookPassPort;
}
