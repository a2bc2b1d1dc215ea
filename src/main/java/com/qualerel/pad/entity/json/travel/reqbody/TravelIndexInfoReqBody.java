/*
 * Request body for the travel home page, with paging, city, location, network type and image size.
 */
package com.qualerel.pad.entity.json.travel.reqbody;

public class TravelIndexInfoReqBody {

	public String page;
	public String pageSize;
	public String cityId;
	public String lat;
	public String lon;
	public String netType;
	public String imageSizeType;
}
