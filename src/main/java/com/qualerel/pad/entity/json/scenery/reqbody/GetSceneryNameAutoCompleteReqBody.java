/*
 * Request body pairing a city id with a keyword for scenery name lookups; both start null.
 */
package com.qualerel.pad.entity.json.scenery.reqbody;

/**
 * Description 获取景点按关键字搜索出相关的
 */
public class GetSceneryNameAutoCompleteReqBody {
    public String cityId;
    public String keyWord;
}
