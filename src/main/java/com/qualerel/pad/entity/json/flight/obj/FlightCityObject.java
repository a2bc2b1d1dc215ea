package com.qualerel.pad.entity.json.flight.obj;

/**
 * 航班基础接口：航司城市列表(机场列表)，注意：此文件不能做混淆
 */
import java.io.Serializable;

public class FlightCityObject implements Serializable {
    public String cityCode;//城市三字码
    public String cityName;//城市中文名称
    public String cityENName;//城市英文名称
    public String airportCode;//机场三字码
    public String airportName;//机场中文名称
    public String airportShortName;//机场中文简称
    public String cityPY;//城市全拼
    public String cityPYF;//城市拼音首字母
    public String cityPYS;//城市拼音
    /**
     * A text flag: compare it with "1" as a string; null or any other value fails that check.
     */
    public String hot;//是否是热门城市 热门（1）非热门（0）

}
