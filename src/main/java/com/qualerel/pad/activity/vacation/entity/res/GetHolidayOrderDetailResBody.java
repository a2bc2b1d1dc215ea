package com.qualerel.pad.activity.vacation.entity.res;

import com.qualerel.pad.activity.vacation.entity.object.PaymentTimesObject;
import com.qualerel.pad.activity.vacation.entity.object.PostInfoObject;
import com.qualerel.pad.activity.vacation.entity.object.VacationInsuranceObject;
import com.qualerel.pad.activity.vacation.entity.object.VisaInfoObject;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHolidayOrderDetailResBody implements Serializable {
	
	/**
	 * Same status and category codes as GetDuJiaOrderDetailResbody. Compare with equals, since all
	 * are Strings.
	 */
	public static final String CATEGORY_VISA = "2880";// 2880 签证
	public static final String PAY_STATUE_UNENABLE ="0";// 0：未支付
	public static final String PAY_STATUE_TOTAL = "1";//1：全部支付完成
	public static final String PAY_STATUE_GRADATION = "2";//2：尾款支付
	
	/** String M 订单Id	orderId<br>订单Id或者机票预定的订单标识号 */
	public String orderId; 
	/** String M 订单流水号，同程订单号<br>同程订单号 */
	public String orderSerialId; 
	/** String M 后台订单id<br> */
	public String orderMajorKey;
	/** String M 下单时间<br>下单时间，格式为 "yyyy-MM-dd" */
	public String createDate; 
	/** String M 出发时间<br>出发时间，格式为 "yyyy-MM-dd" */
	public String goDate; // goDate<br>出发时间，格式为 "yyyy-MM-dd"
	/** 返回时间 */
	public String backDate;
	/** String M 线路名称 */
	public String mainTitle; 
	/** String M 出行人总数<br>成人数量+儿童数量 */
	public String tourPerson; 
	/** 出行人数 */
	public String personsCount;
	/** String C 订单总金额<br>以支付宝金额为准，如若不存在再显示订单金额。<br>下单不传 */
	public String totalAmount; 
	/** String M 联系人姓名 */
	public String contactName; 
	/**	 String M 联系人手机 */
	public String contactMobile; 
	/** 交易进展 */
	public String payInfo;
	/** String M 每个支付状态对应一个订单 也可称作流水单，没有为空 */
	public String payOrderId; 
	/**	 String M payStatus	支付状态 */
	public String payStatus; 
	
	public String havelChildren;//	String	M	是否带儿童 0 不带 1 带
	public String categoryPPId;//	String	M	线路大类
	public String destinationCityId;//	String	M	目的地城市id
	public String leavePortCity;//	String	M	出发城市id
	public String lineProperty;//	String	O	线路，出境或者国内
	/**
	 * Split on "*" with the star escaped as "\\*". An empty value means nothing is shown.
	 */
	public String totalAmountDesc;//	String	O	明细价格显示，本字段是拼接的结果，以*分割,如果字段为空，则不显示，固定格式；
	/**
	 * Example: "0" shows nothing, while "1/2" has flags other than 0 and shows the valid-ID label.
	 */
	public String orderFlagDesc;//	String	O	出游标记位中可以对外的描述<br>0位：没有任何标记,1位：成人身份证,2位：签证,3位：往返机票，机票单独预定，没有显示的话，空字段，剩下都是/分割。<br>展示规则：除了0外还有其他值则显示：“证件有效”
	public String isPreSell;//	String	O	是否是报名线路 0：非报名线路  1：报名线路
	public String isCanPost;//	String	O	是否可以显示发票
	public String lineImg;//	String	O	缩略图
	public String payFailureText;//	String	O	支付失败下的，客服文案，下面拼接免费客服；
	public String paySuccessSubText;//	String	O	订单支付成功后的副标题，直接显示页面上。
	public String orderDetailHotline;//	String	O	详情页客服电话
	/**
	 * Declared int in the interface but held as a String, so compare it with "1", not 1.
	 */
	public String isGenuine;//	int	O	是否甄选线路，1为显示，0为不显示
	public String ifCanDP;//	String	M	是否成团 1为成团
	public String contactMail;//	String	M	联系人邮件
	public String isBeforeTravel;//	String	M	出行前N天：退款前N天
	/**
	 * orderTag exists only in this class, not in GetDuJiaOrderDetailResbody.
	 */
	public String orderTag;//	String	M	后台为用户打标
	public String lineId;//	String	M	线路id
	
	/**
	 * Lists start empty. Being public, they can still be set to null later.
	 */
	public ArrayList<PaymentTimesObject> payTimesList = new ArrayList<PaymentTimesObject>();	//	List<PayTimes>	期次支付信息
	public ArrayList<PostInfoObject> postInfoList = new ArrayList<PostInfoObject>();	//	List<PostInfo>	发票信息
	public ArrayList<VacationInsuranceObject> insuranceList = new ArrayList<VacationInsuranceObject>();	//	List<Insurance>	保险信息，每个客户都有，无保险投保信息则为空
	public ArrayList<VisaInfoObject> visaLineProductEntity = new ArrayList<VisaInfoObject>();	//	List<VisaInfo>	签证信息
}
