package com.qualerel.pad.activity.vacation.entity.req;

import java.io.Serializable;

/**
 * 获取度假线路详情请求Bean
 *
 */
public class GetVacationDetailReq implements Serializable {

    public String lineId;// String M lineId 要传的线路id
    public String memberId;// String M 用户id（非会员登录时传值：tcuserkfb）
    /**
     * Both period fields are optional, and either may stay null.
     */
    public String periodNo;// String O periodNo 期次代码
    public String periodsId;// String O periodsId 期次id
}
