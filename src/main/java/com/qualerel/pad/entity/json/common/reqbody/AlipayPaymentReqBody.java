/*
 * Plain holder of four public strings and two string lists; neither list is created here, so both
 * start null.
 */
package com.qualerel.pad.entity.json.common.reqbody;

import java.util.ArrayList;

public class AlipayPaymentReqBody {

	public String memberId;

	public String cashierCode;

	public String bookMobile;

	public String orderFrom;

	public ArrayList<String> orderIdList;

	public ArrayList<String> serialIdList;
}
