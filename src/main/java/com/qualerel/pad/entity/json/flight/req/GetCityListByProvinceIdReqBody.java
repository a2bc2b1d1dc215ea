package com.qualerel.pad.entity.json.flight.req;

/**
 * <p/>
 * 根据省份获取城市列表接口 请求对应实体类
 */

public class GetCityListByProvinceIdReqBody {


    /**
     * provinceId : 1
     */

    public String provinceId;
}
