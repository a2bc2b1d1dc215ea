/*
 * Wraps one list of CreditCardTypeListObject entries; the list is not created here and stays null
 * until assigned.
 */
package com.qualerel.pad.entity.json.common.reqbody;

import com.qualerel.pad.entity.json.common.obj.CreditCardTypeListObject;

import java.util.ArrayList;

public class GetCommonCreditCardListResBody {


	public ArrayList<CreditCardTypeListObject> creditCardTypeList;

}
