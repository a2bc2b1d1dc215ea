package com.qualerel.pad.entity.json.scenery.reqbody;

/**
 * Description 获取热点搜素关键字请求体
 */
public class SceneryHotKeyReqBody {
    /** 要查的城市Id */
    public String cityId;
    /** 要查的省份Id */
    public String provinceId;

}
