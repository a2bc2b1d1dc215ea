package com.qualerel.pad.entity.json.flight.res;

/**限时抢购请求产品消息 返回结果
 */
public class FlightProductInfoResBody {
    /**
     * 产品消息，人性化的信息提示，例如：88折优惠案例，活动期间，指定航班专享价
     */
    public String productinfo;
}
