package com.qualerel.pad.activity.vacation.entity.req;

/** 单个线路的点评内容请求 */
public class GetVacationCommentReq {
    public String lineId; // 线路ID

    public String page; // 页码
    public String pageSize; // 每页的记录数量
    /**
     * Preset to "0", so a new request fetches line comments.
     */
    public String dPlineAssess = "0"; // 0 查看线路点评
    public String serviceName;//可以不传，供应商是拇指则传值tuniu_assess
}
