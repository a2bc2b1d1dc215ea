/*
 * Holds a recipient's name, address, phone and postage amount as plain strings.
 */
package com.qualerel.pad.entity.json.scenery.scenery;

public class ReceiveInfoObject {
	/**收件人信息**/
	public String receiveName;
	/**收件人地址**/
	public String receiveAddress;
	/**邮费**/
	public String postMoney;
	/**联系电话**/
	public String receivePhone;
}
