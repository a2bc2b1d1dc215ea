/*
 * Shows one vacation order in a window docked to the right side of the screen. onCreate sizes the
 * window, binds the views in a loading state, reads orderId and orderSerialId from the intent and
 * asks for the order detail. OrderDetailCallback receives this activity for the reply. orderDetail
 * is then read by showContactInfo, loadInvoiceInfo, showPaymentTimes and the click handlers for
 * payment and line detail. The click handler also opens the insurance list and toggles the express
 * and status-tracking sections locally.
 */
package com.qualerel.pad.activity.vacation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.train.helper.TrainFlagUtil;
import com.qualerel.pad.activity.vacation.entity.VacationParam;
import com.qualerel.pad.activity.vacation.entity.VacationService;
import com.qualerel.pad.activity.vacation.entity.object.OrderStateTrackObject;
import com.qualerel.pad.activity.vacation.entity.object.PaymentTimesObject;
import com.qualerel.pad.activity.vacation.entity.object.PostInfoObject;
import com.qualerel.pad.activity.vacation.entity.object.VacationInsuranceObject;
import com.qualerel.pad.activity.vacation.entity.req.GetDuJiaOrderDetailReqbody;
import com.qualerel.pad.activity.vacation.entity.res.GetDuJiaOrderDetailResbody;
import com.qualerel.pad.activity.vacation.payment.PaymentTimesView;
import com.qualerel.pad.entity.json.common.reqbody.PaymentReq;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.download.TitleBarView;

import java.util.ArrayList;

/**
 * 度假订单详情
 */
public class VacationOrderDetailActivity extends BaseActivity {
	/**
	 * Keys for the bundle built by getBundle, the same that onCreate reads.
	 */
	public static final String EXTRA_ORDER_ID = "orderId";
	public static final String EXTRA_ORDER_SERIAL_ID = "orderSerialId";
	public static final String EXTRA_REAL_TIME_TYPE = "real_time_type";
	public static final String EXTRA_PHONE_NUMBER = "customer_mobile";
	
	/**
	 * 度假
	 */
	public static final int VACATION = 0;
	/**
	 * 邮轮
	 */
	public static final int CRUISE = 1;
	/**
	 * 邮轮攻略
	 */
	public static final int CRUISE_STRATEGY = 2;
	/**
	 * 签证
	 */
	public static final int VISA = 3;
	public static final String VISA_TAG_VALUE = "2880";

	/**
	 * Stored by getBundle next to the other extras.
	 */
	public static final String EXTRA_IS_JUST_CLOSE = "is_just_close";

	private TitleBarView titleBar;

	LinearLayout rootLayout;
	ScrollView scrollView;
	LinearLayout loadingLayout;
	LinearLayout contentLayout;
	private LoadErrLayout loadErrLayout;

	/**
	 * 订单号
	 */
	TextView orderNoView;
	/**
	 * 支付状态
	 */
	TextView payStateView;
	/**
	 * 订单金额
	 */
	TextView totalPriceView;
	/**
	 * 出发时间
	 */
	TextView startDateView;
	/**
	 * 线路名称
	 */
	TextView lineNameView;
	/**
	 * 出行人信息
	 */
	TextView travelerView;
	/**
	 * 综合服务安排-标签
	 */
	TextView tagView;
	/**
	 * 联系人信息
	 */
	TextView contactView;
	/**
	 * 订单备注
	 */
	TextView remarkView;
	/**
	 * 综合服务安排
	 */
	TextView serviceView;
	/**
	 * 温馨提示
	 */
	TextView tipView;

	/**
	 * 物流单号
	 */
	private TextView mailNumberView, mailCompanyView, recipientView,
			phoneView, addressView;
	/**
	 * 发票抬头
	 */
	private TextView postTitleView;

	/**
	 * 发票
	 */
	private LinearLayout invoiceLayout;
	/**
	 * 联系人选项
	 */
	private LinearLayout contactInfoLayout, nameLayout, mobileLayout,
			mailLayout;
	/**
	 * Each value view sits in its own row layout, and showContactInfo hides that row when the
	 * value is empty.
	 */
	private TextView nameView, mobileView, mailView;

	private RelativeLayout lineDetailLayout;
	RelativeLayout insuranceLayout;

	private LinearLayout titleContainer;
	private LinearLayout trackContainer;
	private RelativeLayout trackExpandLayout;

	private TextView payView;

	/**
	 * The arrow for the express detail list, swapped between up and down in onClick.
	 */
	ImageView trackToggleIcon;
	/**
	 * 分期按钮
	 */
	private TextView installmentView;
	/**
	 * 分期付款子项
	 */
	private PaymentTimesView paymentTimesView;

	/**
	 * Rebuilt on every insurance-entry click to carry insuranceList to InsuranceTypeActivity.
	 */
	private Bundle mBundle;
	/**
	 * Starts empty and is passed as a Serializable extra.
	 */
	ArrayList<VacationInsuranceObject> insuranceList = new ArrayList<VacationInsuranceObject>();

	/**
	 * Null until the order-detail reply is handled.
	 */
	GetDuJiaOrderDetailResbody orderDetail = null;
	String orderId;
	String orderSerialId;
	int orderType;

	/**
	 * start-订单状态跟踪
	 */
	RelativeLayout trackToggleLayout;
	/**
	 * The arrow's background follows trackExpanded in onClick.
	 */
	ImageView trackArrow;
	/**
	 * 状态跟踪子布局
	 */
	LinearLayout trackDetailLayout;
	/**
	 * 跟踪状态
	 */
	TextView trackStateView;
	TextView trackTimeView;
	private ImageView trackIcon;

	/**
	 * 状态跟踪数据
	 */
	ArrayList<OrderStateTrackObject> trackObjects;
	/**
	 * Toggled only when there is more than one tracking entry; see onClick.
	 */
	private boolean trackExpanded = false;
	/**
	 * end-订单状态跟踪
	 */

	private void initViews() {
		// The title bar is added first, before the rest of the views are looked up.
		initTitleBar();
		rootLayout = (LinearLayout) findViewById(R.id.vacaiton_order_root_layout);
		scrollView = (ScrollView) findViewById(R.id.vacaiton_order_scrollview);
		loadingLayout = (LinearLayout) findViewById(R.id.vacaiton_order_layout_loading);
		contentLayout = (LinearLayout) findViewById(R.id.vacaiton_order_layout_content);
		// The error layout is looked up inside contentLayout rather than the whole window.
		loadErrLayout = (LoadErrLayout) contentLayout
				.findViewById(R.id.train_query_errorview);
		trackContainer = (LinearLayout) findViewById(R.id.vacaiton_order_express_detail_list);
		trackToggleIcon = (ImageView) findViewById(R.id.iv_order_detail_track_arrow);
		loadErrLayout
				.setErrorClickListener(new OrderDetailRetryListener(this));

		lineDetailLayout = (RelativeLayout) findViewById(R.id.vacaiton_order_line_detail_entry);
		lineDetailLayout.setOnClickListener(this);
		insuranceLayout = (RelativeLayout) findViewById(R.id.vacaiton_order_insurance_detail_entry);
		insuranceLayout.setOnClickListener(this);
		trackExpandLayout = (RelativeLayout) findViewById(R.id.vacaiton_order_express_detail_entry);
		trackExpandLayout.setOnClickListener(this);

		orderNoView = (TextView) findViewById(R.id.vacaiton_order_ordernum);
		payStateView = (TextView) findViewById(R.id.vacaiton_order_paystate);
		totalPriceView = (TextView) findViewById(R.id.vacation_order_totalprice);
		startDateView = (TextView) findViewById(R.id.vacaiton_order_startdate);
		lineNameView = (TextView) findViewById(R.id.vacaiton_order_line_name);
		travelerView = (TextView) findViewById(R.id.vacaiton_order_traveler_info);
		tagView = (TextView) findViewById(R.id.vacaiton_order_ticket_tag);
		contactView = (TextView) findViewById(R.id.vacaiton_order_contact_info);
		remarkView = (TextView) findViewById(R.id.vacaiton_order_order_remark);
		payView = (TextView) findViewById(R.id.vacaiton_order_pay_submit);
		payView.setOnClickListener(this);

		serviceView = (TextView) findViewById(R.id.vacaiton_order_service_arrange);
		tipView = (TextView) findViewById(R.id.vacaiton_order_tip_title);

		// The screen starts in its loading state: content hidden and the loading layout shown
		// until the reply arrives.
		scrollView.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);

		/*
		 * 状态跟踪
		 */
		trackToggleLayout = (RelativeLayout) findViewById(R.id.rl_train_toggle_track);
		trackToggleLayout.setOnClickListener(this);
		trackArrow = (ImageView) findViewById(R.id.iv_train_toggle_arrow);
		trackIcon = (ImageView) findViewById(R.id.iv_express_icon);
		trackDetailLayout = (LinearLayout) findViewById(R.id.ll_track_detail);
		trackStateView = (TextView) findViewById(R.id.train_order_track_state);
		trackTimeView = (TextView) findViewById(R.id.train_order_track_time);

		invoiceLayout = (LinearLayout) findViewById(R.id.mLayout_invoiceDetail);
		mailNumberView = (TextView) findViewById(R.id.tv_invoiceDetail_mailingNumbers);
		mailCompanyView = (TextView) findViewById(R.id.tv_invoiceDetail_mailingCompany);
		recipientView = (TextView) findViewById(R.id.tv_invoiceDetail_recipient);
		phoneView = (TextView) findViewById(R.id.tv_invoiceDetail_phone);
		addressView = (TextView) findViewById(R.id.tv_invoiceDetail_address);
		postTitleView = (TextView) findViewById(R.id.invoice_inducate);

		contactInfoLayout = (LinearLayout) findViewById(R.id.train_detail_contact_layout);
		nameLayout = (LinearLayout) findViewById(R.id.vacaiton_order_contact_name_layout);

		mobileLayout = (LinearLayout) findViewById(R.id.vacaiton_order_contact_mobile_layout);

		mailLayout = (LinearLayout) findViewById(R.id.vacation_order_contact_mail_layout);
		mailView = (TextView) findViewById(R.id.vacaiton_order_contact_mail_info);
		nameView = (TextView) findViewById(R.id.vacaiton_order_contact_name_info);
		mobileView = (TextView) findViewById(R.id.vacaiton_order_contact_mobile_info);
		installmentView = (TextView) findViewById(R.id.mc_tv_installment);
		// 初始化分期view
		paymentTimesView = new PaymentTimesView(mContext);
	}

	/**
	 * 加载支付分期信息
	 */
	final void showPaymentTimes(ArrayList<PaymentTimesObject> objs) {
		// With three entries, for example, the installment text is built from the count 3.
		if (objs.size() > 1) {
			installmentView.setText("\u5206" + objs.size() + "\u6b21\u652f\u4ed8");
			installmentView.setVisibility(View.GONE);
		} else {
			installmentView.setVisibility(View.GONE);
		}
		// Pre-sale mode comes from the order's isPreSell flag, which requires orderDetail to be
		// loaded.
		paymentTimesView
				.setPreSaleMode(TrainFlagUtil.isFlagSet(orderDetail.isPreSell));
		// The view is attached only when it has no parent, so repeated calls refresh its data
		// without adding it a second time, which a ViewGroup would reject.
		paymentTimesView.setData(objs, new PaymentItemClickListener(this));

		// 添加布局
		if (paymentTimesView.getParent() == null) {
			((ViewGroup) findViewById(R.id.vacation_order_detail_list))
					.addView(paymentTimesView);
		}
	}

	private void initTitleBar() {
		titleContainer = (LinearLayout) findViewById(R.id.vacaiton_order_title_layout);
		titleBar = new TitleBarView(activity);
		titleBar.showTitle("\u8ba2\u5355\u8be6\u60c5");
		titleContainer.addView(titleBar);
	}

	/**
	 * 获取订单详情
	 */
	final void requestOrderDetail() {
		// With no order id, no request is sent and the screen stays in its loading state.
		if (TextUtils.isEmpty(orderId))
			return;

		GetDuJiaOrderDetailReqbody reqbody = new GetDuJiaOrderDetailReqbody();
		// The member token is sent together with the order id.
		reqbody.memberId = AppConfig.userToken;
		reqbody.orderId = orderId;
		VacationService netService = new VacationService(
				VacationParam.GET_VACATION_ORDER_DETAIL);
		// The request is built with the application context rather than this activity.
		JsonRequestBuilder builder = new JsonRequestBuilder(
				getApplicationContext(), netService, reqbody);
		sendRequestWithNoDialog(builder, new OrderDetailCallback(this));
	}

	/**
	 * 加载发票信息
	 */
	public void loadInvoiceInfo() {
		// Three branches: the isCanPost flag hides the section, a non-empty postInfoList shows it,
		// and anything else, including a null orderDetail, hides it.
		if (orderDetail != null && TrainFlagUtil.isFlagSet(orderDetail.isCanPost)) {
			invoiceLayout.setVisibility(View.GONE);
		} else if (orderDetail != null && orderDetail.postInfoList != null
				&& !orderDetail.postInfoList.isEmpty()) {
			invoiceLayout.setVisibility(View.VISIBLE);

			// Only the first post entry is displayed; an empty mail number falls back to a string
			// resource.
			PostInfoObject info = orderDetail.postInfoList.get(0);
			mailNumberView
					.setText(TextUtils.isEmpty(info.mailNumbers) ? getString(R.string.invoice_no_mail_number)
							: info.mailNumbers);
			mailCompanyView.setText(info.mailCompany);
			recipientView.setText(info.recipient);
			phoneView.setText(info.phone);
			addressView.setText(info.address);
			postTitleView.setText(info.postTitle);
		} else {
			invoiceLayout.setVisibility(View.GONE);
		}
	}

	private void goToPayment() {
		// Builds the payment request from the loaded order, passing null for one argument.
		PaymentReq reqbody = VacationChoosePaymentActivity.getPayReqBody(
				orderDetail.payOrderId, orderDetail.orderId, orderDetail.mainTitle,
				null, orderDetail.payInfo, orderDetail.totalAmount,
				orderDetail.contactMobile);
		// An empty payInfo shows a toast and stays here; otherwise the payment chooser opens with
		// this order and request.
		if (TextUtils.isEmpty(reqbody.payInfo)) {
			Toast.makeText(activity, "\u8ba2\u5355\u786e\u8ba4\u4e2d,\u8bf7\u7a0d\u5019\u518d\u8bd5!", Toast.LENGTH_SHORT).show();
		} else {
			VacationChoosePaymentActivity.startActivity(activity,
					VacationChoosePaymentActivity.class,
					VacationChoosePaymentActivity.getBundle(orderDetail,
							reqbody, false));
		}
	}

	private void initWindowSize() {
		Display display = getWindowManager().getDefaultDisplay();
		Window window_vacation = getWindow();
		WindowManager.LayoutParams parames = window_vacation.getAttributes();
		// Sets the width to two thirds of the display width after subtracting defaultFontSize
		// converted from dp to pixels; with a 1280 px display and 20 px, (1280 - 20) * 2 / 3 =
		// 840. The window also fills the height and sits at the right edge.
		parames.width = (display.getWidth() - CommonUtil.dipToPixels(activity,
				AppConfig.defaultFontSize)) * 2 / 3;
		parames.height = WindowManager.LayoutParams.MATCH_PARENT;
		parames.gravity = Gravity.RIGHT;
	}

	/**
	 * 加载联系人信息
	 */
	final void showContactInfo() {
		// Each contact row is shown only when its value is non-empty, so missing fields leave no
		// blank rows.
		if (TextUtils.isEmpty(orderDetail.contactName)) {
			nameLayout.setVisibility(View.GONE);
		} else {
			nameLayout.setVisibility(View.VISIBLE);
			nameView.setText(orderDetail.contactName);
		}
		if (TextUtils.isEmpty(orderDetail.contactMobile)) {
			mobileLayout.setVisibility(View.GONE);
		} else {
			mobileLayout.setVisibility(View.VISIBLE);
			mobileView.setText(orderDetail.contactMobile);
		}
		if (TextUtils.isEmpty(orderDetail.contactMail)) {
			mailLayout.setVisibility(View.GONE);
		} else {
			mailLayout.setVisibility(View.VISIBLE);
			mailView.setText(orderDetail.contactMail);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vacation_order_detail);

		// The window is sized before the views are bound, and the request goes out after the
		// extras are read, because requestOrderDetail needs orderId.
		initWindowSize();
		initViews();

		final Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		orderSerialId = intent.getStringExtra("orderSerialId");

		requestOrderDetail();
	}

	/**
	 * Puts the mobile number only when it is non-empty; the other keys are always written, even if
	 * their values are null.
	 */
	public static Bundle getBundle(String orderId, String orderSerialId,
			String realTimeType, String customerMobile, boolean justClose) {
		Bundle extras = new Bundle();
		extras.putString(EXTRA_ORDER_ID, orderId);
		extras.putString(EXTRA_ORDER_SERIAL_ID, orderSerialId);
		extras.putString(EXTRA_REAL_TIME_TYPE, realTimeType);
		if (!TextUtils.isEmpty(customerMobile)) {
			extras.putString(EXTRA_PHONE_NUMBER, customerMobile);
		}
		extras.putBoolean(EXTRA_IS_JUST_CLOSE, justClose);
		return extras;

	}

	/**
	 * Uses the same plain keys that onCreate reads.
	 */
	public static void startActivityForDetail(BaseActivity mActivity,
			String orderId, String orderSerialId) {
		Intent intent = new Intent(mActivity, VacationOrderDetailActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("orderSerialId", orderSerialId);
		mActivity.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the line detail with a null service title; orderDetail must already be loaded
		// here.
		case R.id.vacaiton_order_line_detail_entry:
			VacationLineDetailActivity.startActivity(this, orderDetail.lineId,
					null);
			break;
		case R.id.vacaiton_order_insurance_detail_entry:
			Intent it = new Intent(this, InsuranceTypeActivity.class);
			mBundle = new Bundle();
			mBundle.putSerializable("insuranceList", insuranceList);
			it.putExtras(mBundle);
			startActivity(it);
			break;
		case R.id.vacaiton_order_express_detail_entry:
			// Toggles the express list from its current visibility and swaps the arrow image to
			// match.
			if (trackContainer.getVisibility() == View.VISIBLE) {
				trackToggleIcon.setImageResource(R.drawable.bg_arrow_down);
				trackContainer.setVisibility(View.GONE);
			} else {
				trackToggleIcon.setImageResource(R.drawable.bg_arrow_up);
				trackContainer.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.vacaiton_order_pay_submit:
			goToPayment();
			break;

		case R.id.rl_train_toggle_track:
			// With zero or one tracking entries there is nothing to expand, so the click is
			// ignored and trackExpanded is left unchanged.
			if (trackObjects == null || trackObjects.isEmpty()
					|| trackObjects.size() == 1) {
				return;
			}
			trackExpanded = !trackExpanded;
			if (trackExpanded) {
				trackArrow.setBackgroundResource(R.drawable.bg_spread_arrow);
				trackDetailLayout.setVisibility(View.VISIBLE);
			} else {
				trackArrow.setBackgroundResource(R.drawable.bg_arrow);
				trackDetailLayout.setVisibility(View.GONE);
			}

			// The icon follows the detail layout's resulting visibility rather than the flag
			// itself.
			if (trackDetailLayout.getVisibility() == View.VISIBLE) {
				trackIcon
						.setBackgroundResource(R.drawable.ic_arrow_top_hide_state);
			} else {
				trackIcon
						.setBackgroundResource(R.drawable.ic_arrow_bottom_hide_state);
			}
			break;
		default:
			break;
		}
	}
}
