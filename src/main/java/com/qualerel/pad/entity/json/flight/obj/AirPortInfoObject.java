package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;

/**
 * 机场信息
 */
public class AirPortInfoObject implements Serializable {

    /**
     * Date and time are separate strings for each end, so both must be joined to get one moment.
     */
    public String depAirPort;// 出发机场名称
    public String depAirPortCode;// 出发机场代码
    public String depDate;// 出发日期
    public String depTime;// 起飞时间
    public String depCity;// 出发城市
    public String arrAirPort;// 降落机场名称
    public String arrAirPortCode;// 降落机场代码
    public String arrDate;// 降落日期
    public String arrTime;// 降落时间
    public String arrCity;// 降落城市
}
