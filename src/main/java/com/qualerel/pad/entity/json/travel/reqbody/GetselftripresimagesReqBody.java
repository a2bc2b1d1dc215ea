/*
 * Request body naming the product whose resource images are wanted.
 */
package com.qualerel.pad.entity.json.travel.reqbody;

public class GetselftripresimagesReqBody{

	/**产品id(必要) */
	public String lineId;
}
