/*
 * Lets the user pay a flight order through the Alisecure route or by credit card. onCreateView
 * takes the payment bundle from the arguments, builds the views with both pay rows hidden and
 * requests pay info, and PayInfoCallback then reveals the rows. Clicking a row runs the pre-pay
 * check, whose result goes to FlightPayCheckCallback. The Alisecure response either asks whether
 * to cancel the order when the price check fails or hands a signed string to MobileSecurePayer,
 * whose result reaches handlePayResult and either swaps this fragment for PayResultFragment or
 * shows a dialog. orderDetail must be set through setArguments before any request, since each one
 * reads its order number.
 */
package com.qualerel.pad.activity.common;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.activity.flight.PayResultFragment;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.bundle.XYKPayMentBundle;
import com.qualerel.pad.common.ProgressDialogHelper;
import com.qualerel.pad.entity.json.common.obj.CreditCardTypeListObject;
import com.qualerel.pad.entity.json.common.reqbody.GetCommonCreditCardListReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.entity.json.flight.obj.PayNoticeListObject;
import com.qualerel.pad.entity.json.flight.req.FlightAlisecurePayReqBody;
import com.qualerel.pad.entity.json.flight.req.FlightBeforePayCheckReqBody;
import com.qualerel.pad.entity.json.flight.req.GetFlightOrderPayInfoReqBody;
import com.qualerel.pad.entity.json.flight.res.FlightAlisecurePayResBody;
import com.qualerel.pad.entity.json.flight.res.GetFlightOrderDetailResBody;
import com.qualerel.pad.entity.json.flight.res.GetFlightOrderPayInfoResBody;
import com.qualerel.pad.helper.MobileSecurePayer;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.ConfirmDialog;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.download.TitleBarView;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class FlightPayFragment extends BaseFragment implements View.OnClickListener{
	private LinearLayout noticeLayout;
	private View rootView;
	RelativeLayout alipayLayout;
	RelativeLayout creditCardLayout;
	private ProgressDialog progressDialog = null;
	/** 预订流程Tab标题显示控件 */
	private LinearLayout paymentTypeContainer;
	private TitleBarView paymentTypeTitle;
	private GetFlightOrderDetailResBody orderDetail;
	LinearLayout loadingLayout;
	LoadErrLayout loadErrLayout;
	ScrollView scrollView;
	/**
	 * Local pay types kept in payType; the codes sent to the server are separate values chosen in
	 * onClick.
	 */
	private final int ALIPAY_PAY_TYPE_CODE = 1;
	private final int CREDIT_CARD_PAY_TYPE_CODE = 3;
	
	/**
	 * Which pay option started the current check; 0 until a row is clicked.
	 */
	int payType = 0;
	
	ArrayList<PayNoticeListObject> payNoticeList = new ArrayList<PayNoticeListObject>();
	/**
	 * Starts as an empty body and is replaced by PayInfoCallback on success; requestAlisecurePay
	 * reads its cabin, flight number and total.
	 */
	GetFlightOrderPayInfoResBody payInfo = new GetFlightOrderPayInfoResBody();
	ArrayList<CreditCardTypeListObject> creditCardTypeList = new ArrayList<CreditCardTypeListObject>();
	/**
	 * Replaced in onCreateView by the bundle from the arguments; loadCreditCardList writes the
	 * order number and serial id into it.
	 */
	XYKPayMentBundle travelPaymentBundle=new XYKPayMentBundle();
	
	public FlightPayFragment() {
		super();
	}

	private WebServiceCallbackAdapter payCheckCallback = new FlightPayCheckCallback(this);

	/**
	 * Records the chosen option, then sends the order number, AppConfig.cityName as handler and
	 * the server pay type code to the pre-pay check with a cancelable loading dialog.
	 */
	private void startPayCheck(int payType,int payTypeCode) {
		this.payType = payType;
		FlightBeforePayCheckReqBody body = new FlightBeforePayCheckReqBody();
		body.orderId =orderDetail.flightCnOrder.orderNo;
		body.handler = AppConfig.cityName;
		body.payType = payTypeCode;
		CommonService service = new CommonService(CommonParam.FLIGHT_BEFORE_PAY_CHECK);
		JsonRequestBuilder request = new JsonRequestBuilder(getActivity(), service, body);
		LoadingOptionsBuilder optionsBuilder = new LoadingOptionsBuilder();
		optionsBuilder.setCancelable(true);
		sendRequestWithDialog(request, optionsBuilder.build(), payCheckCallback);
	}
	
	
	private WebServiceCallbackAdapter payNoticeCallback = new PayNoticeCallback(this);

	
	/**
	 * Combines the order detail (number, serial id) with the pay info (cabin, flight number,
	 * total), so pay info must have loaded first.
	 */
	final void requestAlisecurePay() {
		FlightAlisecurePayReqBody body = new FlightAlisecurePayReqBody();
		body.orderId = orderDetail.flightCnOrder.orderNo;
		body.canbinCode = payInfo.cabinCode;
		body.flightNo = payInfo.flightNo;
		body.orderSerialId = orderDetail.flightCnOrder.tcOrderSerialId;
		body.totalAmount = payInfo.totalAmount;
		CommonService service = new CommonService(CommonParam.FLIGHT_ALISECURE_PAY);
		JsonRequestBuilder request = new JsonRequestBuilder(getActivity(), service, body);
		LoadingOptionsBuilder optionsBuilder = new LoadingOptionsBuilder();
		optionsBuilder.setCancelable(true);
		sendRequestWithDialog(request, optionsBuilder.build(), new AlisecurePayCallback(this));
	}
	Handler payResultHandler = new MainUiHandler(this);
	/**
	 * 价格校验未通过时询问是否取消订单，否则调起支付宝支付
	 */
	void handleAlisecureResponse(FlightAlisecurePayResBody body) {
		// Any priceCheck other than "0" shows the cancel-order prompt instead of paying; a null
		// priceCheck throws here.
		if (!body.priceCheck.equals("0")) {
			ConfirmDialog dialog = new ConfirmDialog(getHostActivity(), new NoOpDialogDismissListener(this), 0, "是否取消订单", "取消", "确定");
			dialog.showWithGravity(Gravity.CENTER);
			dialog.hideCloseButton();
		} else {
			// The signed string is the server content, then &sign="<sign>", then &sign_type="RSA".
			String str = body.content + "&sign=\"" + body.sign + "\"&"
					+ getSignType();

			MobileSecurePayer msp = new MobileSecurePayer();
			// Only when pay returns true is a new "paying" progress dialog shown, replacing any
			// that is still up; handlePayResult closes it.
			boolean bRet = msp.pay(str, alipayResultHandler, 1, getHostActivity());
			if(bRet){
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				progressDialog = ProgressDialogHelper.showProgressDialog(getHostActivity(), null, "正在支付", false, true);
			}
		}
	}
	Handler alipayResultHandler = new ResultMessageHandler(this);
	
	private String getSignType() {
		String getSignType = "sign_type=\"RSA\"";
		return getSignType;
	}
	
	/**
	 * 处理支付宝支付结果
	 */
	void handlePayResult(String paySettlement) {
		// Takes the status between "resultStatus={" and "};memo=", e.g.
		// "resultStatus={9000};memo=..." gives "9000". Success passes the total and order detail
		// to PayResultFragment; the two cancel codes keep this fragment and show a dialog; any
		// other code swaps in PayResultFragment without arguments. A missing end marker makes
		// substring throw, and the catch shows an exception dialog instead.
		String tips = "";
		dismissProgress();
		try {
			int statIndex = paySettlement.indexOf("resultStatus=");
			int endIndex = paySettlement.indexOf("};memo=");
			String int_ret_code = paySettlement.substring(statIndex + "resultStatus={".length(),
					endIndex);
			
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			PayResultFragment fragment = new PayResultFragment();
			if (int_ret_code.equals("9000")) {// 支付成功
				tips = "支付成功";
				Bundle bundle = new Bundle();
				bundle.putString("totalPrice", payInfo.totalAmount);
				bundle.putSerializable("flightOrderDetail", orderDetail);
				fragment.setArguments(bundle);
				fragmentTransaction.remove(FlightPayFragment.this).add(R.id.ll_add, fragment, "PayResultFightFragment");
				// commitAllowingStateLoss lets the swap commit even if the activity's state has
				// already been saved.
				fragmentTransaction.commitAllowingStateLoss();
			} else if (int_ret_code.equals("6001") || int_ret_code.equals("4000")) {// 支付取消
				tips = "支付取消,请您重新支付！";
				showConfirmDialog("支付取消,请您重新支付！");
			} else {
				tips = "支付失败,请您重新支付！";
				fragmentTransaction.remove(FlightPayFragment.this).add(R.id.ll_add, fragment, "PayResultFightFragment");
				fragmentTransaction.commitAllowingStateLoss();
			}
			ToastUtil.showToast(tips, getHostActivity());
		} catch (Exception e) {
			e.printStackTrace();
			showConfirmDialog("支付出现异常！");
		}
	}

	/**
	 * 显示支付取消或异常后的对话框
	 */
	private void showConfirmDialog(String message) {
		// Uses the request package's ConfirmDialog, a different class from the one in
		// handleAlisecureResponse.
		com.qualerel.pad.android.base.request.ConfirmDialog confirmDialog = new com.qualerel.pad.android.base.request.ConfirmDialog(getActivity(), new NoOpDialogListener(this), 0, message, "取消", "确认","2");
		confirmDialog.showCentered();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// The title bar is added first; both pay rows start hidden and are shown by
		// PayInfoCallback or PayNoticeCallback.
		initPaymentTypeView();
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.view_loading);
		scrollView = (ScrollView)rootView.findViewById(R.id.scrollview);
		noticeLayout = (LinearLayout) rootView.findViewById(R.id.flight_come);
		noticeLayout.setVisibility(View.GONE);
		alipayLayout = (RelativeLayout) rootView.findViewById(R.id.rl_alipay);
		alipayLayout.setOnClickListener(this);
		creditCardLayout = (RelativeLayout) rootView.findViewById(R.id.rl_credit_card);
		creditCardLayout.setOnClickListener(this);
		loadErrLayout = (LoadErrLayout) rootView.findViewById(R.id.view_error);
		loadErrLayout.setErrorClickListener(new FlightPayRetryListener(this));
		//初始化暂时不显示支付条目
		alipayLayout.setVisibility(View.GONE);
		creditCardLayout.setVisibility(View.GONE);
	}

	/**
	 * 初始化预订流程TAB标题
	 */
	private void initPaymentTypeView() {
		paymentTypeContainer = (LinearLayout) rootView.findViewById(R.id.fl_fragment_content);
		paymentTypeTitle = new TitleBarView(getActivity());
		paymentTypeTitle.showBackAndTitle("选择支付方式");
		paymentTypeContainer.addView(paymentTypeTitle);
	}

	private void showLoading() {
		loadErrLayout.setVisibility(View.GONE);
		scrollView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 获取支付信息
	 */
	final void loadPayInfo() {
		// Hides error and content before the request; PayInfoCallback restores the views, and a
		// header response shows the error view instead.
		showLoading();
		GetFlightOrderPayInfoReqBody body = new GetFlightOrderPayInfoReqBody();
		body.orderId =orderDetail.flightCnOrder.orderNo;
		body.orderSerialId = orderDetail.flightCnOrder.tcOrderSerialId;
		body.memberId = AppConfig.userToken;
		CommonService service = new CommonService(CommonParam.GET_FLIGHT_ORDER_PAYINFO);
		JsonRequestBuilder request = new JsonRequestBuilder(getActivity(), service, body);
		sendRequest(request, new PayInfoCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		// Each row maps to its local pay type and its server-side pay type code.
		switch(v.getId()){
		case R.id.rl_alipay:
			startPayCheck(ALIPAY_PAY_TYPE_CODE,9);
			break;
		case R.id.rl_credit_card:
			startPayCheck(CREDIT_CARD_PAY_TYPE_CODE,5);
			break;
		}
	}
	/**
	 * 关闭进度条
	 */
	private void dismissProgress() {
		// Exceptions from dismiss are printed and swallowed so result handling carries on.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Puts the order number and serial id into the payment bundle before sending, so
	 * CreditCardListCallback forwards a bundle that identifies the order.
	 */
	final void loadCreditCardList() {
		GetCommonCreditCardListReqBody body = new GetCommonCreditCardListReqBody();
		body.productId = "2";
		body.memberId=AppConfig.userToken;
		CommonService service = new CommonService(CommonParam.GET_COMMON_CREDITCARD_LIST);
		JsonRequestBuilder request = new JsonRequestBuilder(getActivity(), service, body);
		LoadingOptionsBuilder optionsBuilder = new LoadingOptionsBuilder();
		optionsBuilder.setCancelable(true);
		travelPaymentBundle.orderId=orderDetail.flightCnOrder.orderNo;
		travelPaymentBundle.orderSerialId=orderDetail.flightCnOrder.tcOrderSerialId;
		sendRequestWithDialog(request, optionsBuilder.build(), new CreditCardListCallback(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so layout params are set by hand to fill both width and
		// height; a null arguments bundle would throw on the next line.
		rootView = layoutInflater.inflate(R.layout.flight_paytype, null);
		travelPaymentBundle=(XYKPayMentBundle) getArguments().getSerializable("travelPaymentBundle");
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		rootView.setLayoutParams(layout);
		initViews();
		loadPayInfo();
		return rootView;
	}
	

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		if (args != null) {
			orderDetail = (GetFlightOrderDetailResBody) args.get("obj");
		}
	}
}
