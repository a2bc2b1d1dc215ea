/*
 * Holds outbound and return refund-and-change rule text as two strings.
 */
package com.qualerel.pad.entity.json.flight.res;

import java.io.Serializable;

public class GetTGQRuleResBody implements Serializable{

	/** 回程退改签说明 **/
	public String backRule;
	/** 去程退改签说明 **/
	public String rule;
}
