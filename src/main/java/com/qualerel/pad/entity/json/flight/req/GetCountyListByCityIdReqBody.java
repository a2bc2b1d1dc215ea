package com.qualerel.pad.entity.json.flight.req;

/**
 * <p/>
 * 根据城市获取区县列表接口 请求对应实体类
 */

public class GetCountyListByCityIdReqBody {


    /**
     * cityId : 2
     */

    public String cityId;
}
