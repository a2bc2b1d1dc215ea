/*
 * Recipient name, address and phone, each kept as a string.
 */
package com.qualerel.pad.entity.json.common.obj;

public class ReceiveInfo {

	/** 收件人姓名 **/
	public String receiveName;

	/** 收件人邮箱地址 **/
	public String receiveAddress;

	/** 收件人电话 **/
	public String receivePhone;

}
