package com.qualerel.pad.activity.vacation.entity.req;

import java.io.Serializable;

public class GetDuJiaOrderListReqbody implements Serializable {
    public String memberId;// memberId 用户ID
    /**
     * Page number and page size are sent as decimal Strings, for example "2" and "10".
     */
    public String page;// 第几页 page
    public String pageSize;// pageSize 每页条数
    public String canComment;// 0或1（供应商接口不支持时不用传） 1：只关注可点评的订单/ 0：不支持
    public String orderType;// 0或1（供应商接口不支持时不用传）0：获取拇指和同程订单1：只获取拇指的订单
    public String serviceName;//不传获取同程的，传1为拇指的
}
