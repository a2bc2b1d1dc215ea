/*
 * Shows one scenery ticket order and lets the user pay for, review or cancel it. onCreateView
 * inflates the layout, initViews puts it in the loading state, and requestOrderDetail asks the
 * server for the order named by the arguments; SceneryOrderDetailCallback then leads to
 * showOrderDetail, which fills the views from detailData and decides which action buttons appear.
 * onClick dispatches the handle button by the text it was given. Cancelling goes through a confirm
 * dialog and CancelConfirmListener back to cancelOrder, while cancelOrder and the pay and comment
 * screens read orderDetail, so that field must hold the loaded order before those buttons are
 * used.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.activity.scenery.SceneryOrderActivity;
import com.qualerel.pad.activity.travel.MyScrollView;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.bundle.SceneryOrderSuccessBundle;
import com.qualerel.pad.entity.json.common.obj.ScenerySuccessTicketObject;
import com.qualerel.pad.entity.json.common.reqbody.CancelOrderReqBody;
import com.qualerel.pad.entity.json.common.reqbody.GetOrderDetailReqBody;
import com.qualerel.pad.entity.json.common.resbody.GetNewSceneryOrderDetailResBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.entity.json.scenery.scenery.OrderSuccessListObject;
import com.qualerel.pad.entity.json.scenery.scenery.Scenery;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.ConfirmDialog;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.download.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

public class SceneryOrderDetailFragment extends BaseFragment implements View.OnClickListener{
	private View contentView;
	
	private TitleBarView titleBarView;
	private LinearLayout titleLayout;
	MyScrollView scrollView;
	LinearLayout loadingLayout;
	private RelativeLayout returnMoneyLayout;
	LinearLayout errorContainer;
	LoadErrLayout loadErrLayout;
	private LinearLayout llAddPerson;
	private LinearLayout orderLayout;
	
	private TextView orderStatusText, orderSerialText, orderTimeText, amountText, returnMoneyText,
		  travelCodeText, sceneryNameText, tickNameText, startTimeText, tickStyleText,
		  sceneryAddressText, totalTicketsText, paymentTypeText;
	private TextView tvUserName, tvUserPhoneNum;
	private TextView cancelBtn, handleBtn;

	/**
	 * Starts as an empty body so fields read before the first response are not null.
	 * SceneryOrderDetailCallback replaces it on success.
	 */
	GetNewSceneryOrderDetailResBody detailData;
	
	/**
	 * Read from the "orderSerialId" argument and sent as the serial id in requestOrderDetail; it
	 * stays null if the arguments lack that key.
	 */
	private String sceneryOrderId;
	private String orderFromType;

	/**
	 * Assigned in onCreateView before initViews runs, because initTitleBar and every request
	 * builder use it as their context.
	 */
	BaseActivity activity;
	/**
	 * Kept apart from detailData: showOrderDetail renders detailData, but cancelOrder,
	 * showChoosePayFragment and showCommentFragment dereference this field, which starts null.
	 */
	GetNewSceneryOrderDetailResBody orderDetail;
	
	public SceneryOrderDetailFragment() {
		detailData = new GetNewSceneryOrderDetailResBody();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (BaseActivity) getActivity();
		contentView = inflater.inflate(R.layout.ticket_scenery_order_detail_view_2, container, false);
		initViews();
		
		requestOrderDetail();
		return contentView;
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		// Arguments must be set before onCreateView, since requestOrderDetail reads sceneryOrderId
		// and orderFromType; with null args all three fields keep their defaults.
		if (args != null) {
			sceneryOrderId = args.getString("orderSerialId");
			orderFromType = args.getString("orderFrom");
			// The false initializer of isFromScenery runs at construction, before this method can
			// be called, so it never overwrites the value read here; a missing key also gives
			// false.
			isFromScenery = args.getBoolean("isScenery");
		}
	}

	//景区页标示
	private boolean isFromScenery = false;

	private void initViews() {
		initTitleBar();
		scrollView = (MyScrollView) contentView.findViewById(R.id.scenery_orderDetail_fragment);
		loadingLayout = (LinearLayout) contentView.findViewById(R.id.loading_layout);
		errorContainer = (LinearLayout) contentView.findViewById(R.id.error_container_layout);
		loadErrLayout = (LoadErrLayout) errorContainer.findViewById(R.id.layout_loaderror);
		llAddPerson = (LinearLayout) contentView.findViewById(R.id.ll_add_person);
		orderLayout=(LinearLayout) contentView.findViewById(R.id.layout_order);
		loadErrLayout.setErrorClickListener(new SceneryOrderDetailRetryListener(this));
		orderStatusText = (TextView) contentView.findViewById(R.id.orderStatus);
		orderSerialText = (TextView) contentView.findViewById(R.id.orderSerialText);
		orderTimeText = (TextView) contentView.findViewById(R.id.orderTime);
		amountText = (TextView) contentView.findViewById(R.id.amountText);
		returnMoneyLayout = (RelativeLayout) contentView.findViewById(R.id.returnLayout);
		returnMoneyText = (TextView) contentView.findViewById(R.id.returnText);
		travelCodeText = (TextView) contentView.findViewById(R.id.travelCodeText);
		sceneryNameText = (TextView) contentView.findViewById(R.id.sceneryText);
		tickNameText = (TextView) contentView.findViewById(R.id.tickText);
		startTimeText = (TextView) contentView.findViewById(R.id.startTimeText);
		tickStyleText = (TextView) contentView.findViewById(R.id.tickStyleText);
		sceneryAddressText = (TextView) contentView.findViewById(R.id.sceneryAddText);
		totalTicketsText = (TextView) contentView.findViewById(R.id.totalTicketsText);
		paymentTypeText = (TextView) contentView.findViewById(R.id.paymentTypeText);
		tvUserName = (TextView) contentView.findViewById(R.id.orderPersonText);
		tvUserPhoneNum = (TextView) contentView.findViewById(R.id.orderPhoneText);
		handleBtn = (TextView) contentView.findViewById(R.id.handleBtn);
		cancelBtn = (TextView) contentView.findViewById(R.id.cancelBtn);

		handleBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		
		// Starts in the loading state, the same three visibilities that showLoading sets.
		scrollView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		loadErrLayout.setVisibility(View.GONE);
	}

	private void initTitleBar() {
		titleLayout = (LinearLayout) contentView.findViewById(R.id.title_layout);
		titleBarView = new TitleBarView(activity);
		titleBarView.showBackAndTitle("订单详情");
		titleLayout.addView(titleBarView);
	}

	private void showChoosePayFragment() {
		FragmentManager fm = activity.getFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		SceneryOrderSuccessBundle successBundle = toSuccessBundle(orderDetail);
		SceneryPayFragment fragment = new SceneryPayFragment();
		Bundle fragArgs = new Bundle();
		fragArgs.putSerializable("successBundle", successBundle);
		fragArgs.putBoolean("isScenery", false);
		fragment.setArguments(fragArgs);
		// The pay screen is added into ll_add while this fragment is only hidden, and with no
		// addToBackStack the change is not recorded for back navigation. isScenery is passed as
		// false whatever this fragment received.
		transaction.hide(this).add(R.id.ll_add, fragment, "SceneryChoosePayFragment").commit();
	}

	final void cancelOrder() {
		CancelOrderReqBody reqBody = new CancelOrderReqBody();
		reqBody.cancelType = "4";
		reqBody.refId = AppConfig.getAppKey();
		reqBody.orderId = orderDetail.orderId;
		// Members are identified by their token and use CANCEL_ORDER; guests are identified by the
		// booking mobile and use NOMEMBER_CANCEL_ORDER. Both branches test the same flag, so the
		// identity and the endpoint always match.
		if (AppConfig.hasUserToken) {
			reqBody.memberId = AppConfig.userToken;
		} else {
			reqBody.bookMobile = orderDetail.bookMobile;
		}
		reqBody.orderFrom = orderDetail.orderFrom;
		reqBody.serialId = orderDetail.orderSerialId;
		CommonService service;
		if (AppConfig.hasUserToken) {
			service = new CommonService(CommonParam.CANCEL_ORDER);
		} else {
			service = new CommonService(CommonParam.NOMEMBER_CANCEL_ORDER);
		}
		JsonRequestBuilder builder = new JsonRequestBuilder(activity, service, reqBody);
		// Shows a cancelable loading dialog; SceneryCancelOrderCallback handles the result.
		sendRequestWithDialog(builder, new LoadingOptionsBuilder().setCancelable(true).build(), new SceneryCancelOrderCallback(this));
	}

	final void navigateBackAfterCancel() {//根据标识判断 取消订单后退回前一个
		if(isFromScenery){
			// With CLEAR_TOP and SINGLE_TOP, an existing SceneryOrderActivity in the task comes
			// forward, activities above it are finished, and it receives the intent through
			// onNewIntent instead of being recreated.
			Intent intent = new Intent(getActivity(), SceneryOrderActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);	
		}else{
			FragmentManager fragmentManager = activity.getFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			SceneryOrderListFragment fragment = new SceneryOrderListFragment();
			// Pops every back-stack entry, the comment screen's included, so back cannot return to
			// this detail screen; the pop and the replace are both queued and run in the order
			// they were issued.
			fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			transaction.replace(R.id.ll_add, fragment);
			transaction.commit();
		}
	}
	
	private void showCancelDialog() {
		// CancelConfirmListener turns only a BTN_RIGHT click into cancelOrder; it ignores every
		// other button id.
		ConfirmDialog confirmDialog = new ConfirmDialog(activity,
				new CancelConfirmListener(this), 0, "是否取消订单", "取消", "确定");
		confirmDialog.showWithGravity(Gravity.CENTER);
		confirmDialog.hideCloseButton();
	}
	
	private String sceneryName;

	private void showCommentFragment() {
		FragmentManager fm = activity.getFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		SceneryCommentFragment fragment = new SceneryCommentFragment();
		Bundle fragArgs = new Bundle();
		sceneryName = orderDetail.sceneryName;
		fragArgs.putString("sceneryName", sceneryName);
		fragArgs.putString("orderId", orderDetail.orderId);
		fragment.setArguments(fragArgs);
		// Recorded on the back stack, so pressing back reverses this transaction: the comment
		// screen is removed and this detail screen is shown again.
		transaction.addToBackStack(null);
		if (!fragment.isAdded()) {
			transaction.hide(this).add(R.id.ll_add, fragment).commit();
		} else {
			transaction.hide(this).show(fragment).commit();
		}
	}

	/**
	 * Unlike showOrderDetail, this leaves errorContainer's own visibility unchanged and only
	 * toggles the inner error view.
	 */
	public void showLoading() {
		scrollView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		loadErrLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Keyed by the serial id and order source from the arguments. The result goes to
	 * SceneryOrderDetailCallback, and server errors go to its onHeader.
	 */
	public void requestOrderDetail() {
		GetOrderDetailReqBody detailReq = new GetOrderDetailReqBody();
		detailReq.orderSerialId = sceneryOrderId;
		detailReq.ruleType = "3";
		detailReq.orderFrom = orderFromType;
		detailReq.memberId = AppConfig.userToken;
		CommonService service = new CommonService(CommonParam.GET_ORDER_DETAIL);
		JsonRequestBuilder jsonRequestBuilder = new JsonRequestBuilder(activity, service, detailReq);
		sendRequest(jsonRequestBuilder, new SceneryOrderDetailCallback(this));
	}

	public void showOrderDetail() {
		scrollView.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		loadErrLayout.setVisibility(View.GONE);
		errorContainer.setVisibility(View.GONE);
		orderStatusText.setText(detailData.orderStatusDesc);
		orderSerialText.setText(detailData.orderSerialId);
		orderTimeText.setText(detailData.createTime);
		amountText.setText("¥" + detailData.amount);
		// The zero test compares strings, so only empty, null or the exact text "0.00" hides the
		// row; "0" would still show it as "¥0".
		if (TextUtils.isEmpty(detailData.returnCashMoney)||detailData.returnCashMoney.equals("0.00")) {
			returnMoneyLayout.setVisibility(View.GONE);
		} else {
			returnMoneyLayout.setVisibility(View.VISIBLE);
			returnMoneyText.setText("¥" + detailData.returnCashMoney);
		}
		travelCodeText.setText(detailData.shortNumber);
		sceneryNameText.setText(detailData.sceneryName);
		tickNameText.setText(detailData.ticketTypeName);
		// Precedence of the shown date: travelDate by default; when isYuyueOrder is "1" or "2" and
		// both soe dates are set, the range sentence replaces it, e.g. begin A and end B give
		// "A至B内任意一天游玩"; when isActOrder is "1" and actTimeBegin is set, that value overrides both.
		String startTime = detailData.travelDate;
		if (("1".equals(detailData.isYuyueOrder) 
				|| "2".equals(detailData.isYuyueOrder)) && !TextUtils.isEmpty(detailData.soeTravelBeginDate) && !TextUtils.isEmpty(detailData.soeTravelEndDate)) {
			startTime = detailData.soeTravelBeginDate + "至" + detailData.soeTravelEndDate + "内任意一天游玩";
		}
		
		if("1".equals(detailData.isActOrder)&&!TextUtils.isEmpty(detailData.actTimeBegin)){
			startTime=detailData.actTimeBegin;
		}
		startTimeText.setText(startTime);
		tickStyleText.setText(detailData.getTicketStyle);
		sceneryAddressText.setText(detailData.address);
		totalTicketsText.setText(detailData.tickets + "张");
		paymentTypeText.setText(detailData.paymentType);
		
		// Rebuilds one inflated row per realNameModel entry. Afterwards tvUserName and
		// tvUserPhoneNum refer to the last row's views.
		llAddPerson.removeAllViews();
		// A null or empty realNameModel leaves llAddPerson empty. Each row is inflated with no
		// parent, so when it is added it takes llAddPerson's default layout params rather than
		// those of its XML root.
		if(detailData.realNameModel!=null&&!detailData.realNameModel.isEmpty()){
			for(int i=0;i<detailData.realNameModel.size();i++){
				View view =LayoutInflater.from(getHostActivity().getApplicationContext()).inflate(R.layout.include_order_detail_user_info,null);
				tvUserName = (TextView) view.findViewById(R.id.orderPersonText);
				tvUserPhoneNum = (TextView) view.findViewById(R.id.orderPhoneText);
				llAddPerson.addView(view);
				tvUserName.setText(detailData.realNameModel.get(i).name);
				tvUserPhoneNum.setText(detailData.realNameModel.get(i).mobile);
			}
		};
		
		// The handle button's action is picked by priority: the pay label when the status text set
		// above equals "待付款", else the review label when ifCanDianPing is "1", else the button is
		// hidden. onClick later matches these exact labels.
		if("待付款".equals(orderStatusText.getText())){
			 	handleBtn.setText("立即支付");
			}else if("1".equals(detailData.ifCanDianPing)){
				handleBtn.setText("去点评");
			}else{
				handleBtn.setVisibility(View.GONE);
			}
		if("1".equals(detailData.ifCanCancel)){
			 	cancelBtn.setVisibility(View.VISIBLE);
			}else{
				cancelBtn.setVisibility(View.GONE);
			}
		
		// The order panel gets three fifths of the root view's measured width, e.g. 1000 px
		// measured gives 600 px; the width comes from the latest measure pass.
		int measuredWidth = contentView.getMeasuredWidth();
		int layoutWidth = measuredWidth * 3 / 5;
		android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
				layoutWidth, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		orderLayout.setLayoutParams(layoutParams);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancelBtn:
			showCancelDialog();
			break;
		case R.id.handleBtn://立即支付、继续预定、去点评、
			// Dispatch depends on the button's current text, so these strings must stay identical
			// to the ones set in showOrderDetail.
			if("立即支付".equals(handleBtn.getText())){
				showChoosePayFragment();
			}else if("继续预订".equals(handleBtn.getText())){
				
			}else if("去点评".equals(handleBtn.getText())){
				showCommentFragment();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Converts one loaded order into the bundle the pay screen takes: one Scenery, one ticket
	 * entry keyed by priceId and one success-list entry, all copied from data.
	 */
	public static SceneryOrderSuccessBundle toSuccessBundle(
			GetNewSceneryOrderDetailResBody data) {
		Scenery scenery = new Scenery();
		scenery.sceneryId = data.sceneryId;
		scenery.sceneryName = data.sceneryName;

		SceneryOrderSuccessBundle bundle = new SceneryOrderSuccessBundle();
		bundle.sceneryObject = scenery;
		bundle.totalPrice = data.amount;
		bundle.bookMobile = data.bookMobile;
		bundle.postMoneyTotal = data.postMoney;

		bundle.totalInsurePrice = data.sINOInsPrice;

		ArrayList<OrderSuccessListObject> orderSuccessList = new ArrayList<OrderSuccessListObject>();
		HashMap<String, ScenerySuccessTicketObject> ticketMap = new HashMap<String, ScenerySuccessTicketObject>();
		ScenerySuccessTicketObject ticketObject = new ScenerySuccessTicketObject();
		ticketObject.firstName = data.ticketTypeName;
		// tickets and amount are parsed with no catch, so a null or non-numeric value throws out
		// of this method; ticketPrice holds the order total, e.g. amount "120.00" with tickets "2"
		// gives ticketNum 2 and ticketPrice 120.0.
		ticketObject.ticketNum = Integer.parseInt(data.tickets);
		ticketObject.ticketPrice = Double.parseDouble(data.amount);
		ticketObject.travelDate = data.travelDate;
		ticketObject.address = data.address;

		ticketObject.isServiceMac = data.isServiceMac;

		ticketObject.isNeedPay = "1".equals(data.ifNeedPay);

		// Unlike the parses above, a non-numeric postMoney string is only logged,
		// ticketObject.postMoney keeps its prior value, and the bundle is still built.
		try {
			ticketObject.postMoney = Double.parseDouble(data.postMoney);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		ticketMap.put(data.priceId, ticketObject);
		bundle.ticketMap = ticketMap;

		OrderSuccessListObject successObject = new OrderSuccessListObject();
		successObject.orderId = data.orderId;
		successObject.serialId = data.orderSerialId;
		successObject.sceneryId = data.sceneryId;
		successObject.priceId = data.priceId;
		successObject.ticketName = data.ticketTypeName;
		successObject.memberId = data.memberId;
		successObject.wcdThemeId = data.wcdThemeId;
		successObject.successTip = data.successTip;
		successObject.isYiYuan = data.isYiYuan;
		successObject.qrNumber = data.qrNumber;
		successObject.isLoving = data.isLoving;
		successObject.shareTip = data.shareTip;
		successObject.sceneryName = data.sceneryName;
		orderSuccessList.add(successObject);
		bundle.orderSuccessList = orderSuccessList;

		return bundle;
	}
}
