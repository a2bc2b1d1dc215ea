package com.qualerel.pad.entity.json.flight.res;

import java.io.Serializable;

/**
 * 退改签规则
 */
public class FlightTGQRes implements Serializable{

    /**
     * 是否可退票
     */
    public String ticketRefund;
    /**
     * 是否可改期
     */
    public String change;
    /**
     * 是否可改升
     */
    public String changeDate;
    /**
     * 退改签文案
     */
    public String mzsm;
    /**
     * 退改签文案(往返)
     */
    public String backChange;
    /**
     * 退改签文案(往返)
     */
    public String backChangeDate;
    /**
     * 去程退改签说明（航班动态使用）
     */
    public String rule;
    /**
     * 返程退改签说明（航班动态使用）
     */
    public String backRule;
    /**
     * 往返票返程是否可退票
     */
    public String backTicketRefund;
}
