package com.qualerel.pad.activity.vacation.entity.req;

/**
 * 获取度假线路的价格
 *
 */
public class GetVacationPriceReq {
    /**
     * Takes the same four inputs as the detail request, but is not Serializable.
     */
    public String lineId;// 线路id
    public String memberId;// 用户memberId
    public String periodNo;// 期次代码(选填)
    public String periodsId;// 期次id(选填)
}
