package com.qualerel.pad.activity.vacation.entity.req;

/** 获取度假可选的保险 */
public class GetVacationInsuranceReq {
    /**
     * The line ID is the only parameter. This class is not Serializable.
     */
    public String lineId; // String M 线路ID
}
