package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;

public class FlightInfoObject implements Serializable {

    public String flightNo;// 航班号
    /**
     * Holds only the date in yyyy-MM-dd form; no time of day is kept.
     */
    public String flyOffDate;// 起飞日期 yyyy-MM-dd
    public String arriveDate;// 降落日期
    public String startPortName;// 起飞机场名称
    public String startPortCode;// 起飞机场代码
    public String endPortName;// 降落机场名称
    public String endPortCode;// 降落机场代码

}
