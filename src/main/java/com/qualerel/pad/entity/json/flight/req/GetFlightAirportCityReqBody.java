package com.qualerel.pad.entity.json.flight.req;

/**
 * <p/>
 * 获取机场城市代码信息 请求实体类
 */

public class GetFlightAirportCityReqBody {

    /**
     * 版本
     */
    public String dataVersion;
}
