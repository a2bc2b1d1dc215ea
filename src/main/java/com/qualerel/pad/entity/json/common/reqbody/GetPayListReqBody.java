/*
 * Holds three string lists; none is created here, so each starts null.
 */
package com.qualerel.pad.entity.json.common.reqbody;

import java.util.ArrayList;

public class GetPayListReqBody {
	
	public ArrayList<String> orderIdList;

	public ArrayList<String> priceIdList;
	
	public ArrayList<String> sceneryIdList;
}
