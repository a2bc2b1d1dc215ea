/*
 * Describes one scenic-spot ticket order in full: ids, ticket and payment data, status flags,
 * booking contacts, display texts, and nested lists and rule objects. Nearly all values are
 * Strings, flags included, so callers compare text. Apart from toString the class has no logic.
 * SceneryExtraOrderResBody holds a list of these objects.
 */
package com.qualerel.pad.entity.json.common.resbody;

import com.qualerel.pad.entity.json.common.obj.InsurantModelObj;
import com.qualerel.pad.entity.json.common.obj.ModifyRule;
import com.qualerel.pad.entity.json.common.obj.RealNameModelObj;
import com.qualerel.pad.entity.json.common.obj.ReceiveInfo;
import com.qualerel.pad.entity.json.common.obj.RefundRule;
import com.qualerel.pad.entity.json.travel.obj.OrderStateTrackObject;

import java.util.ArrayList;

/**
 * 景点订单详情接口
 * 
 * 
 */
public class GetNewSceneryOrderDetailResBody
{
	public static final long serialVersionUID = 7526472295622776147L;
	/**
	 * Defaults to a single space, not null, so it is non-null even if never assigned; toString
	 * prints it first.
	 */
	public String beforeTime = " ";
	/** 订单号 */
	public String orderId;
	/** 订单序列号 */
	public String orderSerialId;
	/** 名称 */
	public String sceneryName;
	/** 票数 */
	public String tickets;
	/** 票种名称 */
	public String ticketTypeName;
	/** 金额 */
	public String amount;
	/** 出游日期 */
	public String travelDate;
	/** 返现金额 */
	public String returnCashMoney;
	/** 代金券 */
	public String sendCashTicket;
	/** 取票方式: 1-景区取票，5-普通短信，6-景区取票，8-二维码短信，9-二维码邮箱 */
	public String getTicketMode;
	/** 1:在线，10预存，11请销 */
	public String paymentType;
	/** 订单状态 */
	public String orderStatus;
	/** 订单状态解释 */
	public String orderStatusDesc;
	/** 取票号 */
	public String shortNumber;
	/** 身份证号 */
	public String idCardNo;
	/** 确认状态：0-未确认，1-已确认 */
	public String payState;
	/** 下单平台 */
	public String platId;
	/** 支付方式 */
	public String payMethod;
	/** 支付结果 */
	public String payResult;
	/** 下单时间 */
	public String createTime;
	/** 会员id */
	public String memberId;
	/** 预定人 */
	public String bookMan;
	/** 景区id */
	public String sceneryId;
	/** 政策id */
	public String priceId;
	/** 预定手机号 */
	public String bookMobile;
	/** 出游人 */
	public String travelMan;
	/** 出游人手机号 */
	public String travelMobile;
	/** 地址 */
	public String address;
	/** 是否可取消：0-不可， 1-可以 */
	public String ifCanCancel;
	/** 是否需支付：0-不需要，1-需要 */
	public String ifNeedPay;
	/** 是否可点评：0-不可 ，1-可以 */
	public String ifCanDianPing;
	/** 订单是否处理 */
	public String isProcess;
	/** 交易成功返回奖励 */
	public String commentBonus;
	/** 限制提示 */
	public String noticeContent;
	/** 须知 */
	public String introduction;
	/** 文案 */
	public String copywriter;
	/** 二维码base64 */
	public String base64TwoCodeImg;
	/** 是否是返现产品的订单 */
	public String isCashOrder;
	/** 返现金额 */
	public String returnCashMoneyAll;
	/** 是否是预约订单 */
	public String isYuyueOrder;
	/** 预约日期起 */
	public String soeTravelBeginDate;
	/** 预约日期止 */
	public String soeTravelEndDate;
	/** 是否是活动订单 */
	public String isActOrder;
	/** 活动日期起 */
	public String actTimeBegin;
	/** 活动日期止 */
	public String actTimeEnd;
	/** 是否上限量专享 1 上限量专享 */
	public String isUp;
	/** 额外价格包括的内容 显示格式（服务保障、服务费）*/
	public String sINOInsPrice;
	/** 动销产品分配状态流转 */
	public ArrayList<OrderStateTrackObject> orderStateTrackList;
	/*用户点击重发短信成功后显示*/
	public String repostTicketUrl = "";
	/*发票描述文案*/
	public String invoiceDesc = "";
	/*上架 购买成功后弹窗提示语*/
	public String successTip;
	/*分享文案相关*/
	public String shareTip;
	public String shareWriteBefore;
	public String shareWriteAfter;
	public String shareWriteMoney;
	/**
	 * Starts as an empty string, like repostTicketUrl and invoiceDesc, so reading it before
	 * assignment yields empty text rather than null.
	 */
	public String ifNeedPayInsurant = "";
	public String openTimeDesc;
	/** 一元游订单 1是，0不是*/
	public String isYiYuan;
	/** 是否是极速出脸订单 1是，0不是*/
	public String isServiceMac;

	public String ifIntelligent;

	public String getTicketStyle;


	public String isLoving;

	public String bookEmail;
	public String cashDate;
	/**
	 * feedbackUrl, livechatUrl, modifyUrl and yiriyouUrl hold link text only; this class neither
	 * opens nor checks them.
	 */
	public String feedbackUrl;
	public String insInfo;
	/**
	 * List of InsurantModelObj entries; it stays null until assigned, so iterate it only after a
	 * null check.
	 */
	public ArrayList<InsurantModelObj> insurantModel;
	/**
	 * The isCan... and is... fields from here on are text flags; nothing in this class checks or
	 * converts their values.
	 */
	public String isCanFeedback;
	public String isCanModify;
	public String isCanRefund;
	public String isCommentCashOverdue;
	public String isInsurance;
	public String isShowQR;
	public String isXProduct;
	public String limitNum;
	public String limitWrite;
	public String livechatUrl;
	/**
	 * modifyRule, receiveInfo and refundRule are single nested objects, not lists, and are null
	 * until assigned.
	 */
	public ModifyRule modifyRule;
	public String modifyUrl;
	public String moreReturnTips;
	public String orderFrom;
	public String postMoney;
	public String qrNumber;
	/**
	 * List of RealNameModelObj entries, null until assigned, like insurantModel.
	 */
	public ArrayList<RealNameModelObj> realNameModel;
	public ReceiveInfo receiveInfo;
	public RefundRule refundRule;
	public String sceneryTypeID;
	public String sceneryTypeName;
	public String wcdThemeCommentId;
	public String wcdThemeId;
	public String yiriyouUrl;

	/**
	 * Empty constructor: each field keeps its declared default, which is null except beforeTime (a
	 * space) and repostTicketUrl, invoiceDesc and ifNeedPayInsurant (empty strings).
	 */
	public GetNewSceneryOrderDetailResBody()
	{

	}

	/**
	 * Builds a bracketed name=value list by string concatenation, and a null field prints as null.
	 * It covers beforeTime through isUp only, skipping noticeContent and every field declared
	 * after isUp, such as the share texts, lists and rule objects.
	 */
	@Override
	public String toString()
	{
		// The output includes idCardNo, bookMobile and travelMobile, so it carries personal data
		// wherever the string is written; base64TwoCodeImg can also make it long.
		return "GetNewSceneryOrderDetailResBody [beforeTime=" + beforeTime
				+ ", orderId=" + orderId + ", orderSerialId=" + orderSerialId
				+ ", sceneryName=" + sceneryName + ", tickets=" + tickets
				+ ", ticketTypeName=" + ticketTypeName + ", amount=" + amount
				+ ", travelDate=" + travelDate + ", returnCashMoney="
				+ returnCashMoney + ", sendCashTicket=" + sendCashTicket
				+ ", getTicketMode=" + getTicketMode + ", paymentType="
				+ paymentType + ", orderStatus=" + orderStatus
				+ ", orderStatusDesc=" + orderStatusDesc + ", shortNumber="
				+ shortNumber + ", idCardNo=" + idCardNo + ", payState="
				+ payState + ", platId=" + platId + ", payMethod=" + payMethod
				+ ", payResult=" + payResult + ", createTime=" + createTime
				+ ", memberId=" + memberId + ", bookMan=" + bookMan
				+ ", sceneryId=" + sceneryId + ", priceId=" + priceId
				+ ", bookMobile=" + bookMobile + ", travelMan=" + travelMan
				+ ", travelMobile=" + travelMobile + ", address=" + address
				+ ", ifCanCancel=" + ifCanCancel + ", ifNeedPay=" + ifNeedPay
				+ ", ifCanDianPing=" + ifCanDianPing + ", isProcess="
				+ isProcess + ", commentBonus=" + commentBonus
				+ ", introduction=" + introduction + ", copywriter="
				+ copywriter + ", base64TwoCodeImg=" + base64TwoCodeImg
				+ ", isCashOrder=" + isCashOrder + ", returnCashMoneyAll="
				+ returnCashMoneyAll + ", isYuyueOrder=" + isYuyueOrder
				+ ", soeTravelBeginDate=" + soeTravelBeginDate
				+ ", soeTravelEndDate=" + soeTravelEndDate + ", isActOrder="
				+ isActOrder + ", actTimeBegin=" + actTimeBegin
				+ ", actTimeEnd=" + actTimeEnd + ", isUp=" + isUp + "]";
	}

}
