/*
 * Shows a payment panel on the right two thirds of the screen. onCreate sizes the window, binds
 * views and reads the payment bundle from the intent. It lists only the credit card and Alipay
 * entries as tappable rows. Request methods build a JSON body and send it with a callback object
 * constructed from this activity. The display methods fill the panel from the response bodies:
 * showOrderDetail, showOrderStateTrack, and requestOrderStateTrack, which chains from an order
 * detail response. paymentBundle, lineId, lonLatList and detailView are shared between these
 * steps, and detailView must be set before initDetailView runs.
 */
package com.qualerel.pad.activity.travel;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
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

public class TravelChoosePaymentActivity extends BaseActivity {

	private Intent intent;
	/**
	 * Replaced by the intent extra in readIntentExtras, and becomes null if the extra is missing.
	 */
	XYKPayMentBundle paymentBundle = new XYKPayMentBundle();
	private String payType = "";
	private String lineId;
	private RelativeLayout headerLayout;
	private View loadingView;
	private LinearLayout payListContainer;
	private LinearLayout orderInfoLayout;
	private LinearLayout payClickLayout;
	private LinearLayout priceRow;
	private TextView nameText;
	private TextView dateText;
	private TextView totalPriceText;
	private ImageView backButton;
	private RelativeLayout payItemLayout;
	private ImageView payItemIcon;
	private TextView payItemName;
	private TextView payItemDesc;
	private TextView payItemTag;
	/**
	 * Pay type codes compared against each entry's payType; only entries with one of these two
	 * codes are shown.
	 */
	public static final String XYK_PAYMENT_CODE = "8";
	public static final String ZFB_PAYMENT_CODE = "16";
	public static final String xyk = "1";
	/**
	 * Initialised empty here; nothing in this class reads or fills it.
	 */
	ArrayList<CreditCardTypeListObject> creditCardList = new ArrayList<CreditCardTypeListObject>();
	private LinearLayout payMethodSection;
	LinearLayout trackContainer;
	RelativeLayout toggleRow;
	private LinearLayout detailInfoLayout;
	private LinearLayout detailPriceLayout;
	private LinearLayout customerLayout;
	private LinearLayout daySectionLayout;
	private LinearLayout dayProductLayout;
	private LinearLayout ticketSectionLayout;
	private LinearLayout ticketProductLayout;
	/**
	 * Initialised empty here; showOrderDetail works from the body passed to it, not from this
	 * field.
	 */
	GetSelfTripOrderDetailResBody orderDetail = new GetSelfTripOrderDetailResBody();
	private TextView orderStatusText;
	private TextView orderSerialText;
	private TextView createDateText;
	private TextView amountText;

	private TextView resourceDescText;
	private RelativeLayout orderDetailRow;
	private TextView startDateText;
	private TextView peopleCountText;
	private TextView fractionCountText;
	private TextView latestStateDesc;
	private TextView latestStateTime;
	private TextView emptyHint;
	/**
	 * When this list is null or empty, initDetailView requests the line's coordinates.
	 */
	ArrayList<ResLonLanObject> lonLatList = new ArrayList<ResLonLanObject>();
	private LinearLayout extraLayout;
	DropDownPopup loadingDialog;
	ImageView statusIcon;
	
	// Shows the activity as a panel covering the right two thirds of the screen
	private void configureWindow() {
		WindowManager.LayoutParams params;
		params = this.getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// Only the width is changed: a 1920 px wide screen gives a 1280 px panel. Right gravity
		// pins it to the right edge.
		params.width = width*2/3;
		params.gravity = Gravity.RIGHT;
		this.getWindow().setAttributes(params);
	}
	/**
	 * Must be assigned before initDetailView runs, since every detail view is looked up inside it.
	 */
	View detailView ;
	/**
	 * Takes the ids from an order detail response. If that body is null, the track request is sent
	 * with the ids unset.
	 */
	void requestOrderStateTrack(ResponseContent<GetSelfTripOrderDetailResBody> response) {
		GetSelfTripOrderStateTrackReqBody body = new GetSelfTripOrderStateTrackReqBody();
		if (response.getBody() != null) {
			body.orderId = response.getBody().orderId;
			body.orderSerialId = response.getBody().orderSerialId;
		}
		JsonRequestBuilder builder = new JsonRequestBuilder(
				TravelChoosePaymentActivity.this, new TravelService(
						TravelParam.GET_SELFTRIP_ORDER_STATE_TRACK), body);
		sendRequestWithDialog(builder, new LoadingOptionsBuilder() .setCancelable(true).build(),new ChoosePaymentOrderTrackCallback(this) );
		
	}

	/**
	 * Hides the header, loading and order info views, then fills name, date and price from the
	 * bundle. The price row is hidden when totalPrice is null or empty.
	 */
	private void showPayBundle(XYKPayMentBundle paymentBundle) {
		headerLayout.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		orderInfoLayout.setVisibility(View.GONE);
		if (paymentBundle.name != null) {
			nameText.setText(paymentBundle.name);
		}
		if (paymentBundle.date != null) {
			dateText.setText(paymentBundle.date);
		}
		if (!TextUtils.isEmpty(paymentBundle.totalPrice)) {
			totalPriceText.setText(paymentBundle.totalPrice);
		} else {
			priceRow.setVisibility(View.GONE);
		}
		payListContainer.setVisibility(View.VISIBLE);
		payClickLayout.setOnClickListener(new PopupOpenClickListener(this));
		// payList must be non-null. Each entry's isActivity and payType are compared by calling
		// equals on them, so they must be non-null too.
		int count = paymentBundle.payList.size();
		int flag = 0;
		for (int i = 0; i < count; i++) {
			LayoutInflater inflater = LayoutInflater.from(this);
			// A row is inflated and wired for every entry, but only added for the two supported
			// codes. The payItem fields are overwritten each pass and end up holding the last row.
			View view = inflater.inflate(R.layout.order_item_payway_view, null);
			payItemLayout = (RelativeLayout) view .findViewById(R.id.rl_pay);
			payItemIcon = (ImageView) view.findViewById(R.id.pay_image);
			payItemName = (TextView) view.findViewById(R.id.pay_name);
			payItemDesc = (TextView) view.findViewById(R.id.pay_text);
			payItemTag = (TextView) view.findViewById(R.id.txt_cu);
			payItemTag.setVisibility(View.GONE);
			payItemName.setText(paymentBundle.payList.get(i).payName);
			payItemDesc.setText(paymentBundle.payList.get(i).payTypeDesc);
			if (paymentBundle.payList.get(i).isActivity.equals("1")) {
				payItemTag.setVisibility(View.VISIBLE);
			} else {
				payItemTag.setVisibility(View.GONE);
			}
			if (paymentBundle.payList.get(i).payType.equals(XYK_PAYMENT_CODE)) {
				payItemIcon.setImageResource(R.drawable.order_item_xyk);
			} else if (paymentBundle.payList.get(i).payType.equals(ZFB_PAYMENT_CODE)) {
				payItemIcon.setImageResource(R.drawable.order_item_zfb);
			}

			final String tag = paymentBundle.payList.get(i).payType;
			payItemLayout.setOnClickListener(new PayTypeClickListener(this, tag));
			// only credit card and Alipay entries are listed
			if (paymentBundle.payList.get(i).payType .equals(XYK_PAYMENT_CODE) || paymentBundle.payList.get(i).payType .equals(ZFB_PAYMENT_CODE)) {
				flag++;
				payListContainer.addView(view);
			} 
		}
		// flag counts the rows actually added. For example, a list of a card entry and an
		// unsupported entry gives flag 1, and the section stays visible.
		if (flag == 0) {
			payMethodSection.setVisibility(View.GONE);
		} else {
			payMethodSection.setVisibility(View.VISIBLE);
		}

	}
	/**
	 * Fills the detail views bound by initDetailView. The customer and product rows are appended
	 * to whatever those layouts already hold, so a second call adds the rows again.
	 */
	void showOrderDetail(GetSelfTripOrderDetailResBody orderDetail) {
		orderStatusText.setText(orderDetail.orderFlagDesc);
		orderSerialText.setText(orderDetail.orderSerialId);
		createDateText.setText(orderDetail.createDate);
		amountText.setText("¥" + orderDetail.allAmount);
		resourceDescText.setText(orderDetail.resourceDetailDesc);
		startDateText.setText(orderDetail.startDate);

		// allChilds "0" and allAdults "2" gives "2成人". allAdults "0" and allChilds "1" gives
		// "1儿童人". When both are "0", the else branch gives "0儿童人". Both non-zero, such as 2 and 1,
		// gives "2成人+1儿童".
		if (orderDetail.allChilds.equals("0")
				|| orderDetail.allAdults.equals("0")) {
			if (orderDetail.allChilds.equals("0")
					&& !orderDetail.allAdults.equals("0")) {
				peopleCountText.setText(orderDetail.allAdults + "成人");
			} else {
				peopleCountText.setText(orderDetail.allChilds + "儿童人");
			}
		} else {
			peopleCountText.setText(orderDetail.allAdults + "成人" + "+"
					+ orderDetail.allChilds + "儿童");
		}
		fractionCountText.setText(orderDetail.priceFraction + "份");

		for (int i = 0; i < orderDetail.customerList.size(); i++) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.order_item_customer_info_view, null);
			LinearLayout certInfo = (LinearLayout) view .findViewById(R.id.certInfo);
			TextView customerNameText = (TextView) view .findViewById(R.id.text_name);
			TextView mobileText = (TextView) view .findViewById(R.id.text_mobile);
			TextView certNo = (TextView) view .findViewById(R.id.text_cert);
			customerNameText.setText(orderDetail.customerList.get(i).cusName);
			mobileText.setText(orderDetail.customerList.get(i).cusMobile);

			// The certificate line appears only when a certificate number is present.
			if (!TextUtils.isEmpty(orderDetail.customerList.get(i).cusCertNo)) {

				certInfo.setVisibility(View.VISIBLE);
				certNo.setText(orderDetail.customerList.get(i).cusCertNo);
			} else {
				certInfo.setVisibility(View.GONE);
			}

			customerLayout.addView(view);
		}

		int dayPerductCount = 0;
		int ticketProductCount = 0;
		// rType "0" makes a day product row whose count is suffixed "间". Any other rType makes a
		// ticket row suffixed "张".
		for (int i = 0; i < orderDetail.rpDetail.size(); i++) {
			if (orderDetail.rpDetail.get(i).rType.equals("0")) {
				LayoutInflater inflater = LayoutInflater.from(this);
				View view = inflater.inflate(R.layout.order_item_everyday_view, null);
				TextView everyDayName = (TextView) view .findViewById(R.id.text_pro_details);
				TextView travelTime = (TextView) view .findViewById(R.id.text_day_time);
				TextView fractionNmu = (TextView) view .findViewById(R.id.text_num);
				TextView memo = (TextView) view .findViewById(R.id.memo);
				everyDayName.setText(orderDetail.rpDetail.get(i).rName);
				travelTime.setText(orderDetail.rpDetail.get(i).useDay);
				fractionNmu.setText(orderDetail.rpDetail.get(i).priceFraction + "间");
				memo.setText(orderDetail.rpDetail.get(i).rpName);
				dayProductLayout.addView(view);
				++dayPerductCount;
			} else {
				LayoutInflater inflater = LayoutInflater.from(this);
				View view = inflater.inflate(R.layout.order_item_ticket_view, null);
				++ticketProductCount;
				TextView ticketName = (TextView) view .findViewById(R.id.pro_details);
				TextView travelTime = (TextView) view .findViewById(R.id.text_time);
				TextView ticketCement = (TextView) view .findViewById(R.id.ticket_count);
				TextView ticketNote = (TextView) view .findViewById(R.id.ticket_alert);
				ticketName.setText(orderDetail.rpDetail.get(i).rName);
				travelTime.setText(orderDetail.rpDetail.get(i).useDay);
				ticketCement.setText(orderDetail.rpDetail.get(i).priceFraction + "张");
				ticketNote.setText(orderDetail.rpDetail.get(i).rpName);
				ticketProductLayout.addView(view);

			}

		}
		// Each section is hidden with its layout when no row of its kind was added.
		if (dayPerductCount == 0) {
			dayProductLayout.setVisibility(View.GONE);
			daySectionLayout.setVisibility(View.GONE);
		} else {
			dayProductLayout.setVisibility(View.VISIBLE);
			daySectionLayout.setVisibility(View.VISIBLE);
		}
		if (ticketProductCount == 0) {
			ticketProductLayout.setVisibility(View.GONE);
			ticketSectionLayout.setVisibility(View.GONE);
		} else {
			ticketProductLayout.setVisibility(View.VISIBLE);
			ticketSectionLayout.setVisibility(View.VISIBLE);
		}
		detailInfoLayout.setVisibility(View.VISIBLE);
		detailPriceLayout.setVisibility(View.VISIBLE);
	}
	/**
	 * The bundle arrives under the key "TravelPaymentBundle". The pay list is built only when it
	 * is present, so the initViews bindings must already exist.
	 */
	private void readIntentExtras() {
		intent = getIntent();
		paymentBundle = (XYKPayMentBundle) intent .getSerializableExtra("TravelPaymentBundle");
		payType = intent.getStringExtra("payType");
		lineId = intent.getStringExtra("lineId");
		if (paymentBundle != null) {
			showPayBundle(paymentBundle);
		}
	}
	
	/**
	 * The first track entry is read unconditionally, so orderStateTrackList must hold at least one
	 * entry.
	 */
	final void showOrderStateTrack(ResponseContent<GetSelfTripOrderStateTrackResBody> response) {
		GetSelfTripOrderStateTrackResBody body = response.getBody();
		latestStateDesc.setText(body.orderStateTrackList.get(0).codeDesc);
		latestStateTime.setText(body.orderStateTrackList.get(0).createTime);
		ArrayList<OrderStateTrackObject> orderStateTrackList = body.orderStateTrackList;
		for (int i = 0; i < orderStateTrackList.size(); i++) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.order_item_detail_info_view, null);
			ImageView orderArrowTop = (ImageView) view.findViewById(R.id.order_arrow_top);
			ImageView orderArrowBottom = (ImageView) view .findViewById(R.id.order_arrow_bottom);
			ImageView oder_trackArrow = (ImageView) view .findViewById(R.id.oder_trackArrow);
			TextView orderCodeDesc = (TextView) view .findViewById(R.id.order_code_desc);
			TextView orderCreatTime = (TextView) view .findViewById(R.id.order_creat_time);
			ImageView time_centre = (ImageView) view .findViewById(R.id.time_centre);
			ImageView thr_icon = (ImageView) view .findViewById(R.id.th_icon);

			thr_icon.setVisibility(View.GONE);
			time_centre.setVisibility(View.GONE);
			// The first row is styled as the current state: icons shown and connecting arrows
			// hidden. Later rows get smaller text in other colours.
			if (i == 0) {
				orderCodeDesc .setText(body.orderStateTrackList.get(i).codeDesc);
				orderCreatTime .setText(body.orderStateTrackList.get(i).createTime);
				thr_icon.setVisibility(View.VISIBLE);
				time_centre.setVisibility(View.VISIBLE);
				orderArrowTop.setVisibility(View.GONE);
				orderArrowBottom.setVisibility(View.GONE);
				oder_trackArrow.setVisibility(View.GONE);

			} else {

				orderCodeDesc .setText(body.orderStateTrackList.get(i).codeDesc);
				orderCodeDesc.setTextColor(mContext.getResources().getColor(R.color.text_color_005));
				orderCodeDesc.setTextSize(14);
				orderCreatTime .setText(body.orderStateTrackList.get(i).createTime);
				orderCreatTime.setTextColor(mContext.getResources().getColor(R.color.text_color_002));
				orderCreatTime.setTextSize(12);
				orderArrowTop.setVisibility(View.VISIBLE);
				orderArrowBottom.setVisibility(View.VISIBLE);
				// With three entries, rows 1 and 2 show their top and bottom arrows, and only row
				// 2 drops the trailing track arrow. The size check is always true in this branch,
				// since i is at least 1.
				if (i == orderStateTrackList.size() - 1 && orderStateTrackList.size()>1) {
					oder_trackArrow.setVisibility(View.GONE);
				} else {
					oder_trackArrow.setVisibility(View.VISIBLE);
				}
			}
			trackContainer.addView(view);
		}
	}
	/**
	 * Binds the views of travel_choose_payment_view and must run before readIntentExtras. The
	 * order info block starts hidden.
	 */
	private void initViews() {
		payClickLayout = (LinearLayout) findViewById(R.id.haved_end);
		loadingView = findViewById(R.id.ll_loading);
		headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
		payListContainer = (LinearLayout) findViewById(R.id.list);
		payMethodSection = (LinearLayout) findViewById(R.id.ll_paytype);
		orderInfoLayout = (LinearLayout) findViewById(R.id.shop);
		orderInfoLayout.setVisibility(View.GONE);
		priceRow = (LinearLayout) findViewById(R.id.ll_price);
		nameText = (TextView) findViewById(R.id.name);
		dateText = (TextView) findViewById(R.id.date);
		totalPriceText = (TextView) findViewById(R.id.price);
		backButton = (ImageView) findViewById(R.id.btn_back);
		// The back button gets a CloseActivityListener built from this activity.
		backButton.setOnClickListener(new CloseActivityListener(this));
		
	}

	final void requestAliSecurePay() {
		SelfTripAliSecurePayReqBody alisecurepayReq = new SelfTripAliSecurePayReqBody();
		// The toast does not stop the request: with no bundle, the request is still sent with
		// these fields unset. goodsDesc and goodsName both take the bundle name.
		if (paymentBundle != null) {
			alisecurepayReq.orderId = paymentBundle.orderId;
			alisecurepayReq.orderSerialId = paymentBundle.orderSerialId;
			alisecurepayReq.totalAmount = paymentBundle.totalPrice;
			alisecurepayReq.goodsDesc = paymentBundle.name;
			alisecurepayReq.goodsName = paymentBundle.name;
		} else {
			Toast.makeText(TravelChoosePaymentActivity.this, "支付请求失败",
					Toast.LENGTH_SHORT).show();
		}
		CommonService SELFTRIP_ALISECURE_PAY = new CommonService(
				CommonParam.SELFTRIP_ALISECURE_PAY);
		sendRequestWithDialog(
				new JsonRequestBuilder(TravelChoosePaymentActivity.this,
						SELFTRIP_ALISECURE_PAY, alisecurepayReq),
				new LoadingOptionsBuilder().setCancelable(true).build(), new ChoosePaymentAliPayResponseCallback(this));
	}

	/**
	 * Wraps the value in escaped double quotes, giving sign_type="RSA".
	 */
	final String getSignType() {
		return "sign_type=" + "\"RSA\"";
	}

	/**
	 * A handler built from this activity through AliPayResultHandler.
	 */
	Handler myHander = new AliPayResultHandler(this);

	final boolean isNetworkAvailable() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when there is no active network, as well as when the active one is not
		// available.
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null && info.isAvailable();
	}
	final void requestCreditCardList() {
		GetCommonCreditCardListReqBody getCreditCardListReq = new GetCommonCreditCardListReqBody();
		getCreditCardListReq.productId = "4";
		// memberId is the app-wide user token from AppConfig.
		getCreditCardListReq.memberId = AppConfig.userToken;
		CommonService GET_COMMON_CREDITCARD_LIST = new CommonService(CommonParam.GET_COMMON_CREDITCARD_LIST);
		JsonRequestBuilder request = new JsonRequestBuilder(this, GET_COMMON_CREDITCARD_LIST, getCreditCardListReq);
		sendRequestWithDialog(request, new LoadingOptionsBuilder().build(),	new ChoosePaymentCreditCardListCallback(this));
	}

	final void initDetailView() {
		// Coordinates are requested before the views are bound, without a dialog, and only when
		// none are held yet.
		if (lonLatList == null || lonLatList.size() <= 0) {
			requestLonLatByLineId();
		}
		trackContainer = (LinearLayout) detailView.findViewById(R.id.trackContainer);
		detailInfoLayout = (LinearLayout) detailView.findViewById(R.id.detailInfo);
		detailPriceLayout = (LinearLayout) detailView.findViewById(R.id.price_info);
		latestStateDesc = (TextView) detailView.findViewById(R.id.orderStateDesc);
		latestStateTime = (TextView) detailView.findViewById(R.id.orderStateTime);
		statusIcon = (ImageView) detailView.findViewById(R.id.order_status_icon);
		statusIcon.setBackgroundResource(R.drawable.title_xljl_icon);
		orderStatusText = (TextView) detailView.findViewById(R.id.orderStatusText);
		orderSerialText = (TextView) detailView.findViewById(R.id.orderSerialText);
		createDateText = (TextView) detailView.findViewById(R.id.createDateText);
		amountText = (TextView) detailView.findViewById(R.id.amountText);
		dayProductLayout = (LinearLayout) detailView.findViewById(R.id.day_tourProductLayout);
		ticketProductLayout = (LinearLayout) detailView .findViewById(R.id.id_ticketProductLayout);
		ticketSectionLayout = (LinearLayout) detailView .findViewById(R.id.ticketSection);
		daySectionLayout = (LinearLayout) detailView.findViewById(R.id.daySection);
		customerLayout = (LinearLayout) detailView.findViewById(R.id.customerLayout);
		toggleRow = (RelativeLayout) detailView.findViewById(R.id.togglerow);
		// The toggle row and track list start hidden, and the toggle row gets a
		// ToggleVisibilityClickListener.
		toggleRow.setVisibility(View.GONE);
		trackContainer = (LinearLayout) detailView.findViewById(R.id.trackContainer);

		resourceDescText = (TextView) detailView .findViewById(R.id.resourceDescText);
		startDateText = (TextView) detailView.findViewById(R.id.startDateText);
		peopleCountText = (TextView) detailView .findViewById(R.id.peopleCountText);
		fractionCountText = (TextView) detailView .findViewById(R.id.fractionCountText);
		orderDetailRow = (RelativeLayout) detailView.findViewById(R.id.orderdetailrow);
		// The order detail row gets a ShowMapClickListener built from this activity.
		orderDetailRow.setOnClickListener(new ShowMapClickListener(this));
		trackContainer.setVisibility(View.GONE);
		toggleRow.setOnClickListener(new ToggleVisibilityClickListener(this));
		emptyHint = (TextView) detailView.findViewById(R.id.emptyHint);
		emptyHint.setVisibility(View.GONE);

		extraLayout = (LinearLayout) detailView.findViewById(R.id.extralayout);
		extraLayout.setVisibility(View.GONE);
	}
	final void requestOrderDetail() {
		GetSelfTripOrderDetailReqBody orderDetailreq = new GetSelfTripOrderDetailReqBody();
		// paymentBundle is dereferenced directly, so it must be non-null when this runs.
		orderDetailreq.orderId = paymentBundle.orderId;
		orderDetailreq.memberId = AppConfig.userToken;
		TravelService GET_SELF_TRIP_ORDER_DETAIL = new TravelService(
				TravelParam.GET_SELF_TRIP_ORDER_DETAIL);
		sendRequestWithDialog(new JsonRequestBuilder(this,GET_SELF_TRIP_ORDER_DETAIL, orderDetailreq),
				new LoadingOptionsBuilder().setCancelable(true).build(), detailCallback);
	}
	/**
	 * Created when the activity instance is constructed and reused for every order detail request.
	 */
	WebServiceCallbackAdapter  detailCallback =new ChoosePaymentOrderDetailCallback(this);
	
	private void requestLonLatByLineId() {
		GetLonLatByLineIdReqBody getlonLatReq = new GetLonLatByLineIdReqBody();
		getlonLatReq.lineId = lineId;
		TravelService GET_LONLAT_BY_LINEID = new TravelService(
				TravelParam.GET_LONLAT_BY_LINEID);
		// Sent without a loading dialog. lineId comes from the intent and may be null if that
		// extra was missing.
		sendRequestWithNoDialog(
				new JsonRequestBuilder(this,
						GET_LONLAT_BY_LINEID, getlonLatReq),
				new LineLonLatCallback(this));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before configureWindow and initViews. readIntentExtras
		// comes last because it uses the bound views.
		setContentView(R.layout.travel_choose_payment_view);
		configureWindow();
		initViews();
		readIntentExtras();
	}
}
