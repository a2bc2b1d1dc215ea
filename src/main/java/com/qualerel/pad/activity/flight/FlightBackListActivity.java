/*
 * Shows the return-flight list for a round trip once an outbound flight and cabin have been
 * picked. onCreate reads the outbound choice from the intent, measures screen width, binds views
 * and the title bar, then sends a lowest-price-calendar request and a flight-price request without
 * a dialog; their results go to separate callback classes built with this activity. Sort-tab
 * clicks record a sort mode and start a FlightListSorter thread. orderBundle collects outbound
 * data in loadArguments; createTempOrder and goToOrderWrite expect it to also hold a
 * "backflightObject" entry by the time they run.
 */
package com.qualerel.pad.activity.flight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.common.LoginActivity;
import com.qualerel.pad.activity.flight.adapter.FlightListAdapter;
import com.qualerel.pad.activity.flight.wiget.SimulateListView;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.flight.obj.CabinObject;
import com.qualerel.pad.entity.json.flight.obj.FlightObject;
import com.qualerel.pad.entity.json.flight.obj.LowestPriceObject;
import com.qualerel.pad.entity.json.flight.req.CreateFlightTempOrderReqBody;
import com.qualerel.pad.entity.json.flight.req.GetFlightPriceReqBody;
import com.qualerel.pad.entity.json.flight.req.GetLowestPriceCalendarReqBody;
import com.qualerel.pad.entity.json.flight.res.CreateFlightTempOrderResBody;
import com.qualerel.pad.entity.json.flight.res.GetFlightPriceResBody;
import com.qualerel.pad.entity.json.flight.webservice.FlightParameter;
import com.qualerel.pad.entity.json.flight.webservice.FlightWebSerivce;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.download.TitleBarView;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.scrollcalendar.CalendarPickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

public class FlightBackListActivity extends BaseActivity implements
		View.OnClickListener {
	private View anchorView;
	private LinearLayout headerLayout;
	/**
	 * Return-flight rows; FlightBackItemClickListener handles taps, and the list is hidden while a
	 * price request is loading.
	 */
	ListView backListView;
	/**
	 * Uses FlightBackDateSelectListener for taps, so its items act as date choices rather than
	 * flights.
	 */
	SimulateListView flightListView;
	private View topBarView;
	TextView priceSortTab;
	TextView timeSortTab;
	private TextView changeDateButton;
	private TextView selectedFlightText;
	/**
	 * Visibility of loadingLayout, emptyLayout and the list is switched by requestFlightPrices;
	 * emptyLayout and errorLayout are bound in initErrorLayout, not initViews.
	 */
	LinearLayout loadingLayout;
	LinearLayout emptyLayout;
	LoadErrLayout errorLayout;
	private TextView noticeText;
	private String defaultDate = "2015-04-03";
	private Bundle extras;
	private String goGuid;
	private FlightObject goFlight;
	private CabinObject goCabin;
	private String shapeType;
	/**
	 * Taken from the "backTime" extra and sent as flyOffTime in the flight-price request.
	 */
	String backFlyOffTime;
	private String goCalendarText;
	/**
	 * Starts as the "backCalendar" extra and is replaced by the parsed goFlyOffTime day when that
	 * parses; it seeds the calendar popup.
	 */
	private Calendar backCalendar;
	private String backAcCode;
	private FlightObject backFlight;
	private String goWeek;
	private int goChildPosition;
	private int goGroupPosition;
	private String originAirport = "";// airport code in city user selected
	private String arriveAirport = "";
	Calendar flyDayCalendar = Calendar.getInstance();
	private String goEndCity = "";
	private String goStartCity = "";
	/**
	 * After loadArguments this is the same Calendar object as the "backCalendar" extra; its day is
	 * the start date of the lowest-price request.
	 */
	private Calendar startCalendar = Calendar.getInstance();
	private String selectedInfo = "";
	/**
	 * Outbound data handed to FlightOrderWriteActivity as its extras; createTempOrder also reads
	 * the chosen return flight from it.
	 */
	Bundle orderBundle;
	private Calendar selectedCalendar;
	/**
	 * Always ten characters in yyyy-MM-dd form when set through setSelectedDate.
	 */
	String selectedDate;

	// flight info
	ArrayList<FlightObject> goFlights = new ArrayList<FlightObject>();
	ArrayList<FlightObject> backFlights = new ArrayList<FlightObject>();
	FlightListAdapter listAdapter;
	GetFlightPriceResBody flightPriceResponse;
	LowestPriceObject lowestPrice;
	ArrayList<LowestPriceObject> lowestPrices = new ArrayList<LowestPriceObject>();
	/**
	 * Filled by initDisplayWidth before any view is bound.
	 */
	int dayWidth = 0;// day calendar day width
	FlightBackDateAdapter backHelper = new FlightBackDateAdapter(this);
	private String defaultShapeType = "1";
	private int minPrice = 0;
	private int maxPrice = 0;
	private GetFlightPriceReqBody flightPriceRequest;
	private GetLowestPriceCalendarReqBody lowestPriceRequest;
	private CreateFlightTempOrderReqBody tempOrderRequest;
	CreateFlightTempOrderResBody tempOrderResponse;
	/**
	 * Written by loadFlightList just before the sorter thread starts.
	 */
	int sortType = 0;// sort mode: 0/4 by time, 1/3 by price
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private WebServiceCallbackAdapter flightPriceCallback;
	String placeholderText = "";
	private DropDownPopup popupWindow;
	String currencySymbol = "¥";
	/**
	 * Only read here, in createTempOrder, where it becomes the temp order's backGuid.
	 */
	String backGuid;
	String goFlyOffTime = "";
	int loadedCount = 0;
	int totalCount = 0;

	/**
	 * loadfromOther activities
	 */
	private void loadArguments() {
		// The "backFlight", "goCabin" and "goFlyOffTime" extras are required: later lines
		// dereference or parse them without null checks.
		extras = getIntent().getExtras();
		goGuid = extras.getString("goguid");
		goFlight = (FlightObject) extras.getSerializable("goflightObject");
		goCabin = (CabinObject) extras.getSerializable("gocabinObject");
		shapeType = extras.getString("shapeType");
		backFlyOffTime = extras.getString("backTime");
		backCalendar = (Calendar) extras.getSerializable("backCalendar");
		// flyDayCalendar and startCalendar both point at the extra's Calendar; the reassignment
		// below replaces flyDayCalendar only, so startCalendar keeps the "backCalendar" object.
		flyDayCalendar = backCalendar;
		startCalendar = flyDayCalendar;
		goCalendarText = extras.getString("goCalendar");
		backAcCode = (String) extras.getSerializable("backAcCode");
		backFlight = (FlightObject) extras.getSerializable("flightObject");
		goChildPosition = extras.getInt("gochildPosition");
		goGroupPosition = extras.getInt("gogroupPosition");
		goFlyOffTime = extras.getString("goflyOffTime");
		flyDayCalendar = (Calendar) extras.getSerializable("flyDayCalendar");
		goWeek = extras.getString("goWeek");
		// parse reads a yyyy-MM-dd prefix and ignores trailing text, so a "yyyy-MM-dd HH:mm" value
		// also works; on ParseException backCalendar keeps the extra's value.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = sdf.parse(goFlyOffTime);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			backCalendar = cal;
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		goEndCity = extras.getString("goendCity");
		goStartCity = extras.getString("gostartCity");
		originAirport = extras.getString("originAirportCode");
		arriveAirport = extras.getString("arriveAirportCode");
		// substring(10) drops the first ten characters, so a "yyyy-MM-dd HH:mm" value leaves "
		// HH:mm" with its leading space.
		String goFlyOffTime_format = backFlight.flyOffTime.substring(10);
		String backFlyTime_format = backFlight.arrivalTime.substring(10);
		selectedInfo = "已选去程： " + goFlyOffTime + " " + goFlyOffTime_format
				+ " -" + backFlyTime_format + " " + backFlight.flightNo + " "
				+ currencySymbol + goCabin.clientTicketPrice;
		// A new Bundle each call, so only the keys put below plus any added later reach the order
		// screen.
		orderBundle = new Bundle();
		orderBundle.putSerializable("goflightObject", goFlight);
		orderBundle.putInt("gochildPosition", goChildPosition);
		orderBundle.putInt("gogroupPosition", goGroupPosition);
		orderBundle.putString("goflyOffTime", goFlyOffTime);
		orderBundle.putString("gostartCity", goStartCity);
		orderBundle.putString("goguid", goGuid);
		orderBundle.putString("goendCity", goEndCity);
		orderBundle.putBoolean("isGoAndBack", true);
		orderBundle.putString("goWeek", goWeek);
		orderBundle.putSerializable("flyDayCalendar", flyDayCalendar);
	}

	/**
	 * inflate flight list
	 * 
	 * @param sort_type
	 */
	private void loadFlightList(int sort_type) {
		// If listAdapter is still null, because no prices have arrived, the mode is only recorded
		// and nothing is sorted.
		sortType = sort_type;
		if (listAdapter != null) {
			new Thread(new FlightListSorter(this)).start();// sort listView
		}
	}

	// Lets the date-select callback update the chosen day.
	static void updateSelectedDate(FlightBackListActivity activity,
			Calendar calendar) {
		activity.setSelectedDate(calendar);
	}

	/**
	 * remember the chosen day and its yyyy-MM-dd text
	 */
	private void setSelectedDate(Calendar calendar) {
		selectedCalendar = calendar;
		// The formatter already yields exactly ten characters, so substring(0, 10) leaves the text
		// unchanged.
		selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(
				selectedCalendar.getTime()).substring(0, 10);
	}

	/**
	 * compute the width of one day cell
	 */
	private void initDisplayWidth() {
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		// Seven day cells share the width left after a 90.5dp margin, with integer division. If
		// dipToPixels gives 181 on a 1280-pixel-wide screen, each cell is (1280 - 181) / 7 = 157
		// pixels and the remainder is dropped.
		dayWidth = (metrics.widthPixels - CommonUtil.dipToPixels(this, 90.5F)) / 7;
	}

	/**
	 * init views
	 */
	private void initViews() {
		anchorView = findViewById(R.id.calendar_positioner);
		headerLayout = (LinearLayout) findViewById(R.id.titleBar);
		backListView = (ListView) findViewById(R.id.goflight_listview);
		flightListView = (SimulateListView) findViewById(R.id.backgoflight_listview);
		priceSortTab = (TextView) findViewById(R.id.priceSort);
		timeSortTab = (TextView) findViewById(R.id.timeSort);
		priceSortTab.setClickable(false);
		timeSortTab.setClickable(false);
		selectedFlightText = (TextView) findViewById(R.id.selectedFlight);
		// selectedInfo must already be built, so loadArguments has to run before initViews.
		selectedFlightText.setText(selectedInfo);
		changeDateButton = (TextView) findViewById(R.id.changeDateButton);
		topBarView = findViewById(R.id.weekView);
		loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
		noticeText = (TextView) findViewById(R.id.notice);
		noticeText.setVisibility(View.GONE);
		changeDateButton.setOnClickListener(this);
		priceSortTab.setOnClickListener(this);
		timeSortTab.setOnClickListener(this);
		flightListView
				.setOnItemClickListener(new FlightBackDateSelectListener(this));
		backListView.setOnItemClickListener(new FlightBackItemClickListener(
				this));
	}

	/**
	 * add header view
	 */
	private void addHeaderView() {
		TitleBarView headerView = new TitleBarView(this);
		String title = goStartCity + "-" + goEndCity + "(返程)";
		String subTitle = "";
		// The subtitle stays empty until updateHeaderView knows the flight count.
		headerView.showBackTitleAndCity(title, subTitle);
		headerLayout.addView(headerView);
	}

	/**
	 * update title bar view
	 */
	final void updateHeaderView() {
		// A new TitleBarView replaces the old one rather than updating it; with 12 return flights
		// the subtitle becomes "共12条".
		TitleBarView headerView = new TitleBarView(this);
		String title = goStartCity + "-" + goEndCity + "(返程)";
		String subTitle = "共" + backFlights.size() + "条";
		headerView.showBackTitleAndCity(title, subTitle);
		headerLayout.removeAllViews();
		headerLayout.addView(headerView);
	}

	/**
	 * sendRequestWithNoDialog about lowest price
	 */
	final void requestLowestPrices() {

		if (lowestPriceRequest == null) {
			lowestPriceRequest = new GetLowestPriceCalendarReqBody();
		}
		// Asks for two months of prices starting at startCalendar, with the airports swapped
		// because the return leg flies from the outbound destination back to its origin.
		lowestPriceRequest.monthCount = 2;
		lowestPriceRequest.originAirportCode = arriveAirport;
		lowestPriceRequest.arriveAirportCode = originAirport;
		lowestPriceRequest.startDate = dayFormat.format(startCalendar.getTime());
		FlightWebSerivce webService = new FlightWebSerivce(
				FlightParameter.FLIGHT_FZ_LOWEST_PRICE);
		JsonRequestBuilder requestBuilder = new JsonRequestBuilder(activity,
				webService, lowestPriceRequest);
		sendRequestWithNoDialog(requestBuilder, new LowestPriceCallback(this));
	}

	/**
	 * sendRequestWithNoDialog Request flight prices
	 */
	final void requestFlightPrices() {
		// show default layout
		loadingLayout.setVisibility(View.VISIBLE);
		backListView.setVisibility(View.GONE);
		noticeText.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		// startRequest
		if (flightPriceRequest == null) {
			flightPriceRequest = new GetFlightPriceReqBody();
		}
		// common part
		flightPriceRequest.arriveAirportCode = goFlight.originAirportCode;
		flightPriceRequest.originAirportCode = goFlight.arriveAirportCode;
		flightPriceRequest.isFZ = "1";
		flightPriceRequest.fzShapeTypesFilter = "0,8,9";
		flightPriceRequest.ifBackQuery = "1";
		flightPriceRequest.shapeType = shapeType;// 8 9
		flightPriceRequest.fProductID = goCabin.fProductID;
		flightPriceRequest.policyId = goCabin.policyId;
		flightPriceRequest.goflightGUId = goGuid;
		flightPriceRequest.goFlightNO = backFlight.flightNo;
		flightPriceRequest.goFlightCabinCode = goCabin.realRoomCode;
		flightPriceRequest.flyOffTime = backFlyOffTime;
		flightPriceRequest.goflightTakeoffTime = goCalendarText;
		flightPriceRequest.refId = AppConfig.getAppKey();
		// The acCode is added only for shape type "8"; for other types the field keeps whatever an
		// earlier call left.
		if ("8".equals(shapeType)) {
			flightPriceRequest.acCode = backAcCode;
		}
		FlightWebSerivce webService = new FlightWebSerivce(
				FlightParameter.GET_FLIGHT_PRICE);
		JsonRequestBuilder requestBuilder = new JsonRequestBuilder(activity,
				webService, flightPriceRequest);
		if (flightPriceCallback != null) {
			flightPriceCallback = null;
		}
		// Each request gets a fresh callback, and the field keeps only the latest one.
		flightPriceCallback = new FlightPriceCallback(this);
		sendRequestWithNoDialog(requestBuilder, flightPriceCallback);
	}

	/**
	 * TempOrder create request
	 * 
	 */
	final void createTempOrder() {
		if (tempOrderRequest == null) {
			tempOrderRequest = new CreateFlightTempOrderReqBody();
		}
		tempOrderRequest.cabinCode = goCabin.realRoomCode;
		tempOrderRequest.flightNo = goFlight.flightNo;
		tempOrderRequest.guid = goGuid;
		tempOrderRequest.orderType = "0";
		tempOrderRequest.goFZID = goCabin.fProductID;
		tempOrderRequest.goFZCode = goCabin.fProductCode;
		tempOrderRequest.tcAllianceId = AppConfig.getAppKey();
		tempOrderRequest.goPolicyType = goCabin.flightAgreementType;
		// first cabin of the back flight the row click chose
		FlightObject chosenFlight = (FlightObject) orderBundle.getSerializable("backflightObject");
		// Uses the first cabin of the chosen return flight, so that flight must have at least one
		// cabin.
		CabinObject lowestPriceCabin = chosenFlight.cabins.get(0);
		tempOrderRequest.backFlightNo = chosenFlight.flightNo;
		tempOrderRequest.backCabinCode = lowestPriceCabin.realRoomCode;
		// Shape type "8" also sends the return flight's departure as lastFlyOffDate with
		// isBackOrderInt "0"; "9" sends "1"; any other value sets neither. shapeType must be
		// non-null here.
		if (shapeType.equals("8")) {
			tempOrderRequest.lastFlyOffDate = chosenFlight.flyOffTime;
			tempOrderRequest.isBackOrderInt = "0";
		} else if (shapeType.equals("9")) {
			tempOrderRequest.isBackOrderInt = "1";
		}
		tempOrderRequest.shapeType = shapeType;
		tempOrderRequest.backPolicyType = lowestPriceCabin.flightAgreementType;
		tempOrderRequest.backFZID = lowestPriceCabin.fProductID;
		tempOrderRequest.backFZCode = lowestPriceCabin.fProductCode;
		tempOrderRequest.backGuid = backGuid;
		tempOrderRequest.flightRate = goFlight.flightRate;
		tempOrderRequest.backFlightRate = chosenFlight.flightRate;
		// Logged-in users send their token as memberId; everyone else sends "0".
		if (AppConfig.hasUserToken) {
			tempOrderRequest.memberId = AppConfig.userToken;
		} else {
			tempOrderRequest.memberId = "0";
		}
		tempOrderRequest.goSysManTicketPrice = goCabin.sysManTicketPrice;
		tempOrderRequest.goClientTicketPrice = goCabin.clientManPrice;
		tempOrderRequest.backClientTicketPrice = lowestPriceCabin.clientManPrice;
		tempOrderRequest.backSysManTicketPrice = lowestPriceCabin.sysManTicketPrice;
		tempOrderRequest.flyOffTime = goFlight.flyOffTime;
		tempOrderRequest.originAirportName = goFlight.originAirportShortName;
		tempOrderRequest.arriveAirportName = goFlight.arriveAirportShortName;
		FlightWebSerivce webService = new FlightWebSerivce(
				FlightParameter.CREATE_FLIGHT_TEMP_ORDER);
		JsonRequestBuilder requestBuilder = new JsonRequestBuilder(activity,
				webService, tempOrderRequest);
		// Unlike the two price requests, this one shows a cancelable loading dialog.
		sendRequestWithDialog(requestBuilder,
				new LoadingOptionsBuilder().setCancelable(true).build(),
				new TempOrderCallback(this));
	}

	/**
	 * show the lowest price calendar popup
	 */
	private void showCalendarPopup() {
		DropDownPopup popupView = new DropDownPopup(this);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.popup_lowest_price_calendar_layout, null);
		CalendarPickerView calendarView = (CalendarPickerView) contentView
				.findViewById(R.id.calendarlayout);
		// A square sized at 70% of screen height, e.g. 560 x 560 pixels on an 800-pixel-high
		// screen.
		calendarView.setLayoutParams(buildCalendarParams());
		// Airports are passed in the same swapped order as the lowest-price request.
		LowestPriceCalendarPicker popupCalendar = new LowestPriceCalendarPicker(this,
				arriveAirport, originAirport, popupView, calendarView,
				"flightbacklistactivity", backCalendar, goFlight, goCabin);
		// DateSelectHandler receives the day picked in the popup.
		popupCalendar.setCallback(new DateSelectHandler(this));
		popupView.setContentView(contentView);
		popupView.showAtLocation(topBarView, Gravity.CENTER, 0, 0);
	}

	/**
	 * build Calendar Layout params
	 */
	private LinearLayout.LayoutParams buildCalendarParams() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				dm.heightPixels * 7 / 10, dm.heightPixels * 7 / 10);
		return layoutParams;
	}

	/**
	 * init errorLayout
	 */
	private void initErrorLayout() {
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		errorLayout = (LoadErrLayout) findViewById(R.id.load_err_layout);
		errorLayout.setErrorClickListener(new FlightBackListErrorListener(this));
	}

	/**
	 * go to order write activity
	 */
	final void goToOrderWrite() {
		// Without a user token the login screen opens for a result, and onActivityResult calls
		// this again on success, which then starts the order screen if a token is now present.
		if (AppConfig.hasUserToken) {
			Intent i_orderwrite = new Intent(activity,
					FlightOrderWriteActivity.class);
			i_orderwrite.putExtras(orderBundle);
			startActivity(i_orderwrite);
		} else {
			Intent i_login = new Intent(activity, LoginActivity.class);
			startActivityForResult(i_login, 321);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request that returns RESULT_OK triggers the retry; requestCode is not checked.
		if (resultCode == Activity.RESULT_OK)
			goToOrderWrite();
	}

	@Override
	public void onClick(View view) {
		popupWindow = new DropDownPopup(this);
		switch (view.getId()) {
		case R.id.changeDateButton:
			showCalendarPopup();
			break;
		case R.id.priceSort:
			timeSortTab.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.flight_sort_top, 0);
			timeSortTab.setTextColor(getResources().getColor(
					R.color.common_rb_active_color));
			// Pressing price sort resets the time cycle, so the next time press starts again from
			// mode 1.
			timeSortStep = 0;
			priceSortTab.setTextColor(getResources().getColor(
					R.color.common_text_color_orange));

			// priceSortStep is clamped to 0..2. The first press sorts with mode 0 and later
			// presses alternate between 4 and 0, because step 2 steps back to 1 instead of 0.
			if (priceSortStep < 0) {
				priceSortStep = 0;
			}
			if (priceSortStep > 2) {
				priceSortStep = 2;
			}
			if (priceSortStep == 0) {
				priceSortTab.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.flight_sort_down, 0);
				loadFlightList(0);
				priceSortStep++;
			} else if (priceSortStep == 1) {
				priceSortTab.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.flight_sort_up, 0);
				loadFlightList(4);
				priceSortStep++;
			} else if (priceSortStep == 2) {
				priceSortTab.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.flight_sort_down, 0);
				loadFlightList(0);
				priceSortStep--;
			}
			break;
		case R.id.timeSort:
			priceSortTab.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.flight_sort_top, 0);
			priceSortTab.setTextColor(getResources().getColor(
					R.color.common_rb_active_color));
			timeSortTab.setTextColor(getResources().getColor(
					R.color.common_text_color_orange));
			// Pressing time sort resets the price cycle, so the next price press starts again from
			// mode 0.
			priceSortStep = 0;
			// Same cycle as price sort: mode 1 first, then alternating between 3 and 1.
			if (timeSortStep < 0) {
				timeSortStep = 0;
			}
			if (timeSortStep > 2) {
				timeSortStep = 2;
			}
			if (timeSortStep == 0) {
				loadFlightList(1);
				timeSortTab.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.flight_sort_down, 0);
				timeSortStep++;
			} else if (timeSortStep == 1) {
				loadFlightList(3);
				timeSortTab.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.flight_sort_up, 0);
				timeSortStep++;
			} else if (timeSortStep == 2) {
				loadFlightList(1);
				timeSortTab.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.flight_sort_down, 0);
				timeSortStep--;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Field initializers run at construction regardless of where they sit, so these three helpers
	 * get this before onCreate.
	 */
	SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
	Handler uiHandler = new FlightBackListHandler(this);
	Comparator<FlightObject> flightComparator = new FlightSortComparator(this);
	private int timeSortStep = 0;
	private int priceSortStep = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: loadArguments fills selectedInfo before initViews shows it, and
		// initErrorLayout binds emptyLayout before requestFlightPrices hides it; the two requests
		// go last, once all views exist.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flightbacklist);
		loadArguments();
		initDisplayWidth();
		initViews();
		initErrorLayout();
		addHeaderView();
		requestLowestPrices();
		requestFlightPrices();
	}

}
