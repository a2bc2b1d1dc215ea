package com.qualerel.pad.activity.vacation.entity.req;

/** 点评汇总请求 */
public class GetVacationCommentSummaryReq {
    public String lineId; // 线路ID

    public String page; // 页码
    public String pageSize; // 每页的记录数量
    /**
     * No default here: it stays null unless it is set to 1, 2 or 3.
     */
    public String dPlineAssess; // 1 查看供应商点评 ；2 查看供应商线路的点评 ；3 查看同程线路是否支持点评
}
