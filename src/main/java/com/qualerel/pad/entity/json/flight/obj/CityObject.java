package com.qualerel.pad.entity.json.flight.obj;

/**
 * 航班接口：城市，注意：此文件不能做混淆
 */
public class CityObject {
    /**
     * Not Serializable, so it cannot sit inside an object graph that gets serialized.
     */
    public String cityId;// 城市ID
    public String cityName;// 城市名称
    public String prefixLetter;// 前缀字母
}
