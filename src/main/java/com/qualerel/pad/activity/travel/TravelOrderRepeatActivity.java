/*
 * Shows a duplicate-order panel, full screen height and two thirds of the screen wide, docked to
 * the right, built from the submit result passed in the launching intent. onCreate sizes the
 * window, reads the extras, then binds the summary views, so the order of those three calls
 * matters. A second, detail stage runs once detailView has been assigned: initDetailView binds its
 * widgets and requests the line coordinates, requestOrderDetail fetches the order through the
 * shared callback, requestOrderStateTrack asks for the status history using ids from that detail
 * response, and fillOrderDetail and fillOrderStateTrack write the results into the views.
 * isNetworkAvailable reports whether an active, available network exists.
 */
package com.qualerel.pad.activity.travel;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.obj.OrderStateTrackObject;
import com.qualerel.pad.entity.json.travel.obj.ResLonLanObject;
import com.qualerel.pad.entity.json.travel.reqbody.GetLonLatByLineIdReqBody;
import com.qualerel.pad.entity.json.travel.reqbody.GetSelfTripOrderDetailReqBody;
import com.qualerel.pad.entity.json.travel.reqbody.GetSelfTripOrderStateTrackReqBody;
import com.qualerel.pad.entity.json.travel.resbody.GetSelfTripOrderDetailResBody;
import com.qualerel.pad.entity.json.travel.resbody.GetSelfTripOrderStateTrackResBody;
import com.qualerel.pad.entity.json.travel.resbody.SelfTripSubmitOrderResBody;
import com.qualerel.pad.entity.json.travel.webservice.TravelParam;
import com.qualerel.pad.entity.json.travel.webservice.TravelService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.popup.DropDownPopup;

import java.util.ArrayList;

/**
 * 跟团游——重复订单页
 * 
 */
public class TravelOrderRepeatActivity extends BaseActivity {

	// 重复订单提示
	private LinearLayout retryLayout, orderHintLayout, customerCertLayout, couponSection, giftSection, customerLayout, couponItemsLayout,
			giftItemsLayout;
	private RelativeLayout expandTrackLayout;
	ImageView statusIcon;
	private TextView titleView, hintView, noticeView, resourceView, startDateView, payAmountView, startDateText, passengerCountView, priceCountView,
			orderFlagView, orderSerialView, createDateView, amountView, customerNameView, customerMobileView, customerCertView, couponNameView,
			couponDayView, couponPriceView, couponRpView, couponNameView2, couponDayView2, couponPriceView2, couponRpView2, trackStatusView, trackTimeView;
	// 订单跟踪
	RelativeLayout trackToggle;
	// 跟团游下单成功返回数据
	private SelfTripSubmitOrderResBody submitBody = new SelfTripSubmitOrderResBody();
	ResponseContent<GetSelfTripOrderDetailResBody> orderDetailResponse = new ResponseContent<GetSelfTripOrderDetailResBody>();
	// 跟团游坐标
	ArrayList<ResLonLanObject> lonLatList = new ArrayList<ResLonLanObject>();
	GetSelfTripOrderDetailResBody orderDetail = new GetSelfTripOrderDetailResBody();
	GetSelfTripOrderStateTrackResBody stateTrackBody = new GetSelfTripOrderStateTrackResBody();
	/**
	 * Handler instance reused for every order detail request sent by requestOrderDetail.
	 */
	WebServiceCallbackAdapter callback = new TravelOrderRepeatDetailHandler(this);
	private ResponseContent<SelfTripSubmitOrderResBody> submitResponse;
	/**
	 * 订单详情：View
	 */
	View detailView;
	Intent intent;
	/**
	 * Order id read from the intent and sent as the key of the order detail request.
	 */
	private String orderId; // 订单编号

	LinearLayout trackContainer;
	private TextView trackStatusText, trackTimeText;

	/**
	 * Text for the hint line under the title; it is read in loadIntent and shown in initViews.
	 */
	private String hintText;

	private boolean isOrderFailure;
	
	/**
	 * Line id read from the intent and sent in the coordinate request.
	 */
	private String lineId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_travel_order_repeat);
		setupWindow();
		// Must precede initViews, which reads submitBody, hintText and the payAmount extra
		// gathered here.
		loadIntent();
		initViews();
	}

	private void loadIntent() {
		intent = getIntent();
		// The submit body may arrive directly or wrapped in a response object; the wrapped form is
		// used only when the direct extra is absent.
		submitBody = (SelfTripSubmitOrderResBody) intent.getSerializableExtra("SelfTripSubmitOrderResBody");
		if (submitBody == null) {
			submitResponse = (ResponseContent<SelfTripSubmitOrderResBody>) intent.getSerializableExtra("ResponseContent");
			submitBody = submitResponse.getBody();
		}
		orderId = intent.getStringExtra("orderId");
		hintText = intent.getStringExtra("hintString");
		isOrderFailure = intent.getBooleanExtra("isOrderFailure", false);
		lineId = intent.getStringExtra("lineId");
		
	}

	/**
	 * 设置活动窗口属性:宽度,gravity
	 */
	private int screenWidth;
	private int screenHeight;
	private DisplayMetrics metrics;

	private void setupWindow() {

		// Same sizing as the failure panel, except that the height is also forced to the full
		// screen height.
		WindowManager.LayoutParams lp = getWindow().getAttributes();

		metrics = new DisplayMetrics();
		// 获取屏幕宽度
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Integer arithmetic multiplies first: a 1280 by 800 screen yields a window of 853 by 800
		// pixels, docked right.
		int globalWidth = screenWidth * 2 / 3;

		lp.width = globalWidth;
		lp.height = screenHeight;
		lp.gravity = Gravity.RIGHT;

		getWindow().setAttributes(lp);
	}

	private ImageView backButton;
	private ImageView trackCurrentIcon, trackCurrentRing, trackTopLine, trackBottomLine, trackNode;

	private TextView productView;

	private void initViews() {

		retryLayout = (LinearLayout) findViewById(R.id.ll_submitOrder);
		titleView = (TextView) findViewById(R.id.tv_order_repeat_title);
		hintView = (TextView) findViewById(R.id.tv_order_repeat_hint);
		productView = (TextView) findViewById(R.id.tv_product);
		startDateView = (TextView) findViewById(R.id.tv_order_repeat_startDate);
		payAmountView = (TextView) findViewById(R.id.tv_order_repeat_payAmount);
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(new TravelOrderRepeatBackListener(this));

		titleView.setText("对不起，出现重复订单！");
		hintView.setText(hintText);

		// Summary fields are filled only when a submit body was found; payAmount comes from a
		// separate intent extra, not from the body.
		if (submitBody != null) {
			productView.setText(submitBody.resourceDetailDesc);
			startDateView.setText(submitBody.startDate);
			payAmountView.setText(intent.getStringExtra("payAmount"));
		}
		// Tapping the retry row hands control to the menu listener.
		retryLayout.setOnClickListener(new TravelOrderRepeatMenuListener(this));
	}

	DropDownPopup loadingDialog;

	/**
	 * Expects detailView to be assigned first, since every lookup below searches inside it; the
	 * coordinate request is sent before any widget is bound.
	 */
	final void initDetailView() {
		requestLonLat();
		trackContainer = (LinearLayout) detailView.findViewById(R.id.ll_order_status_history);
		trackStatusText = (TextView) detailView.findViewById(R.id.tv_new_order_status_text);
		trackTimeText = (TextView) detailView.findViewById(R.id.tv_order_last_status_time);
		statusIcon = (ImageView) detailView.findViewById(R.id.iv_order_status);
		// The status icon always starts with the red trace drawable.
		statusIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_detail_trace_red));
		orderFlagView = (TextView) detailView.findViewById(R.id.tv_current_order_flag);
		orderSerialView = (TextView) detailView.findViewById(R.id.tv_order_serial);
		createDateView = (TextView) detailView.findViewById(R.id.tv_order_createDate);
		amountView = (TextView) detailView.findViewById(R.id.tv_order_amount);
		couponItemsLayout = (LinearLayout) detailView.findViewById(R.id.ll_order_detail_coupon_items);
		giftItemsLayout = (LinearLayout) detailView.findViewById(R.id.ll_order_detail_gift_items);
		giftSection = (LinearLayout) detailView.findViewById(R.id.ll_order_detail_gift_section);
		couponSection = (LinearLayout) detailView.findViewById(R.id.ll_order_detail_coupon_section);
		customerLayout = (LinearLayout) detailView.findViewById(R.id.ll_order_detail_customer);
		expandTrackLayout = (RelativeLayout) detailView.findViewById(R.id.rl_order_detail_status_bar);
		trackContainer = (LinearLayout) detailView.findViewById(R.id.ll_order_status_history);

		resourceView = (TextView) detailView.findViewById(R.id.tv_travel_product);
		startDateText = (TextView) detailView.findViewById(R.id.tv_order_start_date);
		passengerCountView = (TextView) detailView.findViewById(R.id.tv_order_detail_passenger);
		priceCountView = (TextView) detailView.findViewById(R.id.tv_order_price_count);

		// 订单跟踪
		trackToggle = (RelativeLayout) detailView.findViewById(R.id.rl_order_detail_status_une);
		// The track toggle starts hidden, and its listener is attached now so it works as soon as
		// it is shown.
		trackToggle.setVisibility(View.GONE);
		trackToggle.setOnClickListener(new TravelOrderRepeatMapListener(this));

		// 初始化订单状态栏
		trackContainer.setVisibility(View.GONE);
		// 展开订单状态监听
		TravelOrderRepeatToggleListener toggleListener = new TravelOrderRepeatToggleListener(this);
		expandTrackLayout.setOnClickListener(toggleListener);
		noticeView = (TextView) detailView.findViewById(R.id.tv_order_notice);
		noticeView.setVisibility(View.GONE);
		orderHintLayout = (LinearLayout) detailView.findViewById(R.id.ll_order_customer_hint);
		orderHintLayout.setVisibility(View.GONE);
	}

	/**
	 * Fills the latest status header from entry 0 of the list, then adds one inflated row per
	 * entry to trackContainer.
	 */
	final void fillOrderStateTrack(ResponseContent<GetSelfTripOrderStateTrackResBody> response) {
		GetSelfTripOrderStateTrackResBody body = response.getBody();
		trackStatusText.setText(body.orderStateTrackList.get(0).codeDesc);
		trackTimeText.setText(body.orderStateTrackList.get(0).createTime);
		ArrayList<OrderStateTrackObject> trackList = body.orderStateTrackList;
		// Rows are appended, not replaced, so each call adds another full set to the container.
		for (int i = 0; i < trackList.size(); i++) {
			View trackItem = LayoutInflater.from(this).inflate(R.layout.list_self_order_status, null);
			trackCurrentIcon = (ImageView) trackItem.findViewById(R.id.iv_order_detail_current_icon);
			trackCurrentRing = (ImageView) trackItem.findViewById(R.id.iv_order_detail_current_ring);
			trackTopLine = (ImageView) trackItem.findViewById(R.id.iv_order_history_top_line);
			trackBottomLine = (ImageView) trackItem.findViewById(R.id.iv_order_history_bottom_line);
			trackNode = (ImageView) trackItem.findViewById(R.id.iv_order_node);
			trackStatusView = (TextView) trackItem.findViewById(R.id.tv_order_status_text);
			trackTimeView = (TextView) trackItem.findViewById(R.id.tv_order_status_time);
			// 当前状态+时间
			trackCurrentIcon.setVisibility(View.GONE);
			trackCurrentRing.setVisibility(View.GONE);

			// The first entry is the current status: it gets the icon and ring and no connecting
			// lines. With three entries, row 0 shows icon and ring, row 1 shows both lines and a
			// node, and row 2 shows both lines without a node.
			if (i == 0) {
				trackStatusView.setText(body.orderStateTrackList.get(i).codeDesc);
				trackTimeView.setText(body.orderStateTrackList.get(i).createTime);
				trackCurrentIcon.setVisibility(View.VISIBLE);
				trackCurrentRing.setVisibility(View.VISIBLE);
				trackTopLine.setVisibility(View.GONE);
				trackBottomLine.setVisibility(View.GONE);
				trackNode.setVisibility(View.GONE);
			} else {
				// 状态历史
				trackTopLine.setVisibility(View.VISIBLE);
				trackBottomLine.setVisibility(View.VISIBLE);
				// Only the final history row hides its node; every row in between keeps one.
				if (i == trackList.size() - 1 && trackList.size() > 1) {
					trackNode.setVisibility(View.GONE);
				} else {
					trackNode.setVisibility(View.VISIBLE);
				}
			}
			trackContainer.addView(trackItem);
		}
	}

	/**
	 * The member id comes from the global user token, and the request is sent with no loading
	 * dialog.
	 */
	final void requestOrderDetail() {
		GetSelfTripOrderDetailReqBody orderDetailBody = new GetSelfTripOrderDetailReqBody();
		orderDetailBody.orderId = orderId;
		orderDetailBody.memberId = AppConfig.userToken;
		sendRequestWithNoDialog(new JsonRequestBuilder(this, new TravelService(TravelParam.GET_SELF_TRIP_ORDER_DETAIL), orderDetailBody), callback);
	}

	private void requestLonLat() {
		GetLonLatByLineIdReqBody lonLatBody = new GetLonLatByLineIdReqBody();
		lonLatBody.lineId = lineId;
		sendRequestWithNoDialog(new JsonRequestBuilder(this, new TravelService(TravelParam.GET_LONLAT_BY_LINEID), lonLatBody), new TravelOrderLonLatHandler(this));
	}

	// 根据订单详情请求订单状态跟踪
	void requestOrderStateTrack(ResponseContent<GetSelfTripOrderDetailResBody> response) {
		GetSelfTripOrderStateTrackReqBody stateTrackReqBody = new GetSelfTripOrderStateTrackReqBody();
		if (response.getBody() != null) {
			stateTrackReqBody.orderId = response.getBody().orderId;
			stateTrackReqBody.orderSerialId = response.getBody().orderSerialId;
		}
		sendRequestWithNoDialog(new JsonRequestBuilder(this, new TravelService(TravelParam.GET_SELFTRIP_ORDER_STATE_TRACK), stateTrackReqBody),
				new TravelOrderTrackHandler(this));
	}

	/**
	 * Writes the order header, passengers, customers and coupon or gift rows; customer and coupon
	 * rows are appended, so each call adds another set.
	 */
	void fillOrderDetail(GetSelfTripOrderDetailResBody detailBody) {
		orderFlagView.setText(detailBody.orderFlagDesc);
		orderSerialView.setText(detailBody.orderSerialId);
		createDateView.setText(detailBody.createDate);
		// The amount is prefixed with the yen sign, so an allAmount of 1200 displays as ¥1200.
		amountView.setText("¥" + detailBody.allAmount);
		resourceView.setText(detailBody.resourceDetailDesc);
		startDateText.setText(detailBody.startDate);

		// Passenger counts are compared as the strings "0": adults "2" and children "1" give
		// "2成人+1儿童", and adults "2" with children "0" give "2成人".
		if (!detailBody.allChilds.equals("0") && !detailBody.allAdults.equals("0")) {
			passengerCountView.setText(detailBody.allAdults + "成人+" + detailBody.allChilds + "儿童");
		} else if (detailBody.allChilds.equals("0") && !detailBody.allAdults.equals("0")) {
			passengerCountView.setText(detailBody.allAdults + "成人");
		} else {
			passengerCountView.setText(detailBody.allChilds + "儿童人");
		}
		priceCountView.setText(detailBody.priceFraction + "份");

		for (int i = 0; i < detailBody.customerList.size(); i++) {

			View customerView = LayoutInflater.from(this).inflate(R.layout.item_view_detail_customer, null);
			customerCertLayout = (LinearLayout) customerView.findViewById(R.id.ll_order_customer_cert);
			customerNameView = (TextView) customerView.findViewById(R.id.tv_order_customer_name);
			customerMobileView = (TextView) customerView.findViewById(R.id.tv_order_detail_customer_mobile);
			customerCertView = (TextView) customerView.findViewById(R.id.tv_order_detail_customer_cert);

			customerNameView.setText(detailBody.customerList.get(i).cusName);
			customerMobileView.setText(detailBody.customerList.get(i).cusMobile);

			// TextUtils.isEmpty treats null and "" alike, so the certificate row is hidden when no
			// number is present.
			if (TextUtils.isEmpty(detailBody.customerList.get(i).cusCertNo)) {
				customerCertLayout.setVisibility(View.GONE);
			} else {
				customerCertLayout.setVisibility(View.VISIBLE);
				customerCertView.setText(detailBody.customerList.get(i).cusCertNo);
			}

			customerLayout.addView(customerView);

		}
		int couponCount = 0;
		int giftCount = 0;
		// Each rpDetail entry with rType "0" becomes a coupon row priced with the suffix 间; any
		// other rType becomes a gift row priced with the suffix 张.
		for (int i = 0; i < detailBody.rpDetail.size(); i++) {
			if (detailBody.rpDetail.get(i).rType.equals("0")) {
				View couponView = LayoutInflater.from(this).inflate(R.layout.item_view_detail_coupon, null);
				couponNameView = (TextView) couponView.findViewById(R.id.tv_order_coupon_name);
				couponDayView = (TextView) couponView.findViewById(R.id.tv_order_coupon_day);
				couponPriceView = (TextView) couponView.findViewById(R.id.tv_order_coupon_price);
				couponRpView = (TextView) couponView.findViewById(R.id.tv_order_coupon_rpName);
				couponNameView.setText(detailBody.rpDetail.get(i).rName);
				couponDayView.setText(detailBody.rpDetail.get(i).useDay);
				couponPriceView.setText(detailBody.rpDetail.get(i).priceFraction + "间");
				couponRpView.setText(detailBody.rpDetail.get(i).rpName);
				couponItemsLayout.addView(couponView);
				couponCount++;
			} else {
				View couponView2 = LayoutInflater.from(this).inflate(R.layout.item_view_detail_coupon2, null);
				couponNameView2 = (TextView) couponView2.findViewById(R.id.tv_order_coupon_name2);
				couponDayView2 = (TextView) couponView2.findViewById(R.id.tv_order_coupon_day2);
				couponPriceView2 = (TextView) couponView2.findViewById(R.id.tv_order_coupon_price2);
				couponRpView2 = (TextView) couponView2.findViewById(R.id.tv_order_coupon_rpName2);

				couponNameView2.setText(detailBody.rpDetail.get(i).rName);
				couponDayView2.setText(detailBody.rpDetail.get(i).useDay);
				couponPriceView2.setText(detailBody.rpDetail.get(i).priceFraction + "张");
				couponRpView2.setText(detailBody.rpDetail.get(i).rpName);

				giftItemsLayout.addView(couponView2);

				giftCount++;

			}

		}
		// A section is hidden only when no entry of its kind was added, so an empty rpDetail hides
		// both sections.
		if (couponCount == 0) {
			couponItemsLayout.setVisibility(View.GONE);
			couponSection.setVisibility(View.GONE);
		}
		if (giftCount == 0) {
			giftItemsLayout.setVisibility(View.GONE);
			giftSection.setVisibility(View.GONE);
		}

	}

	final boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Returns true only when an active network exists and reports itself available; no active
		// network counts as false.
		if (info != null && info.isAvailable()) {
			return true;
		} else {
			return false;
		}
	}
}
