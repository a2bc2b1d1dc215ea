/*
 * Request body whose only field is a data version string.
 */
package com.qualerel.pad.entity.json.cityselect;

/**
 * 获取自由行城市列表（全部）
 */
public class GetSelfTripCityInfoReqBody {

    public String dataVersion;
}
