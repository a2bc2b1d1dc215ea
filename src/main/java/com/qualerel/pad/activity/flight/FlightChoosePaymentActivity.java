/*
 * Lets the user pick how to pay for one flight order and runs the payment steps that follow.
 * onCreate reads the order ids and a payment bundle from the intent, sizes the window, builds the
 * views and requests the order's pay info. Tapping the credit card or bank layout records a pay
 * type and sends a pre-payment check. requestAlipayPay sends order fields to the secure-pay
 * service, startAlipay hands the signed order string to MobileSecurePayer with payHandler, and
 * handlePayResult reads the returned status to open a result screen or a message dialog.
 */
package com.qualerel.pad.activity.flight;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.common.order.OrderPayResultActivity;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.bundle.XYKPayMentBundle;
import com.qualerel.pad.common.ProgressDialogHelper;
import com.qualerel.pad.entity.json.common.obj.CreditCardTypeListObject;
import com.qualerel.pad.entity.json.common.reqbody.GetCommonCreditCardListReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.entity.json.flight.obj.FlightBrifeObject;
import com.qualerel.pad.entity.json.flight.obj.PayNoticeListObject;
import com.qualerel.pad.entity.json.flight.req.FlightAlisecurePayReqBody;
import com.qualerel.pad.entity.json.flight.req.FlightBeforePayCheckReqBody;
import com.qualerel.pad.entity.json.flight.req.GetFlightOrderPayInfoReqBody;
import com.qualerel.pad.entity.json.flight.res.FlightAlisecurePayResBody;
import com.qualerel.pad.entity.json.flight.res.GetFlightOrderPayInfoResBody;
import com.qualerel.pad.helper.MobileSecurePayer;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.ConfirmDialog;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.download.TitleBarView;

import java.util.ArrayList;

public class FlightChoosePaymentActivity extends BaseActivity{
	//机票订单编号
	String orderId;
	String orderSerialId;
	private ProgressDialog progressDialog;
	private LinearLayout cancelLayout;
	private static final int RQF_PAY = 1;
	RelativeLayout creditCardLayout;
	RelativeLayout bankTransferLayout;
	ScrollView scrollView;
	LinearLayout contentLayout;
	LoadErrLayout loadErrLayout;
	TextView amountText;
	TextView noticeText;
	//支付类型
	private final int payTypeCredit = 1;//信用卡支付
	private final int payTypeBank = 3;//网银支付 
	/**
	 * Holds payTypeCredit or payTypeBank after a layout is tapped; stays 0 until then.
	 */
	int selectedPayType = 0;
	ArrayList<FlightBrifeObject> flightBriefList = new ArrayList<FlightBrifeObject>();
	ArrayList<PayNoticeListObject> payNoticeList = new ArrayList<PayNoticeListObject>();
	/**
	 * Starts as an empty body, so requestAlipayPay reads default field values instead of hitting a
	 * null reference if nothing has replaced it yet.
	 */
	GetFlightOrderPayInfoResBody payInfoResBody = new GetFlightOrderPayInfoResBody();
	
	ArrayList<CreditCardTypeListObject> creditCardTypeList = new ArrayList<CreditCardTypeListObject>();
	
	 /**
	  * Replaced in loadIntentExtras by the "travelPaymentBundle" extra; if the intent lacks it the
	  * field becomes null and requestCreditCardList throws when writing the order ids.
	  */
	 XYKPayMentBundle paymentBundle = new XYKPayMentBundle();
	 
	 //标题
	 private LinearLayout paymentMethodContainer;
	 private TitleBarView paymentMethodView;
	private WebServiceCallbackAdapter noticeCallback = new PayNoticeCallback(this);
	private WebServiceCallbackAdapter payCheckCallback = new PaymentCheckCallback(this);
	
	
	/**
	 * Uses the ConfirmDialog from the request package, written fully qualified because the util
	 * ConfirmDialog is imported under the same simple name.
	 */
	private void showMessageDialog(String message){
		com.qualerel.pad.android.base.request.ConfirmDialog dialog=new com.qualerel.pad.android.base.request.ConfirmDialog(FlightChoosePaymentActivity.this,new DialogButtonListener(FlightChoosePaymentActivity.this),0,message,"取消","确认","2");
		dialog.showCentered();
		}


	private void loadIntentExtras(){
		orderId = this.getIntent().getStringExtra("orderId");
		orderSerialId = this.getIntent().getStringExtra("orderSerialId");
		paymentBundle = (XYKPayMentBundle) getIntent().getSerializableExtra("travelPaymentBundle");
	}
	private void initViews(){
		contentLayout = (LinearLayout)findViewById(R.id.payment_content_layout);
		scrollView = (ScrollView) this.findViewById(R.id.scrollView);
		cancelLayout = (LinearLayout) this.findViewById(R.id.ticket_OrderSubmit_OrderCancel_layout);
		cancelLayout.setOnClickListener(new OrderDetailClickListener(this));
		amountText = (TextView) this.findViewById(R.id.payment_price_text);
		noticeText = (TextView) this.findViewById(R.id.payment_notice_text);
		creditCardLayout = (RelativeLayout)findViewById(R.id.credit_card_layout);
		creditCardLayout.setOnClickListener(this);
		bankTransferLayout = (RelativeLayout) findViewById(R.id.bank_transfer_layout);
		bankTransferLayout.setOnClickListener(this);
		loadErrLayout = (LoadErrLayout) findViewById(R.id.errlayout);
		loadErrLayout.setErrorClickListener(new RetryListener(this));
		// Both payment options start hidden, so onClick can only fire once they are made visible.
		creditCardLayout.setVisibility(View.GONE);
		bankTransferLayout.setVisibility(View.GONE);
	}
	/**
	 * 初始化标题栏
	 */
	private void initPaymentMethodView(){
		
		paymentMethodContainer = (LinearLayout)findViewById(R.id.view_toptitle);
		paymentMethodView = new TitleBarView(this);
		paymentMethodView.showBackAndTitle("选择支付方式");
		paymentMethodContainer.addView(paymentMethodView);
		
	}
	
	
	/**
	 * 显示加载中
	 */
	private void showContent(){
		// Hides the error layout and scroll view and shows contentLayout; loadPayInfo calls it
		// before every request, so a retry starts from this state.
		loadErrLayout.setVisibility(View.GONE);
		scrollView.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * 请求机票支付信息
	 */
	final void loadPayInfo(){
		// Sends the order ids and user token without a loading dialog; the reply goes to
		// PayInfoCallback.
		showContent();
		GetFlightOrderPayInfoReqBody reqBody = new GetFlightOrderPayInfoReqBody();
		reqBody.orderId = orderId;
		reqBody.orderSerialId = orderSerialId;
		reqBody.memberId = AppConfig.userToken;
		CommonService service = new CommonService(CommonParam.GET_FLIGHT_ORDER_PAYINFO);
		JsonRequestBuilder requestBuilder = new JsonRequestBuilder(this, service, reqBody);
		sendRequestWithNoDialog(requestBuilder, new PayInfoCallback(this));
	}
	
	/**
	 * 判断是否可以支付
	 */
	private void requestPayCheck(int payType, int prodID) {
		//记录支付类型
		this.selectedPayType = payType;
		// The pay type is stored before sending so it is already set when the reply reaches
		// payCheckCallback; the server gets prodID (9 for credit card, 5 for bank transfer, from
		// onClick) as payType, under a cancellable loading dialog.
		FlightBeforePayCheckReqBody payCheckReqBody = new FlightBeforePayCheckReqBody();
		payCheckReqBody.orderId = orderId;
		payCheckReqBody.handler = AppConfig.cityName;
		payCheckReqBody.payType = prodID;
		CommonService service = new CommonService(CommonParam.FLIGHT_BEFORE_PAY_CHECK);
		JsonRequestBuilder requestBuilder = new JsonRequestBuilder(this, service, payCheckReqBody);
		LoadingOptionsBuilder loadingOptions = new LoadingOptionsBuilder();
		loadingOptions.setCancelable(true);
		sendRequestWithDialog(requestBuilder, loadingOptions.build(), payCheckCallback);
	}
	
	/**
	 * 支付宝支付
	 */
	final void requestAlipayPay(){
		FlightAlisecurePayReqBody reqBody = new FlightAlisecurePayReqBody();
		reqBody.orderId = orderId;
		reqBody.canbinCode = payInfoResBody.cabinCode;
		reqBody.flightNo = payInfoResBody.flightNo;
		reqBody.orderSerialId = this.orderSerialId;
		reqBody.totalAmount = payInfoResBody.totalAmount;
		CommonService service = new CommonService(CommonParam.FLIGHT_ALISECURE_PAY);
		JsonRequestBuilder requestBuilder = new JsonRequestBuilder(this, service, reqBody);
		LoadingOptionsBuilder loadingOptions = new LoadingOptionsBuilder();
		loadingOptions.setCancelable(true);
		sendRequestWithDialog(requestBuilder, loadingOptions.build(), new AlisecurePayCallback(this));
	}
	
	/**
	 * When priceCheck is anything but "0", no payment starts and a centered confirm dialog without
	 * a close button is shown; priceCheck must be non-null. Otherwise the order string is content,
	 * then the quoted sign, then the RSA sign type: content a=1 and sign S give
	 * a=1&sign="S"&sign_type="RSA". A progress dialog appears only when pay returns true, and any
	 * earlier one is dismissed first so the field holds one dialog at a time.
	 */
	void startAlipay(FlightAlisecurePayResBody resBody) {
		if (!resBody.priceCheck.equals("0")) {
			ConfirmDialog cd=new ConfirmDialog(activity,
					new NoOpDialogListener(this), 0, "是否取消订单", "取消", "确定");
			cd.showWithGravity(Gravity.CENTER);
			cd.hideCloseButton();
		} else {
			// 完整的符合支付宝参数规范的订单的Order信息
			String orderInfo = resBody.content + "&sign=\"" + resBody.sign
					+ "\"&" + getSignTypeParam();
			MobileSecurePayer msp = new MobileSecurePayer();
			boolean bRet = msp.pay(orderInfo, payHandler, RQF_PAY, activity);
			if (bRet) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					progressDialog = null;
				}
	
				String strMsg = "正在支付";
				progressDialog = ProgressDialogHelper.showProgressDialog(activity, null, strMsg,
						false, true);
			}
		}
	}
	
	
	private String getSignTypeParam() {
		return "sign_type=\"RSA\"";
	}
	
	
	/**
	 * 选择信用卡支付
	 */
	final void requestCreditCardList(){
		// productId "2" and the user token select the card list; the order ids are copied into
		// paymentBundle before sending, so paymentBundle must not be null here.
		GetCommonCreditCardListReqBody reqBody = new GetCommonCreditCardListReqBody();
		reqBody.productId = "2";//机票产品
		reqBody.memberId = AppConfig.userToken;
		CommonService service = new CommonService(CommonParam.GET_COMMON_CREDITCARD_LIST);
		JsonRequestBuilder requestBuilder = new JsonRequestBuilder(this, service, reqBody);
		LoadingOptionsBuilder loadingOptions = new LoadingOptionsBuilder();
		loadingOptions.setCancelable(true);
		paymentBundle.orderId = this.orderId;
		paymentBundle.orderSerialId = this.orderSerialId;
		sendRequestWithDialog(requestBuilder, loadingOptions.build(), new CreditCardListCallback(this));
	}
	
	Handler uiHandler = new ChoosePaymentHandler(FlightChoosePaymentActivity.this);
	
	/**
	 * 支付结果回调Handler
	 */
	Handler payHandler = new PaymentResultHandler(FlightChoosePaymentActivity.this);


	
	/**
	 * Clears the progress dialog, then takes the text between "resultStatus={" and "};memo=": for
	 * "resultStatus={9000};memo={}" pos1 is 0, len1 is 14 and the status is "9000". 9000 opens the
	 * success screen, 6001 or 4000 shows a retry message, and any other status opens the failure
	 * screen. A missing "};memo=" makes pos2 -1 so substring throws; that, or a null string, ends
	 * in the catch with an error dialog.
	 */
	void handlePayResult(String resultStr) {
		dismissProgressDialog();
		try {
			int pos1 = resultStr.indexOf("resultStatus=");
			int pos2 = resultStr.indexOf("};memo=");
			int len1 = "resultStatus={".length();
			String strResultStatus = resultStr.substring(pos1 + len1, pos2);
			if(strResultStatus.equals("9000")){
				OrderPayResultActivity.startOrderPayResultActivity(this, true);
			} else if (strResultStatus.equals("6001")||strResultStatus.equals("4000")) {
				showMessageDialog("支付取消,请您重新支付！");
			} else{
				OrderPayResultActivity.startOrderPayResultActivity(this, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
			showMessageDialog("支付出现异常！");
		}
	}
	
	/**
	 * Width is display width times 2, then divided by 3 in integer math, so 1000 pixels gives 666;
	 * gravity anchors the window to the right.
	 */
	private void setupDialogWindow(){
        Display display = getWindowManager().getDefaultDisplay();   
        WindowManager.LayoutParams lp = getWindow().getAttributes();   
        lp.width = display.getWidth()*2/3;
        lp.gravity = Gravity.RIGHT;
    }
	/**
	 * Does nothing when no dialog is held; any exception from dismiss is printed and swallowed so
	 * pay result handling goes on.
	 */
	private void dismissProgressDialog(){
		try{
			if(progressDialog!=null){
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * The layout must be set before views are looked up, and the extras read before loadPayInfo
	 * sends the ids.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_choose_payment);
		loadIntentExtras();
		setupDialogWindow();
		initPaymentMethodView();
		initViews();
		loadPayInfo();
	}


	/**
	 * Credit card maps to local type 1 and server code 9, bank transfer to 3 and 5; other ids are
	 * ignored.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.credit_card_layout:
			requestPayCheck(payTypeCredit, 9);
			break;
		case R.id.bank_transfer_layout:
			requestPayCheck(payTypeBank, 5);
			break;
		}
	}

}
