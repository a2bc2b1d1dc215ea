package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;

/**
 * 获取行程信息
 */
public class FlightObj implements Serializable {
    public String dep;// 出发机场三字码
    public String arr;// 降落机场三字码
    public String depName;// 出发机场名
    public String arrName;// 降落机场名
    public String depDate;// 出发日期
    public String arrDate;// 降落日期
    /**
     * Per the field comments, these hold date plus hour and minute, while depDate and arrDate hold
     * only the date.
     */
    public String depTime;// 起飞日期时分
    public String arrTime;// 降落日期时分
    public String flightNo;// 航班号
    public String depCityName;// 出发城市
    public String arrCityName;// 降落城市
    /**
     * A two-letter carrier code; the readable name is kept separately in airCompanyName.
     */
    public String airCompany;// 航空公司二字码
    public String airCompanyName;// 航空公司 中文名称
    public String dTml;// 出发航站楼
    public String aTml;// 到达航站楼
    public String routeNoDesc;// 行程天数 几日游
    /**
     * 机型座位图id
     */
    public String onlineSeatSel;
}
