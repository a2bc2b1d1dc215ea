package com.qualerel.pad.entity.json.flight.req;

/**
 * <p/>
 * 获取最低价日历 请求对应实体类
 */

public class GetLowestPriceCalendarReqBody {


    /**
     * arriveAirportCode : PEK
     * originAirportCode : HGH
     * startDate : 2013-12-17
     * monthCount : 3
     * endDate : 2013-12-21    返程时必填
     */

    public String arriveAirportCode;
    public String originAirportCode;
    public String startDate;
    /**
     * monthCount is an int, so it holds 0 unless set. The sample asks for 3.
     */
    public int monthCount;
    public String endDate;

}
