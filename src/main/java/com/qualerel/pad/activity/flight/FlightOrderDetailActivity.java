/*
 * Shows one flight order's details in a window two thirds of the display wide on the right.
 * onCreate reads the order ids, builds the views and requests the order detail; initData then
 * fills the labels from orderDetailResBody, which must be set first. The pay and cancel buttons
 * appear only when the order allows them: pay adds a FlightPayFragment carrying the detail and a
 * payment bundle, cancel opens a confirm dialog. Server replies go to handler objects that receive
 * this activity.
 */
package com.qualerel.pad.activity.flight;

import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.common.FlightPayFragment;
import com.qualerel.pad.activity.travel.MyScrollView;
import com.qualerel.pad.bundle.XYKPayMentBundle;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.entity.json.flight.req.GetCancelFlightOrderReqBody;
import com.qualerel.pad.entity.json.flight.req.GetFlightOrderdetailReqBody;
import com.qualerel.pad.entity.json.flight.res.GetFlightOrderDetailResBody;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.ConfirmDialog;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.download.TitleBarView;

public class FlightOrderDetailActivity extends BaseActivity implements View.OnClickListener {

	private TextView orderNoText;
	private TextView orderStatusText;
	private TextView createDateText;
	private TextView accountAmountText;
	private TextView totalPriceText;
	private TextView prizeText;
	private TextView routeText;
	private TextView flightNoText;
	private TextView departureTimeText;
	private TextView departureAirportText;
	private TextView arrivalAirportText;
	private TextView contactNameText;
	private TextView contactMobileText;
	private TextView payButton;
	private TextView cancelButton;

	private LinearLayout passengerListLayout;
	private RelativeLayout prizeLayout;
	
	MyScrollView scrollView;
	LinearLayout contentLayout;
	LinearLayout errorContainer;
	LoadErrLayout loadErrLayout;
	private LinearLayout emptyLayout;

	/**
	 * initData reads it without a null check, while onClick ignores the pay button as long as it
	 * is null.
	 */
	GetFlightOrderDetailResBody orderDetailResBody;
	// 证件类型
	private String certTypeCodes[];
	private String certTypeNames[];
	
	//订单id
	private String orderId;
	private String orderSerialId;
	//标题
	private LinearLayout titleLayout;
	private TitleBarView titleView;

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
	 *加载传递过来的参数
	 */
	private void loadIntentExtras(){
		orderId = getIntent().getStringExtra("orderId");
		orderSerialId = getIntent().getStringExtra("orderSerialId");
	}
	
	private void initTitleView(){
		titleLayout = (LinearLayout) findViewById(R.id.view_toptitle);
		//设置标题固定
		titleView = new TitleBarView(this);
		titleView.showBackAndTitle("订单详情");
		titleLayout.addView(titleView);
	}
	private void initViews() {
		initTitleView();
		passengerListLayout = (LinearLayout) findViewById(R.id.ticket_OrderSubmit_travellerList);
		prizeLayout = (RelativeLayout) findViewById(R.id.ticket_OrderSubmit_prizeLayout);
		scrollView = (MyScrollView)findViewById(R.id.scrollView);
		contentLayout = (LinearLayout)findViewById(R.id.content_layout);
		errorContainer = (LinearLayout)findViewById(R.id.error_container);
		loadErrLayout = (LoadErrLayout)errorContainer.findViewById(R.id.errlayout);
		emptyLayout = (LinearLayout) findViewById(R.id.ticket_OrderSubmit_travellerList_empty);
		emptyLayout.setVisibility(View.GONE);
		loadErrLayout.setErrorClickListener(new OrderDetailRetryListener(this));
		orderNoText = (TextView) findViewById(R.id.ticket_OrderDetail_orderNO_text);
		orderStatusText = (TextView) findViewById(R.id.ticket_OrderDetail_OrderStatus_text);
		createDateText = (TextView) findViewById(R.id.ticket_OrderDetail_OrderTime_text);
		accountAmountText = (TextView) findViewById(R.id.ticket_OrderSubmit_accountShoudAmout_text);
		totalPriceText = (TextView) findViewById(R.id.ticket_OrderSubmit_price_text);
		prizeText = (TextView) findViewById(R.id.ticket_OrderSubmit_prize_text);
		routeText = (TextView) findViewById(R.id.order_OrderSubmit_routeName_text);
		flightNoText = (TextView) findViewById(R.id.order_OrderSubmit_flightNo_text);
		departureTimeText = (TextView) findViewById(R.id.order_OrderSubmit_departureTime_text);
		departureAirportText = (TextView) findViewById(R.id.order_OrderSubmit_departureAirport_text);
		arrivalAirportText = (TextView) findViewById(R.id.order_OrderSubmit_arrivalAirport_text);
		contactNameText = (TextView) findViewById(R.id.order_OrderSubmit_contactName_text);
		contactMobileText = (TextView) findViewById(R.id.order_OrderSubmit_contactPhone_text);
		payButton = (TextView) findViewById(R.id.order_OrderSubmit_pay_button);
		cancelButton = (TextView) findViewById(R.id.order_OrderSubmit_cancel_button);
		payButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		//显示加载布局
		scrollView.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		//隐藏错误布局
		loadErrLayout.setVisibility(View.GONE);

	}
	
	/**
	 * Pay does nothing until the detail has loaded. The bundle takes accountShouldGet as the total
	 * price and flightCnOrder.orderNo as the order id, and the fragment, with the whole detail
	 * under "obj", is added into R.id.container; each tap adds another fragment instance.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.order_OrderSubmit_pay_button:
				if(orderDetailResBody != null){
					XYKPayMentBundle bundle = new XYKPayMentBundle();
					bundle.totalPrice = orderDetailResBody.finance.account.accountShouldGet;
					bundle.orderId = orderDetailResBody.flightCnOrder.orderNo;
					FlightPayFragment fragment = new FlightPayFragment();
					Bundle arguments = new Bundle();
					arguments.putSerializable("obj", orderDetailResBody);
					arguments.putSerializable("travelPaymentBundle", bundle);
					fragment.setArguments(arguments);
					getFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
				}
				break;
			case R.id.order_OrderSubmit_cancel_button:
				showCancelConfirm();
				break;
			default:
				break;
		}
	}

	/**
	 * Returns the screen to the state initViews ends with: scroll view and error layout hidden,
	 * contentLayout shown.
	 */
	public void showLoding(){
		scrollView.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		loadErrLayout.setVisibility(View.GONE);
	}
	
	// 取消订单确认框
	private void showCancelConfirm() {
		// The dialog is centered without its close button; the user's choice goes to
		// CancelOrderDialogListener, which receives this activity.
		ConfirmDialog cd=new ConfirmDialog(this,
				new CancelOrderDialogListener(this), 0, "是否取消订单", "取消", "确定");
		cd.showWithGravity(Gravity.CENTER);
		cd.hideCloseButton();
	}

	/**
	 * Sends a fixed cancel reason "4", the app key as refId, the user token, and
	 * AppConfig.cityName as memberName; protected, so listener classes in this package can call
	 * it. The reply goes to CancelOrderResponseHandler without a loading dialog.
	 */
	protected void cancelOrder() {
		GetCancelFlightOrderReqBody reqBody = new GetCancelFlightOrderReqBody();
		reqBody.orderId = orderId;
		reqBody.cancelReason = "4";
		reqBody.refId = AppConfig.getAppKey();
		reqBody.memberId = AppConfig.userToken;
		reqBody.memberName = AppConfig.cityName;
		CommonService service = new CommonService(CommonParam.CANCEL_FLIGHT_ORDER);
		JsonRequestBuilder requestBuilder = new JsonRequestBuilder(this,service,reqBody);
		sendRequestWithNoDialog(requestBuilder,new CancelOrderResponseHandler(this));
	}

	/**
	 * Sends orderId and the user token with fixed values requestType "1", endorseType "1" and
	 * endorseSubType "11"; the reply goes to OrderDetailResponseHandler without a loading dialog.
	 */
	public void getOrderDetail() {
		GetFlightOrderdetailReqBody reqBody = new GetFlightOrderdetailReqBody();
		reqBody.orderId = orderId;
		reqBody.requestType = "1";
		reqBody.memberId = AppConfig.userToken;
		reqBody.endorseType = "1";
		reqBody.endorseSubType = "11";
		CommonService service = new CommonService(CommonParam.GET_FLIGHT_ORDER_DETAIL);
		JsonRequestBuilder requestBuilder = new JsonRequestBuilder(this,service,reqBody);
		sendRequestWithNoDialog(requestBuilder,new OrderDetailResponseHandler(this));
	}

	/**
	 * finance, flightCnOrder, flight, orderLink and the passenger list must all be non-null, since
	 * each is read without checks.
	 */
	protected void initData() {
		orderNoText.setText(orderDetailResBody.flightCnOrder.tcOrderSerialId);
		orderStatusText.setText(orderDetailResBody.flightCnOrder.orderFlagDesc);
		// A button is kept only for the exact string "1"; null or any other value hides it. This
		// method only ever hides the pay button, while the cancel button is set either way.
		if (!"1".equals(orderDetailResBody.flightCnOrder.enablePay)) {
			payButton.setVisibility(View.GONE);
		}else{
			payButton.setText("立即支付");
		}
		
		if (!"1".equals(orderDetailResBody.flightCnOrder.enableCancel)) {
			cancelButton.setVisibility(View.GONE);
		}else{
			cancelButton.setVisibility(View.VISIBLE);
		}
		createDateText.setText(orderDetailResBody.flightCnOrder.createDate);
		accountAmountText.setText("¥"+orderDetailResBody.finance.account.accountShouldGet);
		totalPriceText.setText(orderDetailResBody.finance.account.totalPriceDesc);
		// Double.valueOf parses the prize text: "0" or "-5" hides the prize row and "15" keeps it;
		// the text is set either way, and a non-numeric or null value throws.
		if (Double.valueOf(orderDetailResBody.finance.custCop.custShouldGetDpPrize) <= 0) {
			prizeLayout.setVisibility(View.GONE);
		}
		prizeText.setText("¥"+orderDetailResBody.finance.custCop.custShouldGetDpPrize);
		routeText.setText(orderDetailResBody.flight.depCityName + " — "
				+ orderDetailResBody.flight.arrCityName);
		flightNoText.setText(orderDetailResBody.flight.flightNo);
		departureTimeText.setText(orderDetailResBody.flight.depDate + " "
				+ orderDetailResBody.flight.depTime);
		// Airport lines join name, terminal and time, so name A, terminal T2 and time 08:00 give
		// "AT2(08:00)".
		departureAirportText.setText(orderDetailResBody.flight.depName
				+ orderDetailResBody.flight.dTml + "("
				+ orderDetailResBody.flight.depTime + ")");
		arrivalAirportText.setText(orderDetailResBody.flight.arrName
				+ orderDetailResBody.flight.aTml + "("
				+ orderDetailResBody.flight.arrTime + ")");
		contactNameText.setText(orderDetailResBody.orderLink.linkMan);
		contactMobileText.setText(orderDetailResBody.orderLink.linkMobile);
		certTypeCodes = getResources().getStringArray(R.array.passenger_cert_type);
		certTypeNames = getResources().getStringArray(R.array.passenger_cert_type_conpatible);
		// One inflated row and four labels per passenger; the arrays are sized to the list so
		// index i stays in range in the loop below.
		View[] passengerListView = new View[orderDetailResBody.flightCnOrderPassengerList
				.size()];
		TextView[] numberText = new TextView[orderDetailResBody.flightCnOrderPassengerList
				.size()];
		TextView[] nameText = new TextView[orderDetailResBody.flightCnOrderPassengerList
				.size()];
		TextView[] certTypeText = new TextView[orderDetailResBody.flightCnOrderPassengerList
				.size()];
		TextView[] certNumberText = new TextView[orderDetailResBody.flightCnOrderPassengerList
				.size()];
		// Keeps the first two children and removes rows from an earlier fill, so re-running
		// initData does not duplicate passengers; this assumes at least two fixed children
		// whenever the layout is not empty.
		int childCount = passengerListLayout.getChildCount();
		if (childCount != 0)
			passengerListLayout.removeViews(2, childCount - 2); // 这里所对应的数值要换成常量
		
		for (int i = 0; i < orderDetailResBody.flightCnOrderPassengerList.size(); i++) {
			passengerListView[i] = LayoutInflater.from(this).inflate(
					R.layout.order_trans_detail_passenger, null);
			numberText[i] = ((TextView) passengerListView[i]
					.findViewById(R.id.order_OrderSubmit_number_text));
			nameText[i] = ((TextView) passengerListView[i]
					.findViewById(R.id.order_OrderSubmit_name_text));
			certTypeText[i] = ((TextView) passengerListView[i]
					.findViewById(R.id.order_OrderSubmit_certType_text));
			certNumberText[i] = ((TextView) passengerListView[i]
					.findViewById(R.id.order_OrderSubmit_certNumber_text));
			// Rows are numbered from 1, so index 0 shows "乘机人1：".
			numberText[i].setText("乘机人" + (i + 1) + "：");
			nameText[i].setText(orderDetailResBody.flightCnOrderPassengerList.get(i).name);
			String certType = orderDetailResBody.flightCnOrderPassengerList.get(i)
					.certType;
			// Linear search over the code array; a code with no match leaves the row's inflated
			// default text, and a null certType throws.
			for (int index = 0; index < certTypeCodes.length; index++) {
				if (certType.equals(certTypeCodes[index])) {
					certTypeText[i].setText(certTypeNames[index] + "：");
				}
			}
			certNumberText[i]
					.setText(orderDetailResBody.flightCnOrderPassengerList.get(i).certNo);
			passengerListLayout.addView(passengerListView[i]);
		}
	}
	
	/**
	 * The layout is set before the window is sized and views are found, and the ids are read
	 * before getOrderDetail sends orderId.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_order_detail);
		setupDialogWindow();
		loadIntentExtras();
		initViews();
		getOrderDetail();
	}
}
