/*
 * Shows one vacation line product and lets the user start an order for it. onCreate reads lineId
 * and serviceName from the intent, binds the views, then sends two requests with no dialog: the
 * line detail and the comment summary. Each request is answered through its own callback object,
 * which receives this activity. The tab grid listener swaps the comment list, fee description or
 * route view into contentContainer; each of these views is built once and then reused. Ordering
 * goes through a login check, then either the calendar popup or the order-writing screen,
 * depending on whether priceList holds prices.
 */
package com.qualerel.pad.activity.vacation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.ImagesPopDisplayActivity;
import com.qualerel.pad.activity.common.LoginActivity;
import com.qualerel.pad.activity.vacation.entity.VacationParam;
import com.qualerel.pad.activity.vacation.entity.VacationService;
import com.qualerel.pad.activity.vacation.entity.object.VacationPriceObj;
import com.qualerel.pad.activity.vacation.entity.req.GetVacationCommentSummaryReq;
import com.qualerel.pad.activity.vacation.entity.req.GetVacationDetailReq;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationCommentSummaryRes;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationDetailRes;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationDetailRes.VacationRecommendInfo;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationDetailRes.VacationTripInfo;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.image.ImageLoader;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.roundedimage.RoundedImageView;
import com.qualerel.pad.widget.scrollcalendar.CalendarPickerView;
import com.qualerel.pad.widget.download.TitleBarView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 度假线路产品详情
 */
public class VacationLineDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Its retry click is wired in initViews to LineDetailRetryListener.
	 */
	LoadErrLayout loadErrLayout;
	/**
	 * onActivityResult matches this request code to resume startOrder once the login screen
	 * returns RESULT_OK.
	 */
	public static final int VACTION_LOGIN_CODE = 3875476; // 从详情跳转到登录

	private ImageView headerImage;
	private TextView mainTitleView, priceView, infoView, lineIdView;
	TextView subtitleView;
	private GridView gridView;
	private RelativeLayout calendarLayout;
	private Button orderButton;
	LinearLayout contentContainer;
	private LinearLayout titleContainer;
	private View feeView;
	private CommentListView commentSummaryView;
	View editorView;
	private VacationRouteView routeView;

	RelativeLayout loadingLayout;
	LinearLayout dataLayout, noDataLayout;

	private String lineId, serviceName;
	String[] propertyTypes;
	int pageIndex = 0;

	/**
	 * One request object is reused; requestLineDetail overwrites lineId and memberId on every
	 * call.
	 */
	private GetVacationDetailReq detailReq = new GetVacationDetailReq();
	/**
	 * Starts as an empty, non-null response, so code that reads detailRes before the reply arrives
	 * finds an object rather than null.
	 */
	GetVacationDetailRes detailRes = new GetVacationDetailRes();
	GetVacationCommentSummaryRes commentSummaryRes;
	ArrayList<String> feeTitles, feeContents;
	/**
	 * Null or empty means no priced date is held yet; startOrder then opens the calendar instead
	 * of the order screen.
	 */
	ArrayList<VacationPriceObj> priceList = null;
	VacationTabAdapter adapter;
	/**
	 * The same reference is handed to both the calendar popup and the order-writing activity.
	 */
	Calendar calendar;

	/**
	 * Missing extras leave lineId or serviceName null; both keys must match those written by
	 * startActivity.
	 */
	private void initIntentData() {
		Intent intent = getIntent();
		lineId = intent.getStringExtra("lineId");
		serviceName = intent.getStringExtra("serviceName");
		propertyTypes = getResources().getStringArray(
				R.array.property_types_vacation_01);
	}

	/**
	 * 弹出日历控件
	 */
	private void showCalendarPopup(boolean resetPrice) {
		// resetPrice is true when called from startOrder and false when the user taps the date
		// row.
		DropDownPopup dp = new DropDownPopup(this);
		View popView = layoutInflater
				.inflate(R.layout.vacation_line_detail_dropdown_calendar,
						null);
		CalendarPickerView scrollCalndar = (CalendarPickerView) popView
				.findViewById(R.id.vacation_calendar_dropdown);
		// Sizes the picker to a square derived from the screen height (see
		// getCalendarLayoutParams).
		LinearLayout.LayoutParams pl = getCalendarLayoutParams();
		scrollCalndar.setLayoutParams(pl);
		// Only the constructor is called here; the instance is not stored in a field.
		new VacationCalendarView(this, lineId, dp, resetPrice, detailRes,
				scrollCalndar, calendar, new LineDetailDateSelectListener(this));
		dp.setContentView(popView);
		// Centred on the screen, using titleContainer only as the anchor window token, with zero
		// offsets.
		dp.showAtLocation(titleContainer, Gravity.CENTER, 0, 0);
	}

	private void initViews() {
		gridView = (GridView) findViewById(R.id.vacation_linedetail_tab_gv);
		loadingLayout = (RelativeLayout) findViewById(R.id.vacaiton_linedetail_loading_ll);
		dataLayout = (LinearLayout) findViewById(R.id.vacaiton_linedetail_layout);
		noDataLayout = (LinearLayout) findViewById(R.id.vacaiton_linedetail_no_data);
		loadErrLayout = (LoadErrLayout) findViewById(R.id.vacation_linedetail_error_layout);
		loadErrLayout
				.setErrorClickListener(new LineDetailRetryListener(this));

		// The adapter is created only when the grid has none, so a repeated initViews call keeps
		// the existing adapter.
		if (gridView.getAdapter() == null) {
			adapter = new VacationTabAdapter(this);
			gridView.setAdapter(adapter);
		}
		gridView.setOnItemClickListener(new LineDetailTabListener(this));

		headerImage = (ImageView) findViewById(R.id.vacation_linedetail_header_iv);
		headerImage.setOnClickListener(this);

		calendarLayout = (RelativeLayout) findViewById(R.id.vacation_linedetail_time_rl);
		calendarLayout.setOnClickListener(this);

		mainTitleView = (TextView) findViewById(R.id.vacation_linedetail_title_tv);
		priceView = (TextView) findViewById(R.id.vacation_linedetail_price);
		infoView = (TextView) findViewById(R.id.vacation_linedetail_desc_item);
		subtitleView = (TextView) findViewById(R.id.vacation_linedetail_subtitle_tv);
		lineIdView = (TextView) findViewById(R.id.vacation_linedetail_id);
		orderButton = (Button) findViewById(R.id.vacation_linedetail_order_btn);
		orderButton.setOnClickListener(this);

		contentContainer = (LinearLayout) findViewById(R.id.vacation_linedetail_container);
		titleContainer = (LinearLayout) findViewById(R.id.vacation_title_layout);
		// The built title bar is appended to the layout's title container, so calling this twice
		// would add two bars.
		titleContainer.addView(createTitleBar());
	}

	private View createTitleBar() {
		TitleBarView titleBar = new TitleBarView(this);
		// Back presses are routed to LineDetailBackClickListener, which receives this activity.
		titleBar.backView
				.setOnClickListener(new LineDetailBackClickListener(this));
		titleBar.titleView.setText("\u51fa\u5883\u6e38\u8be6\u60c5");
		return titleBar;
	}

	/**
	 * 评论列表
	 */
	final void showCommentList() {
		// Clears whichever tab was showing; the comment view is built on first use with whatever
		// commentSummaryRes holds then, and reused afterwards.
		contentContainer.removeAllViews();
		if (commentSummaryView == null)
			commentSummaryView = new CommentListView(this, lineId, "",
					commentSummaryRes);
		contentContainer.addView(commentSummaryView);
	}

	/**
	 * 小编推荐，路线特色
	 */
	final void showEditorRecommend() {
		// Unlike the other tabs, this neither clears nor adds to contentContainer; it fills a
		// layout already in the page, and only on the first call.
		if (editorView == null) {
			editorView = findViewById(R.id.vacaiton_linedetail_editor_layout);
			RoundedImageView headPortrait = (RoundedImageView) editorView
					.findViewById(R.id.vacation_linedetail_editor_headportrait);
			TextView titleView = (TextView) editorView
					.findViewById(R.id.vacation_linedetail_editor_title);
			TextView contentView = (TextView) editorView
					.findViewById(R.id.vacation_linedetail_editor_content);
			WebView mWebview = (WebView) editorView
					.findViewById(R.id.vacation_linedetail_webview);
			// Reads editorRec from the detail reply, so this should run only after the detail
			// request has filled detailRes.
			VacationRecommendInfo info = detailRes.editorRec;
			ImageLoader.getInstance().displayImage(info.editPic, headPortrait);
			contentView.setText(info.editContent);
			titleView.setText(((info.editorName + "\u5c0f\u7f16\u63a8\u8350\uff1a")));

			WebSettings settings = mWebview.getSettings();
			settings.setSupportZoom(true);
			settings.setBuiltInZoomControls(true);
			settings.setJavaScriptEnabled(true);
			settings.setBlockNetworkImage(false);
			settings.setLoadsImagesAutomatically(true);

			// The line feature page is loaded from the URL in the detail reply, with zoom,
			// JavaScript and network images enabled above.
			mWebview.loadUrl(detailRes.lineFeatureUrl);
		}
	}

	/**
	 * 费用说明
	 */
	final void showFeeDescription() {
		contentContainer.removeAllViews();
		// The list and its adapter are built only once; later calls re-add the same view after
		// clearing the container.
		if (feeView == null) {
			feeView = LayoutInflater.from(this).inflate(
					R.layout.vacation_line_detail_content_list, null);
			ListView lv = (ListView) feeView
					.findViewById(R.id.vacation_content_lsitview);
			// buildFeeList must run before the adapter is created, so feeTitles and feeContents
			// are already filled when the adapter is given this activity.
			buildFeeList();
			VacationDescAdapter adapter = new VacationDescAdapter(this);
			lv.setAdapter(adapter);
		}
		contentContainer.addView(feeView);
	}

	/**
	 * Builds two parallel lists where index i of feeTitles labels index i of feeContents; empty
	 * sections are skipped. If only feeDes and notice are set, titles are names[0] and names[3]
	 * and contents hold two entries. The resource array needs at least five names.
	 */
	private void buildFeeList() {
		feeTitles = new ArrayList<String>();
		String[] names = getResources().getStringArray(
				R.array.vacation_line_fee_names);

		feeContents = new ArrayList<String>();
		if (!TextUtils.isEmpty(detailRes.feeDes)) {
			feeTitles.add(names[0]);
			feeContents.add(detailRes.feeDes);
		}
		if (!TextUtils.isEmpty(detailRes.feeItem)) {
			feeTitles.add(names[1]);
			feeContents.add(detailRes.feeItem);
		}
		if (!TextUtils.isEmpty(detailRes.warmTip)) {
			feeTitles.add(names[2]);
			feeContents.add(detailRes.warmTip);
		}
		if (!TextUtils.isEmpty(detailRes.notice)) {
			feeTitles.add(names[3]);
			feeContents.add(detailRes.notice);
		}
		if (!TextUtils.isEmpty(detailRes.securityNoticy)) {
			feeTitles.add(names[4]);
			feeContents.add(detailRes.securityNoticy);
		}
	}

	/**
	 * 参考路线
	 */
	final void showRouteView() {
		// The route view is created once from the detail reply's travelRouteList and reused on
		// later tab switches.
		contentContainer.removeAllViews();
		if (routeView == null) {
			routeView = new VacationRouteView(this, lineId, null,
					detailRes.travelRouteList);
		}
		contentContainer.addView(routeView);
	}

	private LinearLayout.LayoutParams getCalendarLayoutParams() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.heightPixels; // 以高作为依据，才能显示正方形日历
		// Uses 70% of the height for both sides; with heightPixels 800, 800 * 7 / 10 gives a 560 x
		// 560 picker (integer division truncates).
		return new LinearLayout.LayoutParams(width * 7 / 10,
				width * 7 / 10);
	}

	/**
	 * 产品详情请求
	 */
	final void requestLineDetail() {
		// Shows the loading layout and hides the data and no-data layouts until
		// VacationDetailCallback handles the reply.
		loadingLayout.setVisibility(View.VISIBLE);
		noDataLayout.setVisibility(View.GONE);
		dataLayout.setVisibility(View.GONE);

		detailReq.lineId = lineId;
		// The member id sent is the current AppConfig.userToken.
		detailReq.memberId = AppConfig.userToken;
		VacationService netService = new VacationService(
				VacationParam.GET_DUJIA_LINE_DETAIL);
		JsonRequestBuilder builder = new JsonRequestBuilder(this, netService,
				detailReq);
		sendRequestWithNoDialog(builder, new VacationDetailCallback(this));
	}

	/**
	 * 评论摘要请求
	 */
	private void requestCommentSummary() {
		// The comment summary needs only the line id, not the member token.
		GetVacationCommentSummaryReq reqbody = new GetVacationCommentSummaryReq();
		reqbody.lineId = lineId;
		VacationService netService = new VacationService(
				VacationParam.GET_VACATION_COMMENT_SUMMARY);
		JsonRequestBuilder builder = new JsonRequestBuilder(this, netService,
				reqbody);
		sendRequestWithNoDialog(builder, new VacationCommentCallback(this));
	}

	final void bindLineDetail() {
		priceView.setText(detailRes.tcPrice);
		mainTitleView.setText(detailRes.lineMainTitle);
		// The first character of lineProperty picks the type label: "1" and "3" each map to a
		// label, and any other value leaves type null.
		String flag = detailRes.lineProperty.substring(0, 1);
		String type = null;
		if (flag.equals("1"))
			type = "\u8ddf\u56e2\u6e38";
		else if (flag.equals("3"))
			type = "\u81ea\u7531\u884c";
		lineIdView.setText(type + "\u7f16\u53f7\uff1a" + detailRes.lineId);

		ImageLoader.getInstance().displayImage(detailRes.imgUrl, headerImage,
				R.drawable.default_background);
	}

	/**
	 * A logged-in user goes straight to startOrder; otherwise login is opened for a result, and
	 * onActivityResult continues the order.
	 */
	private void checkLoginAndOrder() {
		if (AppConfig.hasUserToken) {
			startOrder();
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, VACTION_LOGIN_CODE);
		}
	}

	private void startOrder() {
		// Without a chosen price, the calendar opens with resetPrice true so the user picks a date
		// first.
		if (priceList == null || priceList.isEmpty()) {
			showCalendarPopup(true);
		} else {
			VacationOrderWriteActivity.startVacationOrderWriteActivity(this,
					detailRes, lineId, calendar, priceList);
		}

	}

	/**
	 * Writes the same extra keys that initIntentData reads.
	 */
	public static void startActivity(BaseActivity activity, String lineId,
			String serviceTitle) {

		Intent intent = new Intent(activity, VacationLineDetailActivity.class);
		intent.putExtra("lineId", lineId);
		intent.putExtra("serviceName", serviceTitle);
		activity.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a RESULT_OK from login continues, and the token flag is checked again before
		// ordering.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case VACTION_LOGIN_CODE:
				if (AppConfig.hasUserToken) {
					startOrder();
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.vacation_linedetail_time_rl:
			showCalendarPopup(false);
			break;
		case R.id.vacation_linedetail_order_btn:
			checkLoginAndOrder();
			break;
		case R.id.vacation_linedetail_header_iv:
			// The header image comes first, followed by every trip's images in trip order, for the
			// image viewer.
			ArrayList<String> imgList = new ArrayList<String>();
			imgList.add(detailRes.imgUrl);
			if (detailRes.travelLists != null
					&& detailRes.travelLists.travel != null
					&& !detailRes.travelLists.travel.isEmpty()) {
				ArrayList<VacationTripInfo> trip = detailRes.travelLists.travel;
				for (int i = 0; i < trip.size(); i++) {
					if (trip.get(i).imageUrlList != null
							&& !trip.get(i).imageUrlList.isEmpty())
						imgList.addAll(trip.get(i).imageUrlList);
				}
			}

			if (!imgList.isEmpty()) {
				ImagesPopDisplayActivity
						.startImagesPopDisplayActivity(this, imgList);
			}

			break;
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Lets a touch outside the activity window close it.
		this.setFinishOnTouchOutside(true);
		setContentView(R.layout.vacation_line_detail_page);

		initIntentData();
		initViews();
		// Both requests are sent back to back, and the two replies may arrive in either order.
		requestLineDetail();
		requestCommentSummary();
	}

}
