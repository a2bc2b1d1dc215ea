/*
 * Request body for a page of recommended lines in one city, with its page size.
 */
package com.qualerel.pad.entity.json.travel.reqbody;

public class GetselftriprecommendlinesReqBody {

    /**
     * 城市id(必要) ;
     */
    public String cityId;
    /**
     * 分页(必要)
     */
    public String page;
    /**
     * 每页记录数量(必要)
     */
    public String pageSize;
}
