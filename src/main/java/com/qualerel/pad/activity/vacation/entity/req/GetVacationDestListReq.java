package com.qualerel.pad.activity.vacation.entity.req;

import java.io.Serializable;

/**
 * 获取度假目的地列表请求Bean
 *
 */
public class GetVacationDestListReq implements Serializable {
    /**
     * Here 0 means all outbound destinations, not a missing value.
     */
    public String lineProperty;// String M 线路类型 5 包含港澳台地区 6 不包含港澳台地区 0 获取所有出境线路目的地
}
