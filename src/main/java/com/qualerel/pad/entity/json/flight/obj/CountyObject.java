package com.qualerel.pad.entity.json.flight.obj;

/**
 * 航班接口：区县，注意：此文件不能做混淆
 */
public class CountyObject {
    /**
     * Not Serializable, so it cannot sit inside an object graph that gets serialized.
     */
    public String countyId;// 区县ID
    public String countyName;// 区县名称
    public String prefixLetter;// 前缀字母
}
