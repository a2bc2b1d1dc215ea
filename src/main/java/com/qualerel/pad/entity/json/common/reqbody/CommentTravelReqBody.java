package com.qualerel.pad.entity.json.common.reqbody;

/**
 * Star levels and recommend flags are all Strings, not ints or booleans. TrafficAssessInfo keeps
 * its capital first letter as written. Unset fields stay null.
 */
public class CommentTravelReqBody {

	/**
	 * @Fields TrafficAssessInfo : 交通信息
	 */
	public String TrafficAssessInfo;

	/**
	 * @Fields creator : 点评人
	 */
	public String creator;

	/**
	 * @Fields hotelStarLevel : 酒店星级
	 */
	public String hotelStarLevel;

	/**
	 * @Fields isChooseTC : 是否选择本平台
	 */
	public String isChooseTC;

	/**
	 * @Fields isRecommend : 是否推荐
	 */
	public String isRecommend;

	/**
	 * @Fields lineAssess : 线路信息
	 */
	public String lineAssess;

	/**
	 * @Fields lineAssessInfo : 线路信息
	 */
	public String lineAssessInfo;

	/**
	 * @Fields memberId : 会员ID
	 */
	public String memberId;

	/**
	 * @Fields orderId : 订单ID
	 */
	public String orderId;

	/**
	 * @Fields orderSerialId : 订单号
	 */
	public String orderSerialId;

	/**
	 * @Fields sceneryStarLevel :景点星级
	 */
	public String sceneryStarLevel;

	/**
	 * @Fields serviceName : 服务名
	 */
	public String serviceName;

	/**
	 * @Fields trafficStarLevel : 交通星级
	 */
	public String trafficStarLevel;

	/**
	 * @Fields travelReason : 旅游理由
	 */
	public String travelReason;

}
