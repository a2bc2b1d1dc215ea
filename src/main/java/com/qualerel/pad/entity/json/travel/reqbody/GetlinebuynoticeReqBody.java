/*
 * Request body naming the line whose purchase notice is wanted.
 */
package com.qualerel.pad.entity.json.travel.reqbody;

public class GetlinebuynoticeReqBody{

	/**线路ID(必要)*/
	public String lineId;
}
