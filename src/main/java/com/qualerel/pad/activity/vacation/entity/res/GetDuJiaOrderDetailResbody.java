package com.qualerel.pad.activity.vacation.entity.res;

import com.qualerel.pad.activity.vacation.entity.object.CustomerObject;
import com.qualerel.pad.activity.vacation.entity.object.OrderStateTrackObject;
import com.qualerel.pad.activity.vacation.entity.object.PaymentObject;
import com.qualerel.pad.activity.vacation.entity.object.PaymentTimesObject;
import com.qualerel.pad.activity.vacation.entity.object.PostInfoObject;
import com.qualerel.pad.activity.vacation.entity.object.VacationInsuranceObject;
import com.qualerel.pad.activity.vacation.entity.object.VisaInfoObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取订单详情返回Bean
 *
 */
public class GetDuJiaOrderDetailResbody implements Serializable {

    /**
     * These codes are Strings, so match categoryPPId and payStatus against them with equals, not
     * ==.
     */
    public static final String CATEGORY_VISA = "2880";// 2880 签证
    public static final String PAY_STATUE_UNENABLE = "0";// 0：未支付
    public static final String PAY_STATUE_TOTAL = "1";// 1：全部支付完成
    public static final String PAY_STATUE_GRADATION = "2";// 2：尾款支付

    public String orderId;// String M 订单Id orderId<br>订单Id或者机票预定的订单标识号
    public String orderSerialId;// String M 订单流水号，同程订单号<br>同程订单号
    public String orderMajorKey;// String M 后台订单id<br>
    public String createDate;// String M 下单时间<br>下单时间，格式为 "yyyy-MM-dd"
    public String goDate; // String M 出发时间<br>出发时间，格式为 "yyyy-MM-dd"
    public String backDate; // 返回时间
    public String mainTitle; // String M 线路名称
    public String lineTitle; // 线路标题
    /**
     * Example: 2 adults and 1 child give "3".
     */
    public String tourPerson;// String M 出行人总数<br>成人数量+儿童数量
    public String contactName; // String M 联系人姓名
    public String contactMobile; // String M 联系人手机
    /**
     * 邮箱
     */
    public String contactMail;
    /**
     * For orderFlagDesc below: "0" alone shows no label. "012" contains digits other than 0, so it
     * shows the valid-ID label.
     */
    public String payInfo; // String M 交易进展，例如：待支付预计xx分钟
    /**
     * 订单类型。 如：012，展示规则：除了0外还有其他值则显示：“证件有效”
     */
    public String orderFlagDesc;

    /**
     * totalAmountDesc below is split on "*". With String.split the star must be escaped as "\\*",
     * because a bare "*" is not a valid regular expression and throws.
     */
    public String totalAmount; // String C 订单总金额（元） 以支付宝金额为准，如若不存在再显示订单金额。 下单不传
    /**
     * 明细价格显示，本字段是拼接的结果，以*分割,如果字段为空，则不显示，固定格式；
     */
    public String totalAmountDesc;

    public String havelChildren;// String M 是否带儿童 0 不带 1 带
    public String payOrderId;// String O 支付id 支付id,没有支付不传
    /**
     * Several flags go in one string joined by "/", for example "1/2". The field is not sent when
     * there are none, so expect null.
     */
    public String orderFlag;// String O 订单标记位 订单标记位,出游关怀中使用，多个用/分割，没有的话不传
    public String payStatus;// String O 支付状态 支付状态,0:未支付,1:已经全款支付,2:处于尾款支付阶段(可以定制)

    public String leavePortCity;// String 出发城市id 出发城市id
    public String startCity;// String 出发城市名称 出发城市名称
    public String lineProperty;// String M 线路，出境或者国内
    public String lineId;// String M 线路id
    public String destinationCityId;// String M 目的地城市id
    public String personsCount;// Int M 出行人数

    public String isGenuine;// int 是否甄选线路
    public String payFailureText; // String 支付失败下的，客服文案 支付失败下的，客服文案，下面拼接免费客服；
    public String paySuccessSubText;// 订单支付成功后的副标题
    public String notices; // 注意事项

    public String orderDetailHotline; //订单详情页客服电话
    public String isCanPost;                 // 是否可以显示发票
    public String isBeforeTravel; // 出行前N天：退款前N天
    public String ifCanDP;//是否成团 1为成团
    public String isPreSell;//是否是报名线路 0：非报名线路  1：报名线路


    public String lineImg;   // 缩略图
    public String categoryPPId;   // 线路大类

    /**
     * Lists start empty, so a new instance can be iterated without a null check. They are public,
     * so a later assignment can still set null.
     */
    public ArrayList<OrderStateTrackObject> orderStateTrackList = new ArrayList<>();  //	String	订单进展时间及新状态
    public ArrayList<PaymentTimesObject> payTimesList = new ArrayList<>();  //		期次支付信息
    public ArrayList<PostInfoObject> postInfoList = new ArrayList<>();    //PostInfo	String	返回发票信息
    public ArrayList<VacationInsuranceObject> insuranceList = new ArrayList<>();  //	List<Insurance>	保险信息，每个客户都有，无保险投保信息则为空
    public ArrayList<CustomerObject> customerList = new ArrayList<>();  //		List<Customer>	出行人信息
    public ArrayList<PaymentObject> paymentList = new ArrayList<>();   //  	List<Payment>	支付信息，不存在为空
    public ArrayList<VisaInfoObject> visaLineProductEntity = new ArrayList<>();    //	visaLineProductEntity	签证信息
}
