package com.qualerel.pad.activity.train.entity.order;

/**
 * Every field is a String left null until set, so page and dateType are also sent as text.
 * projectTag may hold several tags joined by commas.
 */
public class GetOrderListInfoReqBody {
	/**
	 * 项目标识
	 */
	public String projectTag;//GN/GT/GR/GI,多个项目以「,」分隔
    /**
     * 用户会员Id
     */
    public String memberId;
    /**
     * 订单状态
     */
    public String dateType;// 0 未完成 ，1 全部，2已完成
    /**
     * 第几页
     */
    public String page;//第几页
    /**
     * 筛选类型
     */
    public String orderFilter;//标准类型传0，其它项目传对应的值

}
