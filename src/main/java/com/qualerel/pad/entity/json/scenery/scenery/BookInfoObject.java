/*
 * Holds a booking contact's name, address, postcode, mobile and email as plain public strings,
 * with no logic.
 */
package com.qualerel.pad.entity.json.scenery.scenery;

import java.io.Serializable;

@SuppressWarnings("serial")
public class BookInfoObject implements Serializable{
	/**联系人**/
	public String bookMan;
	/**地址**/
	public String bookAddress;
	/**邮编**/
	public String bookPostCode;
	/**手机**/
	public String bookMobile;
	/**邮箱**/
	public String bookEmail;
}
