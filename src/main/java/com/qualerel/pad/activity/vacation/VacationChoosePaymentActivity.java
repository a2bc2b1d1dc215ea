/*
 * Lets the user pay a vacation order either by Alipay or by credit card. onCreate copies the order
 * detail and the PaymentReq from the extras into a XYKPayMentBundle, requests the payment notice,
 * then wires the two option rows to onClick. On the Alipay path, aliPay posts payReq to the
 * secure-pay service, refreshScreen hands the returned content to MobileSecurePayer together with
 * handler, and goPayback turns the result string into success, cancel or failure. On the
 * credit-card path, the current intent is forwarded with the bundle to CommonCreditCardActivity.
 * The static helpers getPayReqBody, getBundle and startActivity build the extras that a caller
 * needs to open this screen.
 */
package com.qualerel.pad.activity.vacation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.common.CommonCreditCardActivity;
import com.qualerel.pad.activity.common.order.OrderPayResultActivity;
import com.qualerel.pad.activity.vacation.entity.VacationParam;
import com.qualerel.pad.activity.vacation.entity.VacationService;
import com.qualerel.pad.activity.vacation.entity.req.GetPayListReq;
import com.qualerel.pad.activity.vacation.entity.res.AliSecurePayResbody;
import com.qualerel.pad.activity.vacation.entity.res.GetDuJiaOrderDetailResbody;
import com.qualerel.pad.bundle.XYKPayMentBundle;
import com.qualerel.pad.common.ProgressDialogHelper;
import com.qualerel.pad.android.base.request.ConfirmDialog;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.common.obj.CreditCardTypeListObject;
import com.qualerel.pad.entity.json.common.reqbody.PaymentReq;
import com.qualerel.pad.entity.json.common.webservice.CommunalPaymentParameter;
import com.qualerel.pad.entity.json.common.webservice.CommunalPaymentWebService;
import com.qualerel.pad.helper.MobileSecurePayer;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.download.TitleBarView;

import java.util.ArrayList;

/**
 * 度假支付方式选择页
 */
public class VacationChoosePaymentActivity extends BaseActivity {
	/** 是否返回到订单详情页 */
	public static final String EXTRA_IS_BACK_TO_ORDER_DETAIL = "isBackToOrderDetail";
	/** 度假支付请求报文封装对象 */
	public static final String EXTRA_PAY_REQUEST = "payReqBody";

	/**
	 * Filled by initValues and forwarded to the credit-card screen as the "PaymentBundle" extra.
	 */
	private XYKPayMentBundle param = new XYKPayMentBundle();
	private ArrayList<CreditCardTypeListObject> creditCardTypes = new ArrayList<CreditCardTypeListObject>();
	/**
	 * Holds the progress dialog for the Alipay flow; refreshScreen replaces it and
	 * cancelProgressDialog clears it, so at most one dialog is referenced at a time.
	 */
	private ProgressDialog pd = null;
	/**
	 * Read from the "order_data" extra; getTravelPayNotice and initValues both dereference it.
	 */
	private GetDuJiaOrderDetailResbody odro = null;
	/**
	 * Read from the EXTRA_PAY_REQUEST extra and sent unchanged as the Alipay request body.
	 */
	private PaymentReq payReq = null;

	private TitleBarView titleBar;
	private LinearLayout titleBarContainer;

	private RelativeLayout alipay;
	private RelativeLayout creditCard;
	private TextView payAmount;
	TextView payType;
	private TextView payStatus;
	TextView payTips;

	/**
	 * Constructed with this activity and passed to MobileSecurePayer.pay in refreshScreen.
	 */
	Handler handler = new PaymentHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vacation_order_input_payment);

		configWindow();
		initValues();
		// Must follow initValues because it reads odro.orderId and payReq.payInfo; it also runs
		// before initViews, so the request is sent before the option rows are looked up.
		getTravelPayNotice();
		initViews();
	}

	/** 配置窗口属性 */
	private void configWindow() {
		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams wlp = getWindow().getAttributes();
		wlp.width = (defaultDisplay.getWidth() - CommonUtil.dipToPixels(activity,
				AppConfig.defaultFontSize)) * 2 / 3;
		wlp.height = WindowManager.LayoutParams.FILL_PARENT;
		wlp.gravity = Gravity.RIGHT;
	}

	/** 初始化数据 */
	private void initValues() {
		Bundle bundle = getIntent().getExtras();
		// When the extras exist, both serialized objects are dereferenced right away, so a caller
		// has to supply both, as getBundle does.
		if (bundle != null) {
			odro = (GetDuJiaOrderDetailResbody) bundle
					.getSerializable("order_data");
			payReq = (PaymentReq) bundle
					.getSerializable(EXTRA_PAY_REQUEST);

			param.orderId = odro.orderId;
			param.orderSerialId = odro.orderSerialId;
			param.totalPrice = odro.totalAmount;
			param.payInfo = payReq.payInfo;
			param.batchId = payReq.batchId;
			param.projectId = "5";
			param.linkMobile = payReq.mobile;
		}
	}

	/** 初始化控件 */
	private void initViews() {
		initTitleBar();
		alipay = (RelativeLayout) findViewById(R.id.vacation_order_payment_alipay);
		// The activity itself listens, and onClick tells the two rows apart by view id.
		alipay.setOnClickListener(this);
		creditCard = (RelativeLayout) findViewById(R.id.vacation_order_payment_credit_card);
		creditCard.setOnClickListener(this);
		payAmount = (TextView) findViewById(R.id.vacation_order_payment_amount);
		payType = (TextView) findViewById(R.id.vacation_order_payment_type);
		payStatus = (TextView) findViewById(R.id.vacation_order_payment_status);
		payTips = (TextView) findViewById(R.id.vacation_order_payment_tips);
	}

	/** 初始化标题栏 */
	private void initTitleBar() {
		titleBarContainer = (LinearLayout) findViewById(R.id.titlecontainer);
		titleBar = new TitleBarView(this);
		titleBar.showBackAndTitle("选择支付方式");
		titleBarContainer.addView(titleBar);
	}

	/** 处理点击事件 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.vacation_order_payment_credit_card:// 选择信用卡支付
			creditCardPay();
			break;
		case R.id.vacation_order_payment_alipay:// 选择支付宝支付
			aliPay();
			break;
		default:
			break;
		}
	}

	/** 点击支付宝支付 */
	private void aliPay() {
		VacationService service = new VacationService(
				VacationParam.DUJIA_ALI_SECURE_PAY);
		// Unlike getTravelPayNotice, the loading options here are built without
		// setCancelable(true); the response goes to AliPayCallback.
		sendRequestWithDialog(
				new JsonRequestBuilder(this, service, payReq),
				new LoadingOptionsBuilder().build(), new AliPayCallback(this));
	}

	/** 调起支付宝安全支付并显示支付进度 */
	void refreshScreen(AliSecurePayResbody aliSecurePayResbody) {
		String orderInfo = aliSecurePayResbody.content;
		MobileSecurePayer payer = new MobileSecurePayer();
		// The "正在支付" dialog only appears when pay returns true, and any dialog still showing is
		// dismissed first so it is not left orphaned when pd is reassigned.
		if (payer.pay(orderInfo, handler, 1, activity)) {
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
				pd = null;
			}
			pd = ProgressDialogHelper.showProgressDialog(activity, null,
					"正在支付", false, true);
		}
	}

	/**
	 * 关闭加载动画
	 */
	private void cancelProgressDialog() {
		// Errors raised by dismiss are caught and printed, so closing the dialog never interrupts
		// goPayback.
		try {
			if (pd != null) {
				pd.dismiss();
				pd = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 支付宝支付返回处理
	 */
	void goPayback(String result) {
		// The dialog is closed before parsing, so it also disappears when parsing fails.
		cancelProgressDialog();
		// 判断resultStatus 为9000则代表支付成功
		try {
			String status = "";
			// For a result like "resultStatus={9000};memo={...}", m points at the marker, skipping
			// its 13 characters plus 1 for the opening brace gives the start of "9000", and the
			// substring ends where "};memo=" begins; if "};memo=" is absent the end index is -1,
			// substring throws, and the catch shows "支付出现异常！".
			int m = result.indexOf("resultStatus=");
			String str_temp = "resultStatus=";
			status = result.substring(m + str_temp.length() + 1,
					result.indexOf("};memo="));
			String tip = "";
			// Success and failure both open OrderPayResultActivity, passing true or false, while
			// the 6001 and 4000 codes keep the user on this page with a dialog; every branch also
			// shows tip as a toast.
			if (status.equals("9000")) {// 支付成功
				Bundle b = new Bundle();
				b.putSerializable("flightOrderDetail", null);
				tip = "支付成功";
				OrderPayResultActivity.startOrderPayResultActivity(this, true);
			} else if (status.equals("6001") || status.equals("4000")) {// 支付取消
				tip = "支付取消,请您重新支付！";
				showErrorMessage("支付取消,请您重新支付！");
			} else {// 支付失败
				tip = "支付失败,请您重新支付！";
				OrderPayResultActivity.startOrderPayResultActivity(this, false);
			}
			ToastUtil.showToast(tip, activity);
		} catch (Exception e) {
			e.printStackTrace();
			showErrorMessage("支付出现异常！");
		}
	}

	/**
	 * 信用卡支付
	 */
	private void creditCardPay() {
		// The incoming intent is reused, so its original extras (order_data, payReqBody,
		// isBackToOrderDetail) travel along with PaymentBundle, and finish removes this page from
		// the back stack.
		Intent intent = getIntent();
		intent.putExtra("PaymentBundle", param);
		intent.setClass(getApplicationContext(), CommonCreditCardActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 错误弹出框
	 */
	private void showErrorMessage(String msg) {
		// Button clicks go to a PaymentDialogListener that holds this activity.
		new ConfirmDialog(activity, new PaymentDialogListener(this), 0, msg,
				"取消", "确认", "2").showCentered();
	}

	/** 请求支付提示信息 */
	private void getTravelPayNotice() {
		GetPayListReq reqBody = new GetPayListReq();
		// Member id and mobile come from the static AppConfig fields, so these must be set before
		// this screen opens.
		reqBody.memberId = AppConfig.userToken;
		reqBody.mobile = AppConfig.keyword;
		reqBody.orderId = odro.orderId;
		// Uses the same "chujing" project tag that getPayReqBody writes into payment requests.
		reqBody.projectTag = "chujing";
		reqBody.lianUserBankCard = "1";

		reqBody.payInfo = payReq.payInfo;

		CommunalPaymentWebService service = new CommunalPaymentWebService(
				CommunalPaymentParameter.GETPAYNOTICE);
		sendRequestWithDialog(
				new JsonRequestBuilder(this, service, reqBody),
				new LoadingOptionsBuilder().setCancelable(true).build(),
				new PaymentListCallback(this));
	}

	/**
	 * 启动Activity
	 * @param activity 发起启动的Activity
	 * @param localActivityClass 要启动的Activity的类
	 * @param bundle bundle参数
	 */
	public static void startActivity(Activity activity,
			Class<?> localActivityClass, Bundle bundle) {
		Intent localIntent = new Intent(activity, localActivityClass);
		// A null bundle starts the target with no extras.
		if (bundle != null) {
			localIntent.putExtras(bundle);
		}
		activity.startActivity(localIntent);
	}

	/**
	 * 构造进入该Activity的bundle
	 * @param orderDetail 订单详情对象
	 * @param payReqBody 支付请求参数封装对象
	 * @param isBackToOrderDetail 是否返回到订单详情
	 * @return bundle参数
	 */
	public static Bundle getBundle(GetDuJiaOrderDetailResbody orderDetail,
			PaymentReq payReqBody, boolean isBackToOrderDetail) {
		// The keys match what initValues reads; the boolean is not read in this class, but it
		// reaches the credit-card screen because creditCardPay forwards this intent.
		Bundle localBundle = new Bundle();
		localBundle.putSerializable("order_data",
				orderDetail);
		localBundle.putSerializable(EXTRA_PAY_REQUEST,
				payReqBody);
		localBundle.putBoolean(EXTRA_IS_BACK_TO_ORDER_DETAIL,
				isBackToOrderDetail);
		return localBundle;
	}

	/** 从订单信息生成支付请求封装对象 */
	public static PaymentReq getPayReqBody(String orderId,
			String orderSerialId, String goodsName, String batchId,
			String payInfo, String totalAmount, String mobile) {
		// memberId is captured from AppConfig.userToken at build time, and goodsDesc repeats
		// goodsName.
		PaymentReq payReqBody = new PaymentReq();
		payReqBody.projectTag = "chujing";
		payReqBody.memberId = AppConfig.userToken;
		payReqBody.mobile = mobile;

		payReqBody.orderId = orderId;
		payReqBody.orderSerialId = orderSerialId;
		payReqBody.goodsName = goodsName;
		payReqBody.goodsDesc = goodsName;

		payReqBody.batchId = batchId;
		payReqBody.payInfo = payInfo;
		payReqBody.totalAmount = totalAmount;
		return payReqBody;
	}
}
