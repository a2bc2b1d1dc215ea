/*
 * Province record holding an identifier, a name and an index letter, all as strings.
 */
package com.qualerel.pad.entity.json.flight.obj;

/**
 * 航班接口：省份，注意：此文件不能做混淆
 */
public class ProvinceListObject {
    public String provinceId;// 省份ID
    public String provinceName;// 省份名称
    public String prefixLetter;// 前缀字母
}
