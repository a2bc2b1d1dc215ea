/*
 * Order detail screen for one travel order, placed in R.id.ll_add. onCreateView binds the views,
 * shows a loading state and calls requestOrderDetail; OrderDetailResponseHandler fills the screen
 * and calls requestStateTrack, whose handler calls showOrderStateTrack and reveals the content.
 * The handler and listener classes in this package read and write the package-private fields here,
 * so those fields are the shared state for the whole flow. The pay, cancel and route buttons lead
 * to PaymentFragment, a confirm dialog that can call cancelOrder, and a map request. The order id
 * arrives through setArguments under "orderId".
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.bundle.XYKPayMentBundle;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.entity.json.travel.obj.OrderStateTrackObject;
import com.qualerel.pad.entity.json.travel.obj.ResLonLanObject;
import com.qualerel.pad.entity.json.travel.reqbody.CancelTravelOrderReqBody;
import com.qualerel.pad.entity.json.travel.reqbody.GetLonLatByLineIdReqBody;
import com.qualerel.pad.entity.json.travel.reqbody.GetSelfTripOrderDetailReqBody;
import com.qualerel.pad.entity.json.travel.reqbody.GetSelfTripOrderStateTrackReqBody;
import com.qualerel.pad.entity.json.travel.resbody.GetSelfTripOrderDetailResBody;
import com.qualerel.pad.entity.json.travel.resbody.GetSelfTripOrderStateTrackResBody;
import com.qualerel.pad.entity.json.travel.webservice.TravelParam;
import com.qualerel.pad.entity.json.travel.webservice.TravelService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.ConfirmDialog;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.download.TitleBarView;

import java.util.ArrayList;

public class OrderTravelDetailFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Cached in onCreateView; the helper classes use it for toasts, inflating layouts, resources
	 * and the fragment manager.
	 */
	BaseActivity activity;
	View rootView;
	LinearLayout loadingContainer;
	LinearLayout loadingLayout;
	ImageView expandToggleIcon;
	ImageView expandIcon;
	LinearLayout stateTrackContainer;

	LoadErrLayout loadErrLayout;
	LinearLayout detailContainer;
	LinearLayout paymentInfoContainer;
	RelativeLayout expandToggleLayout;
	ScrollView contentScroll;
	private RelativeLayout routeButtonLayout;

	private String orderId;
	
	private LinearLayout titleBarContainer;
	private TitleBarView titleBar;
	
	private ImageView topLine, bottomLine, connectorLine, firstDot, firstIcon;
	private TextView stateTitleText, stateTimeText, itemStateText, itemTimeText;

	
	/**
	 * Package-private so OrderDetailResponseHandler can fill them directly.
	 */
	TextView orderStatusText, orderIdText, createDateText, amountText,
			productNameText, startDateText, peopleCountText, priceCountText;

	private LinearLayout travelerContainerOne, travelerContainerTwo,
			travelerContainerThree;
	LinearLayout feeContainerZero, feeContainerOne, customerListContainer;
	
	TextView payButton, cancelButton;
	
	/**
	 * Null until the detail reply arrives; goToPayment and cancelOrder both read it.
	 */
	GetSelfTripOrderDetailResBody orderDetail;
	/**
	 * Starts as an empty body and is replaced by OrderStateTrackResponseHandler.
	 */
	GetSelfTripOrderStateTrackResBody orderStateTrack = new GetSelfTripOrderStateTrackResBody();
	/**
	 * Starts empty; LonLatResponseHandler overwrites it with the server's list before opening the
	 * map.
	 */
	ArrayList<ResLonLanObject> lonLatList = new ArrayList<ResLonLanObject>();
	String lineId;
	/**
	 * Set to 1 by OrderDetailResponseHandler when the status text is one awaiting payment,
	 * otherwise 0. OrderStateTrackResponseHandler reads it to show or hide the payment section.
	 */
	int payStatus = 0;

	/**
	 * Copies the detail reply's amount, order ids, product, date, traveller counts, pay list,
	 * contact and time fields into a bundle for PaymentFragment. fromActivity is fixed to
	 * "OrderTravelDetailActivity".
	 */
	public static XYKPayMentBundle createPaymentBundle(BaseActivity activity,
			GetSelfTripOrderDetailResBody responseBody, String extra) {
		XYKPayMentBundle PaymentBundle = new XYKPayMentBundle();
		PaymentBundle.totalPrice = responseBody.payAmount;
		PaymentBundle.orderId = responseBody.orderId;
		PaymentBundle.orderSerialId = responseBody.orderSerialId;
		PaymentBundle.fromActivity = "OrderTravelDetailActivity";
		PaymentBundle.name = responseBody.resourceDetailDesc;
		PaymentBundle.date = responseBody.startDate;
		PaymentBundle.man = responseBody.allAdults;
		PaymentBundle.child = responseBody.allChilds;
		PaymentBundle.num = responseBody.priceFraction;
		PaymentBundle.payList = responseBody.payList;
		PaymentBundle.linkName = responseBody.contractPerson;
		PaymentBundle.systemTime = responseBody.systemTime;
		PaymentBundle.overDateTime = responseBody.overDateTime;
		PaymentBundle.lineId = responseBody.lineId;
		return PaymentBundle;
	}
	
	/**
	 * Called by OrderDetailResponseHandler after the detail fields are shown; a null body sends no
	 * request.
	 */
	void requestStateTrack(ResponseContent<GetSelfTripOrderDetailResBody> response) {
		GetSelfTripOrderStateTrackReqBody reqBody = new GetSelfTripOrderStateTrackReqBody();

		if(response.getBody() != null) {
			reqBody.orderId = response.getBody().orderId;
			reqBody.orderSerialId = response.getBody().orderSerialId;
			sendRequest(new JsonRequestBuilder(activity, new TravelService(
					TravelParam.GET_SELFTRIP_ORDER_STATE_TRACK), reqBody),
					new OrderStateTrackResponseHandler(this));
		}
	}

	/**
	 * 首条状态显示在顶部，其余状态逐条加入可展开的列表
	 */
	void showOrderStateTrack(ResponseContent<GetSelfTripOrderStateTrackResBody> response) {
		GetSelfTripOrderStateTrackResBody resBody = response.getBody();
		// Index 0 is read unconditionally, so the reply must hold at least one entry.
		stateTitleText.setText(resBody.orderStateTrackList.get(0).codeDesc);
		stateTimeText.setText(resBody.orderStateTrackList.get(0).createTime);
		ArrayList<OrderStateTrackObject> trackList = resBody.orderStateTrackList;
		// Cleared first so a repeated call does not append the entries twice.
		stateTrackContainer.removeAllViews();
		// Starts at 1 because entry 0 is already shown in the header row above the list.
		for (int i = 1; i < trackList.size(); i++) {
			View itemView = LayoutInflater.from(activity).inflate(R.layout.travel_detail_order_progress, null);
			// These views are stored in fields and overwritten on each pass, so after the loop
			// they refer to the last row.
			topLine = (ImageView) itemView.findViewById(R.id.img_line_top);
			bottomLine = (ImageView) itemView.findViewById(R.id.scenery_order_track_item_icon_point);
			connectorLine = (ImageView) itemView.findViewById(R.id.scenery_order_track_item_line);
			firstDot = (ImageView) itemView.findViewById(R.id.scenery_order_track_item_icon_point2);
			firstIcon = (ImageView) itemView.findViewById(R.id.scenery_order_track_item_line2);
			itemStateText = (TextView) itemView.findViewById(R.id.scenery_order_track_item_state);
			itemTimeText = (TextView) itemView.findViewById(R.id.scenery_order_track_item_time);
			if (i == 0) {
				itemStateText.setText(resBody.orderStateTrackList.get(i).codeDesc);
				itemTimeText.setText(resBody.orderStateTrackList.get(i).createTime);
				firstDot.setVisibility(View.VISIBLE);
				firstIcon.setVisibility(View.VISIBLE);
				topLine.setVisibility(View.GONE);
				bottomLine.setVisibility(View.GONE);
				connectorLine.setVisibility(View.GONE);
			} else {
				itemStateText.setText(resBody.orderStateTrackList.get(i).codeDesc);
				itemStateText.setTextColor(activity.getResources().getColor(R.color.main_primary));
				itemStateText.setTextSize(16.0F);
				itemTimeText.setText(resBody.orderStateTrackList.get(i).createTime);
				itemTimeText.setTextColor(activity.getResources().getColor(R.color.main_hint));
				itemTimeText.setTextSize(14.0F);
				topLine.setVisibility(View.VISIBLE);
				bottomLine.setVisibility(View.VISIBLE);
				// Only the last row hides its connector line, so the timeline ends at its dot. For
				// example, with 3 entries, rows 1 and 2 are built and only row 2 hides it.
				if (i == trackList.size() - 1 && trackList.size() > 1) {
					connectorLine.setVisibility(View.GONE);
				} else {
					connectorLine.setVisibility(View.VISIBLE);
				}
			}
			stateTrackContainer.addView(itemView);
		}
		int trackCount = trackList.size();
		// With a single entry nothing sits below the header row, so the expand icon is hidden. The
		// listener still receives the count and keeps the icon hidden on click.
		if (trackCount <= 1) {
			expandToggleIcon.setVisibility(View.GONE);
		}
		// ExpandToggleListener flips stateTrackContainer, which initViews starts hidden.
		expandToggleLayout.setOnClickListener(new ExpandToggleListener(this, trackCount));
	}

	private void initTitleBar() {
		titleBarContainer = (LinearLayout) rootView.findViewById(R.id.title_bar_container);
		titleBar = new TitleBarView(activity);
		titleBar.showBackAndTitle("订单详情");
		titleBarContainer.addView(titleBar);
	}
	
	/**
	 * Binds the views from rootView and puts the screen into its loading state. It must run before
	 * any request, since every handler writes to these fields.
	 */
	private void initViews() {
		initTitleBar();
		
		expandIcon = (ImageView) rootView.findViewById(R.id.detail_expand_icon);
		stateTitleText = (TextView) rootView.findViewById(R.id.state_title_text);
		stateTimeText = (TextView) rootView.findViewById(R.id.state_time_text);
		
		expandToggleIcon = (ImageView) rootView.findViewById(R.id.expand_toggle_icon);
		// Starts with the collapsed arrow, matching stateTrackContainer being hidden at the end of
		// this method.
		expandToggleIcon.setBackgroundDrawable((activity.getResources().getDrawable(R.drawable.hotel_order_up_arrow_bg)));
		expandToggleLayout = (RelativeLayout) rootView.findViewById(R.id.expand_toggle_layout);
		contentScroll = (ScrollView) rootView.findViewById(R.id.content_scroll);
		detailContainer = (LinearLayout) rootView.findViewById(R.id.detail_container);
		paymentInfoContainer = (LinearLayout) rootView.findViewById(R.id.travel_payment_info_continer);
		loadingContainer = (LinearLayout) rootView.findViewById(R.id.loading_container_layout);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
		// Looked up inside loadingLayout, so showing the error also needs loadingLayout visible.
		loadErrLayout = (LoadErrLayout) loadingLayout.findViewById(R.id.loaderror_layout);
		routeButtonLayout = (RelativeLayout) rootView.findViewById(R.id.route_button_layout);
		stateTrackContainer = (LinearLayout) rootView.findViewById(R.id.state_track_container);
		loadErrLayout.setErrorClickListener(new OrderDetailErrorRetryListener(this));
		travelerContainerOne = (LinearLayout) rootView.findViewById(R.id.travel_traveler_linearlayout1);
		travelerContainerTwo = (LinearLayout) rootView.findViewById(R.id.travel_traveler_linearlayout2);
		travelerContainerThree = (LinearLayout) rootView.findViewById(R.id.travel_traveler_linearlayout3);
		feeContainerZero = (LinearLayout) rootView.findViewById(R.id.travel_fee_linearlayout3);
		feeContainerOne = (LinearLayout) rootView.findViewById(R.id.travel_fee_linearlayout4);
		customerListContainer = (LinearLayout) rootView.findViewById(R.id.customerlist_litearlayout);
		travelerContainerThree = (LinearLayout) rootView.findViewById(R.id.travel_traveler_linearlayout3);
		
		orderStatusText = (TextView) rootView.findViewById(R.id.travel_order_state_txt);
		orderIdText = (TextView) rootView.findViewById(R.id.travel_order_no_txt);
		createDateText = (TextView) rootView.findViewById(R.id.travel_order_create_date_txt);
		amountText = (TextView) rootView.findViewById(R.id.travel_order_payprice_txt);
		productNameText = (TextView) rootView.findViewById(R.id.travel_product_name_txt);
		startDateText = (TextView) rootView.findViewById(R.id.travel_start_date_txt);
		peopleCountText = (TextView) rootView.findViewById(R.id.travel_people_count_txt);
		priceCountText = (TextView) rootView.findViewById(R.id.travel_price_count_txt);
		payButton = (TextView) rootView.findViewById(R.id.online_pay_btn);
		cancelButton = (TextView) rootView.findViewById(R.id.order_cancel_btn);
		
		// Content stays hidden and the spinner visible until the state-track reply arrives.
		detailContainer.setVisibility(View.GONE);
		contentScroll.setVisibility(View.GONE);
		paymentInfoContainer.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.VISIBLE);
		loadErrLayout.setVisibility(View.GONE);
		
		payButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// Stays hidden until the detail reply reports ifCanCancel as "1".
		cancelButton.setVisibility(View.GONE);
		routeButtonLayout.setOnClickListener(this);
		travelerContainerOne.setVisibility(View.GONE);
		travelerContainerTwo.setVisibility(View.GONE);
		travelerContainerThree.setVisibility(View.GONE);
		stateTrackContainer.setVisibility(View.GONE);
	}

	/**
	 * Adds PaymentFragment and hides this one instead of replacing it, so this fragment keeps its
	 * loaded views.
	 */
	private void goToPayment() {
		// Disabled so repeated taps cannot add several payment fragments; onHiddenChanged turns it
		// back on when this fragment is shown again.
		payButton.setClickable(false);
		FragmentManager fragManager = activity.getFragmentManager();
		FragmentTransaction fragTransaction = fragManager
				.beginTransaction();
		XYKPayMentBundle PaymentBundle = createPaymentBundle(activity,
				orderDetail, null);
		PaymentFragment travelChoosePayFragment = new PaymentFragment();

		Bundle bundle = new Bundle();
		bundle.putSerializable("travelPaymentBundle", PaymentBundle);
		travelChoosePayFragment.setArguments(bundle);

		// Added under the tag "TravelChoosePayFragment" without a back stack entry.
		fragTransaction.hide(this)
				.add(R.id.ll_add, travelChoosePayFragment,
						"TravelChoosePayFragment").commit();
	}

	/**
	 * TravelCancelConfirmListener sends the cancel request only for the BTN_RIGHT tag.
	 */
	private void showCancelDialog() {
		ConfirmDialog cancelDialog = new ConfirmDialog(activity,
				new TravelCancelConfirmListener(this),
				0, "是否取消订单", "取消", "确定");

		// The close button is hidden after showing, so the dialog offers only its two labelled
		// buttons.
		cancelDialog.showWithGravity(Gravity.CENTER);
		cancelDialog.hideCloseButton();
	}

	/**
	 * 按线路编号获取经纬度，用于地图展示
	 */
	private void requestRouteMap() {
		GetLonLatByLineIdReqBody reqBody = new GetLonLatByLineIdReqBody();
		// Uses the lineId stored by OrderDetailResponseHandler; it is null until the detail reply
		// arrives.
		reqBody.lineId = lineId;
		TravelService travelService = new TravelService(
				TravelParam.GET_LONLAT_BY_LINEID);
		// Unlike the other requests, this one shows a cancelable loading dialog while it runs.
		sendRequestWithDialog(new JsonRequestBuilder(getActivity(),
				travelService, reqBody), new LoadingOptionsBuilder()
				.setCancelable(true).build(), new LonLatResponseHandler(this));
	}
	
	/**
	 * Public so OrderDetailErrorRetryListener can send it again on retry; the member id is taken
	 * from AppConfig.userToken.
	 */
	public void requestOrderDetail() {
		GetSelfTripOrderDetailReqBody orderDetailReq = new GetSelfTripOrderDetailReqBody();
		orderDetailReq.orderId = orderId;
		orderDetailReq.memberId = AppConfig.userToken;

		CommonService service = new CommonService(
				CommonParam.GET_SELF_TRIP_ORDER_DETAIL);

		sendRequest(new JsonRequestBuilder(activity, service, orderDetailReq),
				new OrderDetailResponseHandler(this));
	}

	/**
	 * Reached through the confirm dialog's listener. It reads orderDetail, which is set before the
	 * cancel button can appear.
	 */
	public void cancelOrder() {
		CancelTravelOrderReqBody reqBody = new CancelTravelOrderReqBody();
		reqBody.orderSerialId = orderDetail.orderSerialId;
		reqBody.linkName = orderDetail.contractPerson;

		TravelService service = new TravelService(TravelParam.CANCEL_ORDER);
		sendRequest(new JsonRequestBuilder(activity, service, reqBody),
				new CancelOrderResponseHandler(this));
	}

	/**
	 * Sets the same hidden and visible views as the end of initViews.
	 */
	public void showLoadingState() {
		detailContainer.setVisibility(View.GONE);
		paymentInfoContainer.setVisibility(View.GONE);
		contentScroll.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.VISIBLE);
		loadErrLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.online_pay_btn:
			// Payment opens only when the label reads "立即支付", which OrderDetailResponseHandler
			// sets just for statuses awaiting payment.
			if ("立即支付".equals(payButton.getText())) {
				goToPayment();
			}
			break;
		case R.id.order_cancel_btn:
			showCancelDialog();
			break;
		case R.id.route_button_layout:
			requestRouteMap();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The host must be a BaseActivity, or this cast throws ClassCastException.
		activity = (BaseActivity) getActivity();
		rootView = inflater.inflate(R.layout.order_traveldetail_fragment, container, false);
		initViews();
		// The request starts only after initViews, so every handler finds its fields bound.
		requestOrderDetail();
		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Re-enables the pay button once this fragment is shown again after goToPayment hid it.
		if (!hidden)
			payButton.setClickable(true);
		super.onHiddenChanged(hidden);
	}

	@Override
	public void setArguments(Bundle args) {
		// Reads the order id as soon as arguments are set, which must happen before onCreateView
		// sends it. Null arguments leave orderId null.
		super.setArguments(args);
		Bundle bundle = args;
		if (bundle != null) {
			orderId = bundle.getString("orderId");
		}
	}
}
