package com.qualerel.pad.activity.train.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 火车票订单详情信息
 */

public class OrderDetailObject implements Serializable{
	/** 支持的支付种类段 */
	public ArrayList<PaymentType> payList;
	/** 订单流 */
	public ArrayList<TrainOrderFlow> orderFlow = new ArrayList<TrainOrderFlow>();
	/** 订单是否允许取消 */
	public String canCancel;
	/** 订单是否允许支付 */
	public String canPay;
	/** 火车票列车车次id（到正式预订时用到 车次+座位可以取到具体的价格） */
	public String trainTypeCode;
	/** 起始城市的车站类型（为了获取到正常的时间加8小时） */
	public String fromStationType;
	/** 到达城市的车站类型（为了获取到正常的时间加8小时） */
	public String toStationType;
	/** 车次火车票旧的支付状态 */
	public String orderStatusCode;
	/** 是否是火车票改签订单 */
	public String isChangeOrder;
	/** 改签订单退票后增收金额 */
	public String changeIncomeAmount;
	/** 改签订单退票后退款金额 */
	public String changeRefundAmount;
	/** 火车票是否需要先预支付 标识符字段 和订单详情接口一起使用 */
	public String isNeedPayFirst;
	/** 删除状态（目前用到订单取消状态） */
	public String delStatus;
	/** 上一订单ID（改签新订单） */
	public String originalOrderId;
	/** 改签原价退款额（改签新订单） */
	public String originalPrice;
	/** 订单渠道（区分改签订单） 改签订单时 orderSources=4 */
	public String orderSources;
	/** 红包ID */
	public String redPursId;
	/** 红包金额 */
	public String redAmount;
	/** 抵扣金 */
	public String deductAmount;
	/** 支付信息字段 */
	public String payDetail;
	/** 支付的类型 */
	public String paymentType;
	/** 是否允许航意险（订单填充页和订单状态活动页使用）和订单结果页返回的字段相同 */
	public String accessByIdCard;
	/** 车次的支付方式说明字段（和订单结果页返回的字段相同） */
	public String payInfo;
	/** 车次类型 */
	public String journeyType;
	/** 是否显示晚班注释 */
	public String nightSuccText;
	/** 车次的退改说明字段（和订单结果页返回的字段相同） */
	public String returnDetailIn;
	/** 车次的退改说明字段（和订单结果页返回的字段相同） */
	public String trainChangeIn;

	/** 附加服务 */
	public String liveChatTrainOrderDetail;
	/** 订单号（详细主键） */
	public String orderId;
	/** 订单号 */
	public String orderSerId;
	/** 供应商订单号 */
	public String supplierOrderId;
	/** 火车票最新的状态信息 */
	public String orderStatus;
	/** 车次 */
	public String trainNo;
	/** 出发地名称 */
	public String fromCn;
	/** 目的地名称 */
	public String toCn;
	/** 总金额 */
	public String payPrice;
	/** 成人单价 */
	public String adultUnitPrice;
	/** 成人总价 */
	public String adultTotalPrice;
	/** 儿童单价 */
	public String childrenUnitPrice;
	/** 儿童总价 */
	public String childrenTotalPrice;
	/** 保险单价 */
	public String insuranceUnitPrice;
	/** 保险总价 */
	public String insurancePrice;
	/** 预订日期时间 */
	public String bookDateTime;
	/** 起始城市三字码 */
	public String fromCityId;
	/** 到达城市三字码 */
	public String toCityId;
	/** 起始时间 */
	public String fromDateTime;
	/** 到达时间 */
	public String toDateTime;
	/** 乘车人 */
	public ArrayList<Passenger> lisPassengers;
	/** 联系人 */
	public String contactName;
	/** 联系人电话 */
	public String contactPhone;
	/** 接送人姓名 */
	public String receiptName;
	/** 接送人电话 */
	public String receiptPhone;
	/** 邮寄地址 */
	public String receiptAddress;
	/** 邮编 */
	public String receiptPostCode;
	/** 快递单号 */
	public String ReceiptSendNo;
	/** 寄送时间 */
	public String receiptPostDate;
	/** 过期时间 */
	public String expireDateTime;
	/** 取消原因说明 */
	public TrainOrderRejectReasonDesc orderRejectReasonDesc = new TrainOrderRejectReasonDesc();
	/** 取消原因 */
	public String orderRejectReason;
	/** 服务器时间 */
	public String serverTime;
	/** 整个订单 保险总金额 */
	public String insPrice;
	/** 整个订单 保险保额 */
	public String insQuota;
	/** 整个订单 保险名称 */
	public String insName;
	/** 出票失败订单提示语 */
	public String errorTips;
	/** 改签所需差价 */
	public TrainDiffPriceInfo diffPriceInfo = new TrainDiffPriceInfo();

	/** 乘车人 */
	public class Passenger implements Serializable {
		/**
		 * Fixed so serialized Passenger data stays readable when fields change. As a non-static
		 * inner class, each instance holds a reference to its enclosing OrderDetailObject. Writing
		 * one therefore also writes that outer object, and a Passenger can only be created through
		 * an OrderDetailObject instance.
		 */
		private static final long serialVersionUID = 2035010587779374209L;
		/** 票型 */
		public String seatType;
		/** 票种类型 0 成人票，1 儿童票 */
		public String passType;
		/** 票型中文 */
		public String seatName;
		/** 车厢号 */
		public String carNo;
		/** 座位编号 */
		public String seatNo;
		/** 乘车人id */
		public String passengerId;
		/** 乘车人姓名 */
		public String name;
		/** 乘车人证件id */
		public String papersId;
		/** 乘车人证件类型 */
		public String papersType;
		/** 12306状态 */
		public String pasStatus;
		/** 12306返回的错误提示信息 */
		public String pasStatusCode;
		/** 火车票保险订单号 */
		public String insuranceBillNo;
		/** 编码后的值是指座位的类型 */
		public String bookSeatClass;
		/** 座位详细信息 */
		public String bookSeatClassCn;
		/** 火车票退款状态 */
		public String refundStatus;
		/** 火车票退款状态文字 */
		public String refundStatusCn;
		/** 是否可以退票（0：不可退票1：可退票） */
		public String isCanReturnTicket;
		/** 是否可以退票后提醒改签 （0：不可以退票提醒改签1：可以退票提醒改签） */
		public String isCanRemindReturn;
		/** 票价 */
		public String ticketPrice;
		/** 保险状态 */
		public String insuranceStatus;
		/** 火车票保险发送短信提醒(0不发送1发送) */
		public String insuranceRemind;
		/** 购票单价 */
		public String bookTicketPrice;
		/** 是否是正在改签的订单 */
		public String isChanged;
		/** 是否可以改签 */
		public String allowChange;
		/** 火车票退票详情页 */
		public String returnDetailUrl;
		/** 改签选择界面 */
		public String orderChangeUrl;

	}
	
	/** 支付方式 */
	public class PaymentType implements Serializable {

		/** 0-不参与活动 1-参与活动 */
		public static final String PAY_IS_NOT_ACTIVITY = "0";
		/**
		 * Together with PAY_IS_NOT_ACTIVITY, these are the only documented values of isActivity.
		 * Compare with equals, since both sides are strings.
		 */
		public static final String PAY_IS_ACTIVITY = "1";
		/** 90-易联，8-信用卡，16-支付宝，17-储蓄卡，230-微信支付 */
		public static final String PAY_TYPE_YILIAN = "90";
		/**
		 * A non-static inner class may only hold static fields that are compile-time constants.
		 * These must stay final with literal initializers.
		 */
		public static final String PAY_TYPE_CREDIT = "8";
		public static final String PAY_TYPE_ALIPAY = "16";
		public static final String PAY_TYPE_SAVINGS_CARD = "17";
		/**
		 * The codes are not contiguous (8, 16, 17, 90, 230), so they cannot be used as array
		 * indices.
		 */
		public static final String PAY_TYPE_WEIXIN = "230";

		/** 是否参与活动 0-不参与活动，1-参与活动 */
		public String isActivity;
		/**
		 * Expected to match one of the PAY_TYPE_ codes, compared as a string, e.g.
		 * PAY_TYPE_ALIPAY.equals(payType). A value outside that set has no constant here.
		 */
		public String payType;
		/**
		 * Free text kept alongside payType; matching should use payType, not this.
		 */
		public String notice;
		public String payName;
		public String payTypeDesc;
	}
	
	/** 火车票订单流 */
	public class TrainOrderFlow implements Serializable {
		/** 当前的状态 */
		public String flowStatus;
		/** 排序置 */
		public String sortNum;
		/** 是否是选中的 0-否 1-是 */
		public String isSelected;
		/** 是否是当前的 0-否 1-是 */
		public String currentSelected;
	}
	
	/** 火车票订单取消原因说明 */
	public class TrainOrderRejectReasonDesc implements Serializable {
		/** 关键词 */
		public String keyword;
		/** 关键词描述 */
		public String keywordDesc;
		/** 原因 */
		public String reason;
	}
	
	/** 火车票改签所需差价 */
	public class TrainDiffPriceInfo implements Serializable {
		/** 差价 */
		public String diffPrice;
		/** 差价详细文案 */
		public String diffPriceContent;
		/** 差价详细地址 */
		public String diffPriceUrl;
		/** 关键词 */
		public String keyword;

	}
}
