/*
 * Request body asking for a package's activity state by line, package and status code.
 */
package com.qualerel.pad.entity.json.travel.reqbody;

public class GetPackageActivityInfoReqBody {
	/**单车对应场次状态码*/
	public String stateCode;
    /**线路ID(必要) */
    public String lineId;
    /**套餐ID(必要) */
    public String priceId;
}
