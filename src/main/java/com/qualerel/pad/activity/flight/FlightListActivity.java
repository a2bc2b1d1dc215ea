/*
 * Shows one-way flights for the route and date passed in the launching Intent, lets the user
 * filter and sort them, and opens order, calendar and notice screens for a chosen flight and
 * cabin. onCreate reads the extras and binds the views, then requests a six-month lowest-price
 * calendar and the flight price list, with response listeners built around this activity.
 * applyFilters copies allFlights into filteredFlights through the airport, airline, time-slot and
 * equipment choices. The sort buttons store a sortMode and start a background sort. Filter indexes
 * pass between this activity and filterState through prepareFilterOptions and
 * refreshFlightListFromFilter, and selectedFlightIndex and selectedCabinIndex point into
 * filteredFlights for createTempOrder.
 */
package com.qualerel.pad.activity.flight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.common.LoginActivity;
import com.qualerel.pad.activity.flight.adapter.ChoiceListAdapter;
import com.qualerel.pad.activity.flight.adapter.FlightExpandableAdapter;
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
import java.util.HashMap;

/**
 * 航线列表
 */
public class FlightListActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Root of the screen; both calendar popups are shown centred on it.
	 */
	private View rootView;
	private TextView emptyView;
	private TextView timeSortText, priceSortText, calendarButton;
	TextView departureTimeText, departureAirportText, arrivalAirportText, airlineText;
	private LinearLayout headerLayout;
	LinearLayout flightListLayout;
	ExpandableListView flightExpandableList;
	SimulateListView flightListView;
	/**
	 * Anchor for the four filter popups, which are shown centred on it.
	 */
	private View anchorView;
	FlightExpandableAdapter flightAdapter;
	DropDownPopup filterPopup;
	private ListView optionListView;
	ChoiceListAdapter optionAdapter;
	/**
	 * Rebuilt from allFlights on each applyFilters call; selectedFlightIndex points into this
	 * list, not into allFlights.
	 */
	ArrayList<FlightObject> filteredFlights;//筛选后机票集合
	/**
	 * Source for applyFilters and prepareFilterOptions; its size is the count updateRouteHeader
	 * shows.
	 */
	ArrayList<FlightObject> allFlights;// 所有机票集合
	ArrayList<LowestPriceObject> lowestPriceList = new ArrayList<LowestPriceObject>();
	LowestPriceObject selectedLowestPrice;
	GetFlightPriceResBody flightPriceResBody;
	String currencySymbol="\u00a5";//货币符号
	LoadErrLayout loadErrorLayout;
	LinearLayout emptyContainer;
	FlightFilterParams filterState;
	private Calendar currentCalendar;
	CreateFlightTempOrderResBody tempOrderResBody;
	private GetFlightPriceReqBody flightPriceReqBody;
	private GetLowestPriceCalendarReqBody lowestPriceReqBody;
	private CreateFlightTempOrderReqBody tempOrderReqBody;

	private Bundle intentExtras;// Intent传过来的值

	/**
	 * Checked row handed to the departure time option list.
	 */
	int selectedDepartureIndex = 0; // 起飞时间筛选项
	/**
	 * Indexes mirrored from filterState: refreshFlightListFromFilter reads them and
	 * prepareFilterOptions writes them back, each under a field with another name (equipmentIndex
	 * and sortType, departureTimeIndex and adultCount, arriveTimeIndex and childCount,
	 * departureAirportIndex and tripType, arriveAirportIndex and cabinType).
	 */
	private int departureTimeIndex, arriveTimeIndex,
			departureAirportIndex/* 出发机场 */, arriveAirportIndex/* 到达机场 */,
			equipmentIndex; // 机型
	private int selectedTimeSortState = 0;
	private int selectedPriceSortState = 0;
	private int selectedExtraState = 0;
	int pendingCount = 0;
	int retryCount = 0;

	String startCity = ""; // 出发城市中文名
	String endCity = ""; // 到达城市中文名

	String startAirportCode = "";// 出发机场三字码
	String endAirportCode = "";// 到达机场三字码

	String flyOffDate = "";// 出发日期
	private String airlineType = "1";
	String takeoffDate = "";// 起飞日期
	private String defaultDate = "2015-04-03";
	String dateText, selectedDateString;
	private String[] weekdayNames;

	FlightDateAdapter controller;

	/**
	 * Distinct values applyFilters finds in allFlights, kept in first-seen order; a filter index n
	 * above 0 selects element n-1 of the matching list, because option 0 is 不限.
	 */
	private ArrayList<String> originAirportCodes ;// 出发机场三字码集合
	private ArrayList<String> arriveAirportCodes ;// 到达机场三字码集合
	private ArrayList<String> airlineCodes ;// 航空公司代码集合
	private ArrayList<String> originAirportNames ;
	private ArrayList<String> arriveAirportNames ;
	String[] airlineOptions, departureAirportOptions, arrivalAirportOptions;
	/**
	 * Airline code to airline name, and airport code to airport short name; filled in applyFilters
	 * alongside the code lists.
	 */
	private HashMap<String, String> airlineNames ;
	private HashMap<String, String> airportShortNames ;

	/**
	 * Codes from R.array.cabinType; prepareFilterOptions finds a code's position here and reads
	 * the name at that position of R.array.cabinTypeName, so the two arrays must line up.
	 */
	private ArrayList<String> roomCodes = new ArrayList<String>();

	/**
	 * Click state of each sort button; 0 means the button is not active, and clicking one button
	 * resets the other's step to 0.
	 */
	int priceSortStep = 0;
	private int timeSortStep = 0;
	int selectedFlightIndex = 0; // 选择的机票
	int selectedCabinIndex = 0; // 所选的舱位
	/**
	 * Values set in onClick: 1 and 3 from the time button, 0 and 4 from the price button.
	 */
	int sortMode = 0;// 排序方式

	SimpleDateFormat dateFormat;
	Comparator<FlightObject> flightComparator;
	Handler handler;

	boolean loading = false;
	private Calendar selectedCalendar;
	Calendar startCalendar;// 传入的日期
	/**
	 * pickedCalendar starts as the Intent calendar and is replaced by the parsed flyOffDate in
	 * showCabinCalendar.
	 */
	Calendar startCalendarDate, pickedCalendar;
	private WebServiceCallbackAdapter requestCallback;
	int dayWidth;// 日历列表中显示的每一天的宽度

	/**
	 * Extras for the order write and return list screens; both start empty and are passed as they
	 * are by goToOrderWrite and goToBackList.
	 */
	Bundle orderBundle, backBundle;

	/**
	 * Creates the collections and helpers before any lifecycle call; the handler, the comparator
	 * and the date adapter each receive this activity.
	 */
	public FlightListActivity()
	{
		sortMode = 0;
		loading = false;
		lowestPriceList = new ArrayList<LowestPriceObject>();
		selectedFlightIndex = 0;
		selectedCabinIndex = 0;
		currentCalendar = Calendar.getInstance();
		filteredFlights = new ArrayList<FlightObject>();
		allFlights = new ArrayList<FlightObject>();
		filterState = new FlightFilterParams();
		originAirportCodes = new ArrayList<String>();
		arriveAirportCodes = new ArrayList<String>();
		airlineCodes = new ArrayList<String>();
		originAirportNames = new ArrayList<String>();
		arriveAirportNames = new ArrayList<String>();
		airlineNames = new HashMap<String, String>();
		airportShortNames = new HashMap<String, String>();
		roomCodes = new ArrayList<String>();
		priceSortStep = 0;
		timeSortStep = 0;
		orderBundle = new Bundle();
		backBundle = new Bundle();
		startCalendar = Calendar.getInstance();
		startCalendarDate = Calendar.getInstance();
		handler = new FlightListRefreshHandler(this);
		// Shared by loadIntentExtras and loadLowestPriceCalendar to turn calendars into yyyy-MM-dd
		// text.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		flightComparator = new FlightPriceTimeComparator(this);
		controller=new FlightDateAdapter(this);
	}

	// 数字星期转为中文
	String getWeekdayName(String dayOfWeek)
	{
		// Maps "1" to 周一 through "7" to 周日; any other number, or text that does not parse as an
		// int, leaves name null, so "8" and "" both give null.
		String name = null;
		try
		{
			int day = Integer.parseInt(dayOfWeek);
			if (day == 1)
				name = "周一";
			else if (day == 2)
				name = "周二";
			else if (day == 3)
				name = "周三";
			else if (day == 4)
				name = "周四";
			else if (day == 5)
				name = "周五";
			else if (day == 6)
				name = "周六";
			else if (day == 7)
				name = "周日";
		}
		catch (Exception e)
		{}
		return name;
	}

	// 显示返程列表界面
	final void goToBackList()
	{
		Intent intent = new Intent(activity, FlightBackListActivity.class);
		intent.putExtras(backBundle);
		startActivity(intent);
	}

	//设置排序方式
	void refreshSortedFlights(int sortmode)
	{
		// The mode is stored before the thread starts, so the sort sees the new value; with no
		// adapter yet, only the mode is kept.
		sortMode = sortmode;
		if (flightAdapter != null)
		{
			(new Thread(new FlightSortRunnable(this))).start();
		}
	}

	final void goToOrderWrite()
	{
		// Without a user token the login screen opens first; its RESULT_OK comes back through
		// onActivityResult, which calls this method again so the token is checked a second time.
		if (AppConfig.hasUserToken)
		{
			Intent intent = new Intent(activity, FlightOrderWriteActivity.class);
			intent.putExtras(this.orderBundle);
			startActivity(intent);
		}
		else
		{
			startActivityForResult(new Intent(activity, LoginActivity.class), 321);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code with RESULT_OK retries goToOrderWrite; other results do nothing.
		if (resultCode == RESULT_OK)
		{
			goToOrderWrite();
		}
	}

	//初始筛选框数据源
	public void initFliterData()
	{
		// Builds the three option arrays from the lists prepareFilterOptions assigns into
		// filterState, with 不限 at index 0 so option i stands for list element i-1; an empty list
		// gives null instead of an array. For example, two airline codes give three entries: 不限,
		// the name of code 0 and the name of code 1.
		int count;
		ArrayList<String> list;

		list = filterState.departTimeLabels;
		count = list.size();
		if (count > 0)
		{
			airlineOptions = new String[count + 1];
			airlineOptions[0] = "不限";
			for (int i = 0; i < count; i++)
			{
				// Airline codes are turned into names through the map; a code missing from the map
				// yields a null entry.
				airlineOptions[i + 1] = filterState.airportNameMap.get(list	.get(i));
			}
		}
		else
			airlineOptions = null;

		list = filterState.airlineNames;
		count = list.size();
		if (count > 0)
		{
			departureAirportOptions = new String[count + 1];
			departureAirportOptions[0] = "不限";
			for (int i = 0; i < count; i++)
			{
				departureAirportOptions[i + 1] = list.get(i);
			}
		}
		else
			departureAirportOptions = null;

		list = filterState.selectedAirlineNames;
		count = list.size();
		if (count > 0)
		{
			arrivalAirportOptions = new String[count + 1];
			arrivalAirportOptions[0] = "不限";
			for (int i = 0; i < count; i++)
			{
				arrivalAirportOptions[i + 1] = list.get(i);
			}
		}
		else
			arrivalAirportOptions = null;
	}

	final void createTempOrder()
	{
		// The request body is created once and refilled on every call.
		if (tempOrderReqBody == null)
		{
			tempOrderReqBody = new CreateFlightTempOrderReqBody();
		}

		// Needs selectedFlightIndex to be valid in filteredFlights, selectedCabinIndex to be valid
		// in that flight's cabins, and flightPriceResBody to be loaded, since it supplies the
		// guid.
		FlightObject flight = filteredFlights.get(selectedFlightIndex);
		tempOrderReqBody.cabinCode = flight.cabins.get(selectedCabinIndex).realRoomCode;
		tempOrderReqBody.flightNo = flight.flightNo;
		tempOrderReqBody.guid = flightPriceResBody.guid;
		tempOrderReqBody.airlineType = "1";
		tempOrderReqBody.goPolicyType = flight.cabins.get(selectedCabinIndex).processType;
		tempOrderReqBody.isBackOrderInt = "0";
		tempOrderReqBody.orderType = "0";
		tempOrderReqBody.goFZID = flight.cabins.get(selectedCabinIndex).fProductID;
		tempOrderReqBody.goFZCode = flight.cabins.get(selectedCabinIndex).fProductCode;
		tempOrderReqBody.tcAllianceId = AppConfig.getAppKey(); // 联盟ID
		tempOrderReqBody.flightRate = flight.flightRate;
		tempOrderReqBody.shapeType = flight.cabins.get(selectedCabinIndex).shapeType;
		// The member id is the user token, or "0" when no user is logged in.
		if (AppConfig.hasUserToken)
		{
			tempOrderReqBody.memberId = AppConfig.userToken;
		}
		else
		{
			tempOrderReqBody.memberId = "0";
		}
		tempOrderReqBody.goSysManTicketPrice = flight.cabins.get(selectedCabinIndex).sysManTicketPrice;
		tempOrderReqBody.goClientTicketPrice = flight.cabins.get(selectedCabinIndex).clientManPrice;
		tempOrderReqBody.flyOffTime = flight.flyOffTime;
		tempOrderReqBody.originAirportName = flight.originAirportShortName;//起飞机场
		tempOrderReqBody.arriveAirportName = flight.arriveAirportShortName;//落地机场
		// Shows a cancelable loading dialog while the request runs; FlightTempOrderCallback
		// handles the reply.
		sendRequestWithDialog(new JsonRequestBuilder(activity,new FlightWebSerivce(FlightParameter.CREATE_FLIGHT_TEMP_ORDER),tempOrderReqBody), 
				(new LoadingOptionsBuilder()).setCancelable(true).build(), new FlightTempOrderCallback(this));
	}

	// 加载最低价日历
	final void loadLowestPriceCalendar()
	{
		if (lowestPriceReqBody == null)
			lowestPriceReqBody = new GetLowestPriceCalendarReqBody();
		// Asks for six months of lowest prices starting from startCalendarDate, which the
		// constructor sets to the current time, formatted as yyyy-MM-dd; no dialog is shown.
		lowestPriceReqBody.monthCount = 6;
		lowestPriceReqBody.originAirportCode = startAirportCode;
		lowestPriceReqBody.arriveAirportCode = endAirportCode;
		lowestPriceReqBody.startDate = dateFormat.format(startCalendarDate.getTime());
		sendRequestWithNoDialog(new JsonRequestBuilder(activity,new FlightWebSerivce(FlightParameter.GET_LOWEST_PRICE_CALENDAR),lowestPriceReqBody), 
				new LowestPriceResponseListener(this));
	}

	// 加载航班列表
	final void loadFlightPrices()
	{
		// Disables the two sort and four filter buttons while the list loads.
		setSortClickable(false);
		loading = false;

		// Shows the list container and hides the expandable list and both empty views, clearing
		// whatever an earlier load left visible.
		flightListLayout.setVisibility(View.VISIBLE);
		flightExpandableList.setVisibility(View.GONE);
		
		emptyView.setVisibility(View.GONE);
		emptyContainer.setVisibility(View.GONE);
		
		if (flightPriceReqBody == null)
		{
			flightPriceReqBody = new GetFlightPriceReqBody();
		}
		// loadIntentExtras sets takeoffDate equal to flyOffDate, so both fields normally carry the
		// same day.
		flightPriceReqBody.goflightTakeoffTime = takeoffDate;
		flightPriceReqBody.originAirportCode = startAirportCode;
		flightPriceReqBody.arriveAirportCode = endAirportCode;
		flightPriceReqBody.flyOffTime = flyOffDate;
		FlightWebSerivce flightService = new FlightWebSerivce(FlightParameter.GET_FLIGHT_PRICE);
		JsonRequestBuilder builder = new JsonRequestBuilder(activity,flightService,flightPriceReqBody);
		
        if (requestCallback != null)
        {
        	requestCallback = null;
        }

		// Each load builds a new listener that replaces the one from the previous call.
		requestCallback = new FlightPriceResponseListener(this);
		sendRequestWithNoDialog(builder, requestCallback);
	}

	private void showCalendarPicker()
	{
		// Picker for a new departure date: it gets no current date, flight or cabin, and
		// DepartDateSelectListener receives the choice.
		final DropDownPopup dialog = new DropDownPopup(this);
		View root = LayoutInflater.from(this).inflate(R.layout.view_calendar_picker, null);
		CalendarPickerView calendarView = (CalendarPickerView) root.findViewById(R.id.calendar_view);
		calendarView.setLayoutParams(buildCalendarLayoutParams());
		LowestPriceCalendarPicker calendarPicker = new LowestPriceCalendarPicker(
				this, startAirportCode, endAirportCode, dialog, calendarView,
				"flightlistactivity", null, null, null);
		calendarPicker.setCallback(new DepartDateSelectListener(this));

		dialog.setContentView(root);
		dialog.showAtLocation(rootView, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View view)
	{
		// A new popup is created on every click, including the sort and calendar buttons, which
		// never show it; only the four filter cases fill and show it.
		filterPopup = new DropDownPopup(this);
		switch (view.getId())
		{
		//选择日期
		case R.id.flight_filter_calendar_button:
			showCalendarPicker();
			break;

		//选择出发时间
		case R.id.flight_filter_depart_time_button:
			CommonUtil.trackEvent(getApplicationContext(), "h_1002", "qifeisj");
			// Departure time options come from weekdayNames, the time-slot array loaded in
			// loadIntentExtras; the arrow points up while the popup is open.
			View root1 = LayoutInflater.from(this).inflate(R.layout.event_list_filter_option,null);
			optionListView = (ListView) root1.findViewById(R.id.filter_option_list);
			optionAdapter = new ChoiceListAdapter(this, weekdayNames, selectedDepartureIndex);
			departureTimeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_list_common_up, 0);

			optionListView.setAdapter(optionAdapter);
			optionListView.setOnItemClickListener(new DepartTimeFilterListener(this));
			filterPopup.setOnDismissListener(new FlightFilterDismissListener(this));

			filterPopup.setContentView(root1);
			filterPopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
			filterPopup.setOutsideTouchable(true);
			break;

		//选择航空公司
		case R.id.flight_filter_airline_button:
			CommonUtil.trackEvent(getApplicationContext(), "h_1002", "hangkonggs");
			View root2 = LayoutInflater.from(this).inflate(R.layout.event_list_filter_option,null);
			optionListView = (ListView) root2.findViewById(R.id.filter_option_list);
			// airlineOptions is built by initFliterData, which leaves it null when no airline was
			// collected.
			optionAdapter = new ChoiceListAdapter(this, airlineOptions,filterState.airlineIndex);
			airlineText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_list_common_up, 0);

			optionListView.setAdapter(optionAdapter);
			optionListView.setOnItemClickListener(new AirlineFilterListener(this));
			filterPopup.setOnDismissListener(new FlightFilterDismissListener(this));
			filterPopup.setContentView(root2);
			filterPopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
			filterPopup.setOutsideTouchable(true);
			break;


		//选择出发机场
		case R.id.flight_filter_depart_airport_button:
			CommonUtil.trackEvent(getApplicationContext(), "h_1002", "qifeijc");
			View root3 = LayoutInflater.from(this).inflate(R.layout.event_list_filter_option,null);
			optionListView = (ListView) root3.findViewById(R.id.filter_option_list);
			// Options are origin airport names, and the checked row comes from
			// filterState.departAirportIndex.
			optionAdapter = new ChoiceListAdapter(this, departureAirportOptions,filterState.departAirportIndex);
			departureAirportText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_list_common_up, 0);
			
			optionListView.setAdapter(optionAdapter);
			optionListView.setOnItemClickListener(new DepartAirportFilterListener(this));
			filterPopup.setOnDismissListener(new FlightFilterDismissListener(this));
			filterPopup.setContentView(root3);
			filterPopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
			filterPopup.setOutsideTouchable(true);
			break;


		//选择达到机场
		case R.id.flight_filter_arrive_airport_button:
			CommonUtil.trackEvent(getApplicationContext(), "h_1002", "daodajc");
			View root4 = LayoutInflater.from(this).inflate(R.layout.event_list_filter_option,null);
			optionListView = (ListView) root4.findViewById(R.id.filter_option_list);
			// Options are arrival airport names, and the checked row comes from
			// filterState.arriveAirportIndex.
			optionAdapter = new ChoiceListAdapter(this, arrivalAirportOptions,filterState.arriveAirportIndex);
			arrivalAirportText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_list_common_up, 0);

			optionListView.setAdapter(optionAdapter);
			optionListView.setOnItemClickListener(new ArriveAirportFilterListener(this));
			filterPopup.setOnDismissListener(new FlightFilterDismissListener(this));
			filterPopup.setContentView(root4);
			filterPopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
			filterPopup.setOutsideTouchable(true);
			break;

		//按时间排序
		case R.id.flight_filter_time_sort_button:
			CommonUtil.trackEvent(getApplicationContext(), "h_1002", "shijian");
			
			// 设置价格排序图片
			priceSortText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_toolbar_common_rest_up, 0);
			priceSortText.setTextColor(getResources().getColor(R.color.filter_item_minor));
			priceSortStep = 0;
			
			timeSortText.setTextColor(getResources().getColor(R.color.filter_item_major));

			// 控制点击次数
			if (timeSortStep < 0)
				timeSortStep = 0;
			if (timeSortStep > 2)
				timeSortStep = 2;
			// The first click sorts with mode 1 and moves to step 1, step 1 sorts with mode 3 and
			// moves to 2, and step 2 goes back to mode 1 and step 1, so successive clicks give
			// modes 1, 3, 1, 3 with the arrow down, up, down, up.
			if (timeSortStep == 0)
			{
				timeSortText.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.arrow_down_major, 0);
				refreshSortedFlights(1);
				timeSortStep++;
			}
			else if (timeSortStep == 1)
			{
				timeSortText.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.arrow_up_major, 0);
				refreshSortedFlights(3);
				timeSortStep++;
			}
			else if (timeSortStep == 2)
			{
				timeSortText.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.arrow_down_major, 0);
				refreshSortedFlights(1);
				timeSortStep--;
			}
			break;

		//按价格排序
		case R.id.flight_filter_price_sort_button:
			CommonUtil.trackEvent(getApplicationContext(), "h_1002", "jiage");
			
			// 设置时间排序图片
			timeSortText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_toolbar_common_rest_up, 0);
			timeSortText.setTextColor(getResources().getColor(R.color.filter_item_minor));
			// 设置价格排序字样颜色
			priceSortText.setTextColor(getResources().getColor(R.color.filter_item_major));
			timeSortStep = 0;

			// 控制点击次数
			if (priceSortStep < 0)
				priceSortStep = 0;
			if (priceSortStep > 2)
				priceSortStep = 2;
			// Same cycle as the time sort, using modes 0 and 4: successive clicks give 0, 4, 0, 4.
			if (priceSortStep == 0)
			{
				refreshSortedFlights(0);
				priceSortText.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.arrow_down_major, 0);
				priceSortStep++;
			}
			else if (priceSortStep == 1)
			{
				refreshSortedFlights(4);
				priceSortText.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.arrow_up_major, 0);
				priceSortStep++;
			}
			else if (priceSortStep == 2)
			{
				refreshSortedFlights(0);
				priceSortText.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.arrow_down_major, 0);
				priceSortStep--;
			}
			break;
		}
	}

	void setSortClickable(boolean canClick)
	{
		// Covers the two sort and four filter buttons; the calendar button stays clickable.
		timeSortText.setClickable(canClick);
		priceSortText.setClickable(canClick);
		departureTimeText.setClickable(canClick);
		airlineText.setClickable(canClick);
		departureAirportText.setClickable(canClick);
		arrivalAirportText.setClickable(canClick);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_list);

		// The order matters: the extras supply the route and date the requests read, bindViews and
		// initLoadErrorView find the views loadFlightPrices toggles, and addRouteHeader needs
		// headerLayout from bindViews.
		loadIntentExtras();
		computeDayWidth();

		bindViews();
		initLoadErrorView();
		addRouteHeader();
		loadLowestPriceCalendar();
		loadFlightPrices();
	}

	public void refreshFlightListFromFilter()
	{
		// Copies the popup's chosen indexes from filterState into this activity before
		// applyFilters reads them.
		equipmentIndex = filterState.sortType;
		departureTimeIndex = filterState.adultCount;
		arriveTimeIndex = filterState.childCount;
		departureAirportIndex = filterState.tripType;
		arriveAirportIndex = filterState.cabinType;
		applyFilters();
		// Only the sort buttons follow the result; the filter buttons are left as they are.
		if (filteredFlights.size() == 0)
		{
			timeSortText.setClickable(false);
			priceSortText.setClickable(false);
		}
		else
		{
			timeSortText.setClickable(true);
			priceSortText.setClickable(true);
		}

		// Before the first adapter exists, the notify step is skipped.
		if (flightAdapter != null)
			flightAdapter.notifyDataSetChanged();
	}

	public void showPopBuyNoticties(String fzid,FlightObject flight,CabinObject cabin)
	{
		// Passes the fzid, the flight and the cabin as extras, together with the guid of the
		// current price reply, so flightPriceResBody must already be loaded.
		Intent modifyIntent = new Intent(this,FlightListPopBuyNotictiesActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("fzid",fzid);
		bundle.putSerializable("flightObject", flight);
		bundle.putSerializable("cabinObject", cabin);
		bundle.putString("guid", flightPriceResBody.guid);
		modifyIntent.putExtras(bundle);
		startActivity(modifyIntent);
	}

	
	// 获取Intent传过来的值
	private void loadIntentExtras()
	{
		// With no extras, the route strings, the date fields and the time-slot arrays keep their
		// defaults.
		intentExtras = this.getIntent().getExtras();
		if (intentExtras != null)
		{
			startCity = intentExtras.getString("startCity");
			endCity = intentExtras.getString("endCity");

			startCalendar = (Calendar) intentExtras.getSerializable("mCalendar");
			pickedCalendar = startCalendar;
			// A missing "mCalendar" extra makes startCalendar null; the exception is swallowed and
			// flyOffDate stays empty, so takeoffDate is empty too.
			try
			{
				flyOffDate = dateFormat.format(startCalendar.getTime());
			}
			catch (Exception e)
			{}
			
			startAirportCode = intentExtras.getString("startAirportCode");
			endAirportCode = intentExtras.getString("endAirportCode");
			takeoffDate = flyOffDate;
			
			String[] stringArray = getResources().getStringArray(R.array.cabinType);
			for (int i = 0; i < stringArray.length; i++)
			{
				roomCodes.add(stringArray[i]);
			}

			// The same array serves as the departure time options and as the labels isInTimeRange
			// parses, so each entry it parses must hold two HH:mm times joined by an em dash after
			// its first two characters.
			filterState.timeSlotNames = getResources().getStringArray(R.array.flightNameToCompute);
			weekdayNames = filterState.timeSlotNames;
		}
	}

	void showCabinCalendar(int fIndex,int cIndex)
	{
		// 以当前出发日期为选中日期
		try
		{
			// Starts the picker at the current flyOffDate; if that text does not parse as
			// yyyy-MM-dd, pickedCalendar keeps its earlier value.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");  
			Date d = dateFormat.parse(flyOffDate);
			Calendar tempCalendar = Calendar.getInstance();
			tempCalendar.setTime(d);
			pickedCalendar = tempCalendar;
		}
		catch (ParseException e){
			e.printStackTrace();
		}
         
		final DropDownPopup dialog = new DropDownPopup(this);
		View root = LayoutInflater.from(this).inflate(R.layout.view_calendar_picker, null);
		CalendarPickerView calendarView = (CalendarPickerView) root.findViewById(R.id.calendar_view);
		calendarView.setLayoutParams(buildCalendarLayoutParams());
		// fIndex indexes filteredFlights, the list the rows show.
		LowestPriceCalendarPicker calendarPicker = new LowestPriceCalendarPicker(
				this, startAirportCode, endAirportCode, dialog, calendarView,
				"flightlistactivity", pickedCalendar,
				filteredFlights.get(fIndex),
				filteredFlights.get(fIndex).cabins.get(cIndex));
		// BackDateSelectListener receives the choice here, unlike showCalendarPicker, which uses
		// DepartDateSelectListener.
		calendarPicker.setCallback(new BackDateSelectListener(this));
		dialog.setContentView(root);
		dialog.showAtLocation(rootView, Gravity.CENTER, 0, 0);
	}
	
	// 筛选项的处理
	final void applyFilters()
	{
		// Rebuilds filteredFlights from allFlights on every call and keeps their order.
		filteredFlights.clear();

		FlightObject flight;
		String[] timeSlotNames = filterState.timeSlotNames;
		ArrayList<Integer> selectedTimeIndexes = filterState.selectedTimeIndexes;
		// Turns the chosen time-slot indexes into their labels once, before the loop.
		ArrayList<String> selectedTimeRanges = new ArrayList<String>();
		for (int i = 0; i < selectedTimeIndexes.size(); i++)
			selectedTimeRanges.add(timeSlotNames[selectedTimeIndexes.get(i).intValue()]);
		
		String originAirport, arriveAirport, airline;
		ArrayList<CabinObject> cabins;
		String flyOffTime, originName, arriveName, equipmentName;
		boolean timeMatched, timeChoiceNotEmpty;
		int originIndex, arriveIndex, airlineIndex;
		int count = allFlights.size();	//机票数量
		for (int i = 0; i < count; i++)
		{
			flight = allFlights.get(i);
			originAirport = flight.originAirportCode;// 出发三字码
			arriveAirport = flight.arriveAirportCode;// 到达三字码
			airline = flight.airCompanyCode;// 航空公司代码
			
			// 赋值
			if (!originAirportNames.contains(flight.originAirportName))
				originAirportNames.add(flight.originAirportName);
			if (!arriveAirportNames.contains(flight.arriveAirportName))
				arriveAirportNames.add(flight.arriveAirportName);			
			if (!originAirportCodes.contains(originAirport))
			{
				originAirportCodes.add(originAirport);
				airportShortNames.put(originAirport,flight.originAirportShortName);
			}
			if (!arriveAirportCodes.contains(arriveAirport))
			{
				arriveAirportCodes.add(arriveAirport);
				airportShortNames.put(arriveAirport,flight.arriveAirportShortName);
			}
			if (!airlineCodes.contains(airline))
			{
				airlineCodes.add(airline);
				airlineNames.put(airline, flight.airCompanyName);
			}

			//开始分类筛选
			originIndex = filterState.departAirportIndex;//出发机场
			arriveIndex = filterState.arriveAirportIndex;//到达机场
			airlineIndex = filterState.airlineIndex;//航空公司
			
			//出发机场不匹配
			if ((originIndex > 0) && !originAirport.equals(originAirportCodes.get(originIndex-1)))
				continue;
			
			//到达机场不匹配
			if ((arriveIndex > 0) && !arriveAirport.equals(arriveAirportCodes.get(arriveIndex-1)))
			continue;
			
			//航空公司不匹配
			if (airlineIndex != 0	&& !airline.equals(filterState.departTimeLabels.get(airlineIndex-1)))
				continue;
			
			cabins = flight.cabins;
			
			// 匹配时间段条件
			flyOffTime = flight.flyOffTime;
			// Keeps the text from the first space on, so a date-and-time value becomes its time
			// part with the leading space; a value without a space is used whole.
			if (flyOffTime.contains(" "))	//时间中包含" "
				flyOffTime = flyOffTime.substring(flyOffTime.indexOf(" "),flyOffTime.length());
			
			// 时间区间的判断
			timeChoiceNotEmpty = (selectedTimeIndexes.size() == 0)|| (selectedTimeIndexes.get(0).intValue() == 0);
			timeMatched = timeChoiceNotEmpty;
			if (!timeChoiceNotEmpty)
			{
				for (int j = 0; j < selectedTimeRanges.size(); j++)
				{
					if (isInTimeRange(flyOffTime, selectedTimeRanges.get(j)))
						timeMatched = true;
				}

				if (!timeMatched)
					continue;
			}

			// 匹配机型条件
			equipmentName = flight.equipmentName;
			// The equipment index reads R.array.filterEquipment directly, without the n-1 shift; a
			// flight with no equipment name passes.
			if (equipmentIndex > 0)
			{
				if (!TextUtils.isEmpty(equipmentName)
						&& !getResources().getStringArray(R.array.filterEquipment)[equipmentIndex]
								.equals(equipmentName))
					continue;
			}
			
			// 匹配出发机场条件
			originName = flight.originAirportName;
			// Compares the origin airport name with filterState.airlineNames, which
			// prepareFilterOptions points at originAirportNames; an empty name passes.
			if (departureAirportIndex > 0)
			{
				if (!TextUtils.isEmpty(originName)
						&& !filterState.airlineNames.get(
								departureAirportIndex - 1).equals(originName))
					continue;
			}

			// 匹配到达机场条件
			arriveName = flight.arriveAirportName;
			// Arrival names are checked against filterState.selectedAirlineNames, which
			// prepareFilterOptions points at arriveAirportNames.
			if (arriveAirportIndex > 0)
			{
				if (!TextUtils.isEmpty(originName)
						&& !filterState.selectedAirlineNames.get(
								arriveAirportIndex - 1).equals(arriveName))
					continue;
			}
			
			// 加入可选项
			filteredFlights.add(flight);
		}
		// The empty message follows the filtered result, not the full list.
		if (filteredFlights.size() == 0)
		{
			emptyView.setVisibility(View.VISIBLE);
		}
		else
		{
			emptyView.setVisibility(View.GONE);
		}
	}

	// 起飞时间区间的判断
	private boolean isInTimeRange(String fromTime, String timeRange)
	{
		// Drops the first two characters of the label, splits the rest at the em dash into start
		// and end, and parses all three times as HH:mm; any parse failure returns false. Both
		// bounds count: with "06:00—12:00" left after the drop, 06:00, 09:30 and 12:00 match, but
		// 12:01 does not.
		boolean isInRange = true;

		timeRange = timeRange.substring(2);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
		// 解析航班起飞时间为HH:mm格式
		Date fromDate = new Date();
		try
		{
			fromDate = simpleDateFormat.parse(fromTime);
		}
		catch (ParseException e)
		{
			return false;
		}

		// 解析时间区间
		String strMin = timeRange.split("\u2014")[0];
		String strMax = timeRange.split("\u2014")[1];
		Date beginDate = new Date();// 起始时间
		try
		{
			beginDate = simpleDateFormat.parse(strMin);
		}
		catch (ParseException e)
		{
			return false;
		}
		Date endDate = new Date();// 结束时间
		try
		{
			endDate = simpleDateFormat.parse(strMax);
		}
		catch (ParseException e)
		{
			return false;
		}
		
		//比较大小
		if ((!fromDate.before(beginDate)) && (!fromDate.after(endDate)))
			isInRange = true;
		else
			isInRange = false;
		return isInRange;
	}

	void setSelectedDate(Calendar calendar)
	{
		selectedCalendar = calendar;
		// yyyy-MM-dd gives 10 characters for a four-digit year, so the substring keeps the whole
		// text.
		selectedDateString = new SimpleDateFormat("yyyy-MM-dd").format(selectedCalendar.getTime())
				.substring(0, 10);
	}

	// 准备筛选项数据
	final void prepareFilterOptions()
	{
		// Points filterState's lists and maps at this activity's collections instead of copying
		// them, so later additions in applyFilters show through filterState too. departTimeLabels
		// gets the airline codes, airportNameMap the airline names, and airlineNames and
		// selectedAirlineNames the origin and arrival airport names.
		filterState.departTimeLabels = airlineCodes;
		filterState.departCityCode = startCity;
		filterState.arriveCityCode = endCity;
		filterState.cityNameMap = airportShortNames;
		filterState.airportNameMap = airlineNames;
		filterState.airlineNames = originAirportNames;
		filterState.selectedAirlineNames = arriveAirportNames;

		// Builds cabin code and name lists that start with 不限; a code missing from roomCodes makes
		// indexOf return -1, the array access throws, and that cabin is skipped.
		String[] array = getResources().getStringArray(R.array.cabinTypeName);
		ArrayList<String> roomc = new ArrayList<String>();
		ArrayList<String> roomn = new ArrayList<String>();
		roomc.add("不限");
		roomn.add("不限");
		for (int i = 0; i < allFlights.size(); i++)
		{
			ArrayList<CabinObject> cabins = allFlights.get(i).cabins;
			for (int j = 0; j < cabins.size(); j++)
			{
				CabinObject cabin = cabins.get(j);
				if (!roomc.contains(cabin.baseRoomCode))
				{
					try
					{
						roomn.add(array[roomCodes.indexOf(cabin.baseRoomCode)]);
						roomc.add(cabin.baseRoomCode);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		
		// Writes the activity's indexes back into filterState, the reverse of
		// refreshFlightListFromFilter.
		filterState.adultCount = departureTimeIndex;
		filterState.childCount = arriveTimeIndex;
		filterState.sortType = equipmentIndex;
		filterState.tripType = departureAirportIndex;
		filterState.cabinType = arriveAirportIndex;
	}

	final void updateRouteHeader()
	{
		// Replaces the header with the route and the size of allFlights, so 23 flights show 共23条
		// even when fewer pass the filters.
		TitleBarView headerTitle = new TitleBarView(this);
		headerTitle.showBackTitleAndCity(startCity + "-" + endCity, "共"+ allFlights.size() + "条");
		headerLayout.removeAllViews();
		headerLayout.addView(headerTitle);
	}

	private void computeDayWidth()
	{
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metric = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metric);
		// For example, on a screen 1280 px wide where dipToPixels gives 181 for 90.5 dp: (1280 - 181) /
		// 7 = 157 px. Integer division drops the remainder.
		dayWidth = (metric.widthPixels - CommonUtil.dipToPixels(this,90.5f)) / 7;
	}

	private LinearLayout.LayoutParams buildCalendarLayoutParams()
	{
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// A square of 70% of the screen height: 800 px tall gives 560 by 560. The multiply comes
		// before the divide, so integer division loses less.
		int listHeight = metric.heightPixels * 7 / 10;
		return new LinearLayout.LayoutParams(listHeight, listHeight);
	}

	private void bindViews()
	{
		// 所有view初始化、绑定监听
		anchorView = findViewById(R.id.filter_anchor_view);
		headerLayout = (LinearLayout) findViewById(R.id.header_view);
		flightExpandableList = (ExpandableListView) findViewById(R.id.flight_filter_listview);
		flightListView = (SimulateListView) findViewById(R.id.flight_filter_list);
		departureTimeText = (TextView) findViewById(R.id.flight_filter_depart_time_button);
		airlineText = (TextView) findViewById(R.id.flight_filter_airline_button);
		departureAirportText = (TextView) findViewById(R.id.flight_filter_depart_airport_button);
		arrivalAirportText = (TextView) findViewById(R.id.flight_filter_arrive_airport_button);
		timeSortText = (TextView) findViewById(R.id.flight_filter_time_sort_button);
		priceSortText = (TextView) findViewById(R.id.flight_filter_price_sort_button);

		calendarButton = (TextView) findViewById(R.id.flight_filter_calendar_button);
		rootView = findViewById(R.id.flight_filter_root_view);
		flightListLayout = (LinearLayout) findViewById(R.id.flight_filter_list_layout);

		emptyView = (TextView) findViewById(R.id.empty_view);
		// Stays hidden until applyFilters finds no match.
		emptyView.setVisibility(View.GONE);

		// 按钮点击事件
		calendarButton.setOnClickListener(this);
		timeSortText.setOnClickListener(this);
		priceSortText.setOnClickListener(this);

		departureTimeText.setOnClickListener(this);
		airlineText.setOnClickListener(this);
		departureAirportText.setOnClickListener(this);
		arrivalAirportText.setOnClickListener(this);

		setSortClickable(false);// 排列按钮全部不可点
		// Item clicks on the list view go to DateItemClickListener, which holds this activity.
		flightListView.setOnItemClickListener(new DateItemClickListener(this));
	}

	private void addRouteHeader()
	{
		// First header, with an empty count; it is added without clearing, and updateRouteHeader
		// later clears and replaces it.
		TitleBarView headerTitle = new TitleBarView(this);
		headerTitle.showBackTitleAndCity(startCity + "-" + endCity, "");

		headerLayout.addView(headerTitle);
	}

	private void initLoadErrorView()
	{
		emptyContainer = (LinearLayout) findViewById(R.id.empty_container);
		loadErrorLayout = (LoadErrLayout) findViewById(R.id.load_error_layout);
		// Taps on the error layout go to ErrorPageRetryListener.
		loadErrorLayout.setErrorClickListener(new ErrorPageRetryListener(this));
	}
}
