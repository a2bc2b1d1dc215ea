/*
 * Request body whose only field is a data version string.
 */
package com.qualerel.pad.entity.json.cityselect;

/**
 * 获取有票型的城市
 */
public class GetHaveSceneryCityListReqBody {

    public String dataVersion;
}
