package com.qualerel.pad.entity.json.flight.req;

/**
 * <p>
 * 获取省份列表接口 请求对应实体类
 */

public class GetProvinceReqBody {

}
