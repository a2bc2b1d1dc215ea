/*
 * Shows the result screen after a travel order is submitted or paid, sized as a panel on the right
 * of the screen. onCreate sizes the window, binds the summary views and then reads the intent
 * extras, so showPaymentResult only runs once every view it writes to exists. The request methods
 * each build a request body from the shared paymentBundle, lineId or an earlier response and pass
 * it to sendRequestWithDialog or sendRequestWithNoDialog together with a callback object that
 * receives this activity. initOrderDetailView must run after orderDetailView is set and before
 * fillOrderDetail or showOrderStateTrack, because it binds the views those two methods fill.
 */
package com.qualerel.pad.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.bundle.XYKPayMentBundle;
import com.qualerel.pad.entity.json.common.obj.CreditCardTypeListObject;
import com.qualerel.pad.entity.json.common.reqbody.GetCommonCreditCardListReqBody;
import com.qualerel.pad.entity.json.common.reqbody.SelfTripAliSecurePayReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.entity.json.travel.obj.OrderStateTrackObject;
import com.qualerel.pad.entity.json.travel.obj.ResLonLanObject;
import com.qualerel.pad.entity.json.travel.reqbody.GetLonLatByLineIdReqBody;
import com.qualerel.pad.entity.json.travel.reqbody.GetSelfTripOrderDetailReqBody;
import com.qualerel.pad.entity.json.travel.reqbody.GetSelfTripOrderStateTrackReqBody;
import com.qualerel.pad.entity.json.travel.resbody.GetSelfTripOrderDetailResBody;
import com.qualerel.pad.entity.json.travel.resbody.GetSelfTripOrderStateTrackResBody;
import com.qualerel.pad.entity.json.travel.webservice.TravelParam;
import com.qualerel.pad.entity.json.travel.webservice.TravelService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.popup.DropDownPopup;

import java.util.ArrayList;

/**
 * 旅游下订单成功页面
 */
public class TravelOrderSuccessActivity extends BaseActivity {
	/**
	 * Payment codes matched against each payList entry's payType, which decides a row's icon and
	 * whether the row is added at all.
	 */
	public static final String XYK_PAYMENT_CODE = "8";			//信用卡支付方式
	public static final String ZFB_PAYMENT_CODE = "16";		//支付宝支付方式
	/**
	 * Values compared with the "payType" intent extra, which selects the branch in
	 * showPaymentResult.
	 */
	public static final String xyk = "1";			//信用卡
	public static final String zfb = "2";			//支付宝
	ImageView backgroundImage;									//背景图片
	
	private ImageView backButton;								//返回按钮
	private DisplayMetrics displayMetrics;						//获取Window宽，高
	private int screenWidth;									//Window宽度
	private int screenHeight;									//Window高度
	private RelativeLayout payItemLayout; 						//支付方式切换按钮
	RelativeLayout moreStateLayout;								//更多订单状态
	private LinearLayout orderDetailLayout;						//订单详情(展开式)
	LinearLayout stateTrackLayout;								//订单状态跟踪(小)
	private ImageView payIcon; 									//支付方式图标
	private LinearLayout payListLayout;							//支付类型列表
	private LinearLayout totalPriceLayout;						//总价布局
	private LinearLayout tipLayout;								//订单提交成功后，提示面板
	private TextView payNameText; 								//支付方式名
	private TextView payDescText; 								//支付方式描述
	private TextView activityText;								//支付方式活动
	private LinearLayout payHintLayout;							//支付提示语
	private LinearLayout okLayout;								//OK按钮
	private TextView tipTitleText;								//提示标题
	private TextView tipMessageText;							//提示消息
	private TextView nameText;									//旅游名，门票名称等
	private TextView dateText;										//日期
	private TextView totalPriceText;								//金额   //总价
	private TextView titleText;										//标题"提交成功"跟"支付成功"
	private LinearLayout orderInfoLayout;							//订单详情(显示式)
	/**
	 * Created with a reference to this activity when the instance is constructed, before onCreate
	 * runs.
	 */
	Handler handler = new PayResultHandler(TravelOrderSuccessActivity.this);
	/**
	 * Replaced in initPaymentData by the "TravelPaymentBundle" extra, so it is null when that
	 * extra is missing.
	 */
	XYKPayMentBundle paymentBundle = new XYKPayMentBundle();
	private String payType = "";									//支付类型
	/**
	 * Only read in the credit-card branch of showPaymentResult, where true turns the screen into a
	 * "submitted, charge pending" message.
	 */
	private Boolean fromSubmitXyk = false;							//是否是从““填写表单”“提交后过来的信用卡
	private Intent intent;

	
	// 经纬度点击
	private String lineId;
	ResponseContent<GetSelfTripOrderDetailResBody> orderDetailResponse = new ResponseContent<GetSelfTripOrderDetailResBody>();
	/**
	 * Starts empty, so the first initOrderDetailView call always triggers a longitude/latitude
	 * request.
	 */
	ArrayList<ResLonLanObject> lonLatList = new ArrayList<ResLonLanObject>();

	GetSelfTripOrderDetailResBody orderDetailResBody = new GetSelfTripOrderDetailResBody();
	GetSelfTripOrderStateTrackResBody orderStateTrackResBody = new GetSelfTripOrderStateTrackResBody();

	// 订单详情
	View orderDetailView;
	private LinearLayout ticketLayout;
	private LinearLayout hiddenLayout;
	private LinearLayout customerLayout;
	private LinearLayout couponLayout;
	private TextView resourceText; 								//线路名称
	private TextView startDateText;								//出发日期
	private TextView peopleCountText;							//出行人数
	private TextView priceFractionText; 						//份数
	private TextView orderStatusText; 								//订单状态
	private TextView orderSerialText; 								//订单编号
	private TextView createDateText; 								//创建日期
	private TextView amountText; 									//总价
	private TextView latestStateText; 								//最近一行的订单状态
	private TextView latestTimeText; 								//最近一行的订单时间
	private LinearLayout couponTitleLayout;
	private LinearLayout ticketTitleLayout;
	private TextView hiddenText; 									//隐藏的信息
	private RelativeLayout orderDetailClickLayout;
	DropDownPopup dialog;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.travel_order_success);
		setupWindow();
		findViews();		

        // Must come after findViews, because showPaymentResult writes to the title, tip, price and
        // pay list views bound there.
        initPaymentData();
	}

	private void initPaymentData() {
		intent = getIntent();
		paymentBundle = (XYKPayMentBundle)intent.getSerializableExtra("TravelPaymentBundle");
		payType = intent.getStringExtra("payType");
		lineId = intent.getStringExtra("lineId");
		fromSubmitXyk = intent.getBooleanExtra("isFromSubmitXYK", false);

        // The result UI is filled only when the bundle is present and payType is "1" or "2"; any
        // other value leaves the layout as inflated, with only the tip panel hidden by findViews.
        if(paymentBundle != null && !TextUtils.isEmpty(payType)) {
        	if(payType.equals(xyk)) {
        		showPaymentResult(paymentBundle, xyk);
        	}
        	else if(payType.equals(zfb)) {
        		showPaymentResult(paymentBundle, zfb);
        	}
        }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Http Request : 获取自由行订单详情
	 */
    WebServiceCallbackAdapter requestCallback = new OrderDetailCallback(TravelOrderSuccessActivity.this);
    
    /**
     * 发送获取自由行订单状态请求
     * 先拿到订单详情，里面有关键的orderId跟orderSerialId 
     */
    void sendStateTrackRequest(ResponseContent<GetSelfTripOrderDetailResBody> orderDetailResponse) {
		// The state track query is keyed by both orderId and orderSerialId, taken from the detail
		// response.
		GetSelfTripOrderStateTrackReqBody requestContent = new GetSelfTripOrderStateTrackReqBody();
		// With no body, the ids keep their defaults and the request is still sent.
		if(orderDetailResponse.getBody() != null) {
			requestContent.orderId = orderDetailResponse.getBody().orderId;
			requestContent.orderSerialId = orderDetailResponse.getBody().orderSerialId;
		}
		sendRequestWithDialog(
				new JsonRequestBuilder(TravelOrderSuccessActivity.this, new TravelService(TravelParam.GET_SELFTRIP_ORDER_STATE_TRACK), requestContent),
				new LoadingOptionsBuilder().setCancelable(true).build(),
				new OrderTrackCallback(TravelOrderSuccessActivity.this));
    } 
    
    public static final int FLIGHT = 2;
    public static final int SCENERY = 3;
    public static final int TRAVEL = 4;
    public static final int VACATION = 5;
    public static final int CRUISE = 6;
    
    /**
     * 显示下单成功页面UI
     */
    final void showPaymentResult(final XYKPayMentBundle paymentBundle, String type) {
    	// The default title is overwritten per type: "1" with fromSubmitXyk true gives "提交成功" and
    	// shows the tip panel, "1" with it false gives "支付成功" and hides the panel, and "2" gives
    	// "支付成功" with the panel hidden.
    	titleText.setText("提交成功");
        if(type.equals(xyk)) {
        	titleText.setText("支付成功");
        	if(fromSubmitXyk) {
            	titleText.setText("提交成功");
            	tipLayout.setVisibility(View.VISIBLE);
            	tipTitleText.setText("支付信息提交成功！");
            	tipMessageText.setText("您的支付信息已提交成功，扣款中，扣款成功后您将收到确认短信。");
        	}
        	else {
            	tipTitleText.setText("订单支付成功！");
            	tipMessageText.setText("恭喜您，信用卡支付成功，稍后您将收到确认短信。");
            	tipLayout.setVisibility(View.GONE);
        	}
        }       
        else if (type.equals(zfb)){
        	titleText.setText("支付成功");
        	tipTitleText.setText("订单支付成功！");
        	tipMessageText.setText("恭喜您，支付宝支付成功，稍后您将收到确认短信。");      	
        	tipLayout.setVisibility(View.GONE);
        }
        
        if(paymentBundle.name != null) {
        	nameText.setText(paymentBundle.name);
        }        
        if(paymentBundle.date != null) {
        	dateText.setText(paymentBundle.date);
        }        
        // An empty or null total hides the whole total row instead of leaving an empty label.
        if(!TextUtils.isEmpty(paymentBundle.totalPrice)) {
        	totalPriceText.setText(paymentBundle.totalPrice);
        }      
        else {
        	totalPriceLayout.setVisibility(View.GONE);
        }
 
        // The pay list is shown only for types other than "1" and "2"; initPaymentData passes only
        // those two, so from that path it is always hidden.
        if(type.equals(xyk) || type.equals(zfb)) { 	
        	payListLayout.setVisibility(View.GONE);
        }
        else {
        	payListLayout.setVisibility(View.VISIBLE);
        }
        
        // The listener gets this activity, so the OK action can reach the activity's state.
        okLayout.setOnClickListener(new PopupOpenListener(TravelOrderSuccessActivity.this));
        
        // Set to true once a card or Alipay row is added; it later decides whether the pay hint is
        // shown.
        Boolean isFirstItem = false;			//是否添加了信用卡或支付宝支付项
       
        /**
         * 其它支付，信用卡需要单独处理
         */
        if(!type.equals(xyk)) {
        	payListLayout.removeAllViews();
            for(int i = 0; i < paymentBundle.payList.size(); i++) {               	
           	    if(i >= paymentBundle.payList.size()) return;
                                
                // Every entry is inflated and wired, but only rows whose payType is "8" or "16"
                // are added below; other rows are built and then dropped.
                View payment = LayoutInflater.from(TravelOrderSuccessActivity.this).inflate(R.layout.base_pay_type_item, null);
                // These fields are reassigned on each pass, so after the loop they refer to the
                // last row inflated.
                payItemLayout = (RelativeLayout)payment.findViewById(R.id.pay_item_layout);
                payIcon = (ImageView)payment.findViewById(R.id.pay_icon);
                payNameText = (TextView)payment.findViewById(R.id.pay_name_text);
                payDescText = (TextView)payment.findViewById(R.id.pay_desc_text);
                activityText = (TextView)payment.findViewById(R.id.activity_text);
                activityText.setVisibility(View.GONE);
                
                payNameText.setText(paymentBundle.payList.get(i).payName);
                payDescText.setText(paymentBundle.payList.get(i).payTypeDesc);
                // isActivity and payType are called with equals, so each entry must carry non-null
                // values for both.
                if(paymentBundle.payList.get(i).isActivity.equals("1")) {
               	    activityText.setVisibility(View.VISIBLE);
                }
                else {
               	    activityText.setVisibility(View.GONE);
                }                               
                // Code "8" gets the bank icon and "16" the Alipay icon; any other code keeps the
                // layout's default image.
                if(paymentBundle.payList.get(i).payType.equals(XYK_PAYMENT_CODE)) {
               	    payIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_bank_pay));
                }
                else {
               	    if(paymentBundle.payList.get(i).payType.equals(ZFB_PAYMENT_CODE)) {
               		   payIcon.setImageDrawable(getResources().getDrawable(R.drawable.zhifubao_pay));
               	    }
                }
                
                // 支付图标OnClick
                String payItemPayType = paymentBundle.payList.get(i).payType;
                // Each row's listener captures its own payType, so a click reports that row's code
                // rather than the loop's last one.
                payItemLayout.setOnClickListener(new ActionClickListener(TravelOrderSuccessActivity.this, payItemPayType));
                
                if(paymentBundle.payList.get(i).payType.equals(XYK_PAYMENT_CODE) || paymentBundle.payList.get(i).payType.equals(ZFB_PAYMENT_CODE)) {
                	isFirstItem = true;
                    payListLayout.addView(payment);
                }
            }
        }

        // Example: type "2" with a payList holding one "16" entry adds that row and shows the
        // hint; a list with only other codes leaves isFirstItem false and hides it.
        if(isFirstItem && !type.equals(xyk)) {
        	payHintLayout.setVisibility(View.VISIBLE);
        }
        else {
        	payHintLayout.setVisibility(View.GONE);
        }
    }

	/**
	 * Writes the detail response into the views bound by initOrderDetailView, so that method must
	 * have run first.
	 */
	void fillOrderDetail(GetSelfTripOrderDetailResBody orderDetail) {
		// 填充顶部数据
		orderStatusText.setText(orderDetail.orderFlagDesc);
		orderSerialText.setText(orderDetail.orderSerialId);
		createDateText.setText(orderDetail.createDate);
		// allAmount is shown as-is after a "¥" prefix; no formatting or rounding happens here.
		amountText.setText("¥"+orderDetail.allAmount);

		// 填充中间线路信息
		resourceText.setText(orderDetail.resourceDetailDesc);
		startDateText.setText(orderDetail.startDate);
		// 出行成人和儿童
		if(orderDetail.allChilds.equals("0") || orderDetail.allAdults.equals("0")) {
			if(orderDetail.allChilds.equals("0") && !orderDetail.allAdults.equals("0")) {
				peopleCountText.setText(orderDetail.allAdults+"成人");
			}
			else {
				peopleCountText.setText(orderDetail.allChilds+"儿童人");
			}
			
		}
		else {
			peopleCountText.setText(orderDetail.allAdults+"成人+"+orderDetail.allChilds+"儿童");
		}
		priceFractionText.setText(orderDetail.priceFraction+"份");
		
		// 底部根据人数动态添加游客信息
		for (int i = 0; i<orderDetail.customerList.size(); i++) {
			View customerView = LayoutInflater.from(TravelOrderSuccessActivity.this).inflate(R.layout.base_order_detail_customer_layout, null);

			LinearLayout cusCardNoLayout  = (LinearLayout) customerView.findViewById(R.id.cusCertLayout);
			TextView     cusNameText      = (TextView) customerView.findViewById(R.id.cusName);
			TextView     cusMobileText    = (TextView) customerView.findViewById(R.id.cusMobile);
			TextView     cusCertText      = (TextView) customerView.findViewById(R.id.cusCertNo);

			cusNameText.setText(orderDetail.customerList.get(i).cusName);
			cusMobileText.setText(orderDetail.customerList.get(i).cusMobile);

			// Whether the certificate row shows is decided by each customer's own number.
			if (!TextUtils.isEmpty(orderDetail.customerList.get(i).cusCertNo)) {
				cusCardNoLayout.setVisibility(View.VISIBLE);
				cusCertText.setText(orderDetail.customerList.get(i).cusCertNo);
			} else {
				cusCardNoLayout.setVisibility(View.GONE);
			}

			customerLayout.addView(customerView);
		}

		// 填充优惠券和门票数据，隐藏布局
		int couponLayoutFlag = 0;
		int ticketLayoutFlag = 0;
		for (int i = 0; i<orderDetail.rpDetail.size(); i++) {
			// Only rType "0" becomes a ticket row with the "间" unit; every other rType, including
			// null-free unknown values, becomes a coupon row with the "张" unit.
			if(orderDetail.rpDetail.get(i).rType.equals("0")) {
				// 类型为"0"的资源项
				View ticketView = LayoutInflater.from(TravelOrderSuccessActivity.this).inflate(R.layout.base_order_detail_ticket_layout, null);
				TextView ticketNameText = (TextView)ticketView.findViewById(R.id.ticketName);
				ticketNameText.setText(orderDetail.rpDetail.get(i).rName);
				TextView ticketStartDateText = (TextView)ticketView.findViewById(R.id.ticketStratDate);
				ticketStartDateText.setText(orderDetail.rpDetail.get(i).useDay);
				TextView ticketPriceCountText = (TextView)ticketView.findViewById(R.id.ticketPriceCount);
				ticketPriceCountText.setText(orderDetail.rpDetail.get(i).priceFraction+"间");
				TextView ticketTypeText = (TextView)ticketView.findViewById(R.id.ticketType);
				ticketTypeText.setText(orderDetail.rpDetail.get(i).rpName);
				ticketLayout.addView(ticketView);
				ticketLayoutFlag++;
			}
			else {
				// 购买优惠券部分
				View couponView = LayoutInflater.from(TravelOrderSuccessActivity.this).inflate(R.layout.base_order_detail_coupon_layout, null);
				couponLayoutFlag++;
				TextView couponNameText = (TextView)couponView.findViewById(R.id.couponName);
				couponNameText.setText(orderDetail.rpDetail.get(i).rName);
				TextView couponCountText = (TextView)couponView.findViewById(R.id.couponCount);
				couponCountText.setText(orderDetail.rpDetail.get(i).useDay);
				TextView couponPriceText = (TextView)couponView.findViewById(R.id.couponPrice);
				couponPriceText.setText(orderDetail.rpDetail.get(i).priceFraction+"张");
				TextView couponTypeText = (TextView)couponView.findViewById(R.id.couponType);
				couponTypeText.setText(orderDetail.rpDetail.get(i).rpName);
				couponLayout.addView(couponView);
			}
		}
		
		// Example: rTypes "0","1","1" give ticketLayoutFlag 1 and couponLayoutFlag 2, so both
		// sections are shown; with no "0" entry, the ticket section and its title are hidden.
		if(ticketLayoutFlag == 0) {
			ticketLayout.setVisibility(View.GONE);
			ticketTitleLayout.setVisibility(View.GONE);
		}
		else {
			ticketLayout.setVisibility(View.VISIBLE);
			ticketTitleLayout.setVisibility(View.VISIBLE);
		}
		
		if(couponLayoutFlag == 0) {
			couponLayout.setVisibility(View.GONE);
			couponTitleLayout.setVisibility(View.GONE);
		}
		else {
			couponLayout.setVisibility(View.VISIBLE);
			couponTitleLayout.setVisibility(View.VISIBLE);
		}
		
		// Both detail containers are revealed only after all rows have been added.
		orderDetailLayout.setVisibility(View.VISIBLE);
		orderInfoLayout.setVisibility(View.VISIBLE);
    }

	/**
	 * Shrinks the activity window to a right-aligned panel two thirds as wide as the screen, at
	 * full height. Example: a 1920x1200 display gives 1920*2/3 = 1280 px width and 1200 px height;
	 * the multiply runs before the integer divide, so no width is lost to truncation.
	 */
	private void setupWindow() {
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		layoutParams.width = screenWidth * 2 / 3;
		layoutParams.height = screenHeight;
		layoutParams.gravity = Gravity.RIGHT;
		getWindow().setAttributes(layoutParams);
	}

	/**
	 * The body's orderStateTrackList must be non-empty, since element 0 fills the latest-state
	 * summary before the loop.
	 */
	final void showOrderStateTrack(ResponseContent<GetSelfTripOrderStateTrackResBody> orderStateResponse) {
		GetSelfTripOrderStateTrackResBody orderStateTrackInfo = orderStateResponse.getBody();
		
		latestStateText.setText(orderStateTrackInfo.orderStateTrackList.get(0).codeDesc);
		latestTimeText.setText(orderStateTrackInfo.orderStateTrackList.get(0).createTime);
		
		ArrayList<OrderStateTrackObject> orderStateTrackList = orderStateTrackInfo.orderStateTrackList;
		int orderStateTrackCount = orderStateTrackList.size();
		// Row 0 uses the top and bottom rhombus markers and the layout's default text style; later
		// rows use grey, smaller text with the rhombus and circle markers.
		for(int i = 0; i < orderStateTrackList.size(); i++) {
			
			View stateTrack = LayoutInflater.from(TravelOrderSuccessActivity.this).inflate(R.layout.p_order_track_item_layout, null);
			ImageView blueRhom = (ImageView)stateTrack.findViewById(R.id.blue_rhom);
			ImageView purpleCirc = (ImageView)stateTrack.findViewById(R.id.purple_circlular);
			ImageView lineVertical = (ImageView)stateTrack.findViewById(R.id.line_vertical);
			TextView desc = (TextView)stateTrack.findViewById(R.id.state_desc_text);
			TextView time = (TextView)stateTrack.findViewById(R.id.state_time_text);
			ImageView blueRhomTop = (ImageView)stateTrack.findViewById(R.id.blue_rhom_top);
			ImageView blueRhomBottom = (ImageView)stateTrack.findViewById(R.id.blue_rhom_bottom);
			blueRhomTop.setVisibility(View.GONE);
			blueRhomBottom.setVisibility(View.GONE);
			
			if(i == 0) {
				desc.setText(orderStateTrackInfo.orderStateTrackList.get(i).codeDesc);
				time.setText(orderStateTrackInfo.orderStateTrackList.get(i).createTime);
				blueRhomTop.setVisibility(View.VISIBLE);
				blueRhomBottom.setVisibility(View.VISIBLE);
				blueRhom.setVisibility(View.GONE);
				purpleCirc.setVisibility(View.GONE);
				lineVertical.setVisibility(View.GONE);
			}
			else {
				desc.setText(orderStateTrackInfo.orderStateTrackList.get(i).codeDesc);
				desc.setTextColor(mContext.getResources().getColor(R.color.u_font_gray));
				desc.setTextSize(14.0f);
				time.setText(orderStateTrackInfo.orderStateTrackList.get(i).createTime);
				time.setTextColor(mContext.getResources().getColor(R.color.u_font_gray_3));
				time.setTextSize(12.0f);
				blueRhom.setVisibility(View.VISIBLE);
				purpleCirc.setVisibility(View.VISIBLE);
				// The vertical connector is hidden on the last row, and row 0 never shows one.
				// Example: with 3 entries, row 1 shows the line and row 2 does not.
				if(i == orderStateTrackList.size() -1 && orderStateTrackList.size() > 1) {
					lineVertical.setVisibility(View.GONE);
				}
				else {
					lineVertical.setVisibility(View.VISIBLE);
				}
			}
			stateTrackLayout.addView(stateTrack);
		}
		// The listener is given the row count, so the "more" toggle knows how many track rows
		// exist.
		moreStateLayout.setOnClickListener(new ToggleVisibilityListener(TravelOrderSuccessActivity.this, orderStateTrackCount));
	}

	/**
	 * findViews
	 */
	private void findViews() {
		// Binds only the views on the summary panel; the order detail views are bound separately
		// in initOrderDetailView from orderDetailView.
		payHintLayout = (LinearLayout)findViewById(R.id.pay_hint_layout);
		payListLayout = (LinearLayout)findViewById(R.id.pay_list_layout);
		tipLayout = (LinearLayout)findViewById(R.id.tip_layout);
		okLayout = (LinearLayout)findViewById(R.id.ok_layout);
		// Hidden by default; only the credit-card "submitted from form" case in showPaymentResult
		// shows it again.
		tipLayout.setVisibility(View.GONE);
		totalPriceLayout = (LinearLayout)findViewById(R.id.total_price_layout);
		tipTitleText = (TextView)findViewById(R.id.tip_title_text);
		tipMessageText = (TextView)findViewById(R.id.tip_message_text);
		nameText = (TextView)findViewById(R.id.name_text);
		dateText = (TextView)findViewById(R.id.date_text);
		totalPriceText = (TextView)findViewById(R.id.total_price_text);			//总计
		
		titleText = (TextView)findViewById(R.id.title_text);
		backButton = (ImageView)findViewById(R.id.back_btn);
		backButton.setOnClickListener(new TravelOrderSuccessCloseListener(TravelOrderSuccessActivity.this));
	}
	
	/*
	 * 发送支付宝支付请求
	 */
	final void requestAliPay() {
		// Goods name and description both take the bundle's name, and the amount is sent as the
		// bundle's totalPrice string.
		SelfTripAliSecurePayReqBody requestContent = new SelfTripAliSecurePayReqBody();
        if(paymentBundle != null) {
        	requestContent.orderId = paymentBundle.orderId;
        	requestContent.orderSerialId = paymentBundle.orderSerialId;
        	requestContent.totalAmount = paymentBundle.totalPrice;
        	requestContent.goodsDesc = paymentBundle.name;
        	requestContent.goodsName = paymentBundle.name;

        }
        else {
           // When the bundle is null the toast is shown and the request below is still sent, with
           // an empty body.
           Toast.makeText(TravelOrderSuccessActivity.this, "支付请求失败", Toast.LENGTH_SHORT).show();
        } 		

        CommonService mSelfTripAliSecurePayService = new CommonService(CommonParam.SELFTRIP_ALISECURE_PAY);
		sendRequestWithDialog(
				new JsonRequestBuilder(this, mSelfTripAliSecurePayService, requestContent), 
				new LoadingOptionsBuilder().setCancelable(true).build(),
				new AliPayResponseCallback(TravelOrderSuccessActivity.this));
	}

	/**
	 * Returns a fixed sign_type key-value fragment with the value in double quotes, ready to be
	 * joined into a parameter string.
	 */
	final String getSignType(){
		return "sign_type=\"RSA\"";
	}
	
	public static int PAY = 0;
	/**
	 * orderDetailView must already be inflated and non-null; this method only looks views up
	 * inside it and sets their starting visibility.
	 */
	final void initOrderDetailView() 
	{
		// The longitude/latitude lookup is fired here only while lonLatList is still null or
		// empty.
		if(lonLatList == null || lonLatList.size() <= 0) {
		    requestLonLat();
		}
		stateTrackLayout = (LinearLayout)orderDetailView.findViewById(R.id.stateTrackLayout);
		orderDetailLayout = (LinearLayout)orderDetailView.findViewById(R.id.orderDetailLayout);
		orderInfoLayout = (LinearLayout)orderDetailView.findViewById(R.id.orderInfoLayout);
		latestStateText = (TextView)orderDetailView.findViewById(R.id.latestStateText);
		latestTimeText = (TextView)orderDetailView.findViewById(R.id.latestTimeText);
		backgroundImage = (ImageView)orderDetailView.findViewById(R.id.backgroundImage);
		backgroundImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tc_order));
		orderStatusText = (TextView) orderDetailView.findViewById(R.id.orderStatusText);
		orderSerialText = (TextView) orderDetailView.findViewById(R.id.orderSerialText);
		createDateText = (TextView) orderDetailView.findViewById(R.id.createDateText);
		amountText = (TextView) orderDetailView.findViewById(R.id.amountText);
		ticketLayout = (LinearLayout)orderDetailView.findViewById(R.id.ticketLayout);
		couponLayout = (LinearLayout)orderDetailView.findViewById(R.id.couponLayout);
		couponTitleLayout = (LinearLayout)orderDetailView.findViewById(R.id.couponTitleLayout);
		ticketTitleLayout = (LinearLayout)orderDetailView.findViewById(R.id.ticketTitleLayout);
		customerLayout = (LinearLayout)orderDetailView.findViewById(R.id.customerLayout);
		moreStateLayout = (RelativeLayout)orderDetailView.findViewById(R.id.moreStateLayout);
		// The "more states", hidden info and state track areas start hidden and are shown only by
		// later code.
		moreStateLayout.setVisibility(View.GONE);
		stateTrackLayout = (LinearLayout)orderDetailView.findViewById(R.id.stateTrackLayout);
		hiddenText = (TextView) orderDetailView.findViewById(R.id.hiddenText);
		hiddenText.setVisibility(View.GONE);
		hiddenLayout = (LinearLayout)orderDetailView.findViewById(R.id.hiddenLayout);
		hiddenLayout.setVisibility(View.GONE);
		// 线路
		resourceText = (TextView)orderDetailView.findViewById(R.id.resourceText);
		startDateText = (TextView)orderDetailView.findViewById(R.id.startDateText);
		peopleCountText = (TextView)orderDetailView.findViewById(R.id.peopleCountText);
		priceFractionText = (TextView)orderDetailView.findViewById(R.id.priceFractionText);
		orderDetailClickLayout = (RelativeLayout)orderDetailView.findViewById(R.id.orderDetailClickLayout);
		// Tapping the line summary area hands this activity to TrafficInfoClickListener.
		orderDetailClickLayout.setOnClickListener(new TrafficInfoClickListener(TravelOrderSuccessActivity.this));
		stateTrackLayout.setVisibility(LinearLayout.GONE);
	}
	
    /**
     * 发送获取自由行订单详情请求
     */
	final void requestOrderDetail() {
		GetSelfTripOrderDetailReqBody requestContent = new GetSelfTripOrderDetailReqBody();
		// paymentBundle must be non-null here, since orderId is read from it directly; the member
		// id is taken from AppConfig.userToken.
		requestContent.orderId = paymentBundle.orderId;
		requestContent.memberId = AppConfig.userToken; 
		sendRequestWithDialog(
				new JsonRequestBuilder(this, new TravelService(TravelParam.GET_SELF_TRIP_ORDER_DETAIL), requestContent), 
				new LoadingOptionsBuilder().setCancelable(true).build(), 
				requestCallback);
	}

	/**
	 * 经纬度请求
	 */
	private void requestLonLat() {
		GetLonLatByLineIdReqBody getLonLatByLineIdInfo = new GetLonLatByLineIdReqBody();
		// lineId comes straight from the "lineId" intent extra and is null if that extra was
		// missing.
		getLonLatByLineIdInfo.lineId = lineId;
		// Sent without a loading dialog, so it runs in the background while the detail view is set
		// up.
		sendRequestWithNoDialog(
				new JsonRequestBuilder(TravelOrderSuccessActivity.this, new TravelService(TravelParam.GET_LONLAT_BY_LINEID), getLonLatByLineIdInfo),
				new TravelOrderSuccessLonLatHandler(TravelOrderSuccessActivity.this));
	}
	
    /**
     * Http Request : 获取信用卡列表请求
     */
    ArrayList<CreditCardTypeListObject> creditCardList = new ArrayList<CreditCardTypeListObject>();
	final void requestCreditCardList() {
        GetCommonCreditCardListReqBody requestContent = new GetCommonCreditCardListReqBody();
        // Fixed product id sent with the member token; unlike the other requests, these loading
        // options are built without setCancelable(true).
        requestContent.productId = "4"; 
        requestContent.memberId = AppConfig.userToken;
        
        CommonService mTravelMainService = new CommonService(CommonParam.GET_COMMON_CREDITCARD_LIST);
    	sendRequestWithDialog(
				new JsonRequestBuilder(TravelOrderSuccessActivity.this, mTravelMainService, requestContent),
				new LoadingOptionsBuilder().build(),
				new CreditCardListCallback(TravelOrderSuccessActivity.this));
	}

}
