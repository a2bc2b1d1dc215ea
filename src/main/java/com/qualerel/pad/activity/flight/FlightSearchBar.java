/*
 * Builds the flight search bar of the main screen. It has departure and arrival city fields with a
 * swap button, a date field, a search button, and two lists, one of popular cities that loads
 * special-price lines for the chosen city. The constructor sets the default date, maps the popular
 * names to codes, inflates the layout and binds the views, in that order, because binding sends
 * the first special-price request and restores cities from search history. A search opens
 * FlightListActivity with the cities, airport codes looked up in the city database, and the date,
 * then saves both cities to history.
 */
package com.qualerel.pad.activity.flight;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.flight.wiget.SimulateListView;
import com.qualerel.pad.entity.json.cityselect.FlightCityObject;
import com.qualerel.pad.entity.json.flight.obj.FlightSpeicPriceLineObject;
import com.qualerel.pad.entity.json.flight.req.GetFlightSpecialPriceReqBody;
import com.qualerel.pad.entity.json.flight.req.GetFlightSpecialPriceResBody;
import com.qualerel.pad.entity.json.flight.webservice.FlightParameter;
import com.qualerel.pad.entity.json.flight.webservice.FlightWebSerivce;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.SharedPrefCache;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.cityselect.CitySelectFlightActivity;
import com.qualerel.pad.widget.cityselect.FlightCityDbHelper;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.scrollcalendar.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class FlightSearchBar extends RelativeLayout implements View.OnClickListener {
	BaseActivity activity;
	/**
	 * Parallel to popularCityCodes: entry i of each array belongs together, and both hold six
	 * entries.
	 */
	String[]  popularCityNames = {"北京", "上海", "广州", "深圳", "重庆", "成都"};
	private String[] popularCityCodes = { "53", "321", "80", "91", "394", "324"};
	ArrayList<FlightSpeicPriceLineObject> priceLines;
	private RelativeLayout departCityLayout;
	private RelativeLayout arriveCityLayout;
	private RelativeLayout dateLayout;
	private RelativeLayout searchLayout;
	private SimulateListView startCityList;
    SimulateListView endCityList;
    SpecialPriceAdapter priceAdapter;
    TextView startCityText;
    TextView endCityText;
    TextView departDateText;
    TextView returnDateText;
    Calendar flightDate;
    /**
     * Formats as month-day, a space, then a short weekday; setSelectedDate cuts the result at
     * fixed offsets.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd EE");
    String startDate;
    String endDate;
    private View anchorView;
    private SharedPrefCache historyStore;
	/**
	 * These suffixes are appended to flight_search_history to keep separate departure and arrival
	 * histories, and are also sent to the city picker as destination.
	 */
	private String startHistoryKey = "_start";
	private String endHistoryKey = "_end";
	private String startAirport;
	private String endAirport;
	/**
	 * One request object is reused by every requestSpecialPrice call; only cityId and count are
	 * set on it here.
	 */
	private GetFlightSpecialPriceReqBody priceRequest = new GetFlightSpecialPriceReqBody();
	GetFlightSpecialPriceResBody specialPriceResponse;
    private HashMap<String, String> cityCodeMap = new HashMap<String, String>();
    private ArrayList<String> historyCities = new ArrayList<String>();
	Context context;
	ImageView swapButton;
	TextView startDateText;
	TextView endDateText;
	/**
	 * Starts at 0, matching the first special-price request that bindViews makes for
	 * popularCityNames[0].
	 */
	int selectedCityIndex = 0;
	/**
	 * Created during field initialisation, before the constructor body runs, so bindViews can
	 * attach it.
	 */
	CityListAdapter cityAdapter = new CityListAdapter(this);
	public FlightSearchBar(TongchengMainUIActivity activity) {
		super(activity);
		this.activity = activity;
		context = this.activity.getApplicationContext();
		// A null start city means the date is moved to tomorrow.
		setSelectedDate(Calendar.getInstance(), null);
		// Must run before initView, because bindViews requests special prices and that request
		// looks up codes in cityCodeMap.
		initCityCodes();
		initView();
	}

	/**
	 * Opens the city database on every call and scans all cities for an exact name match, whose
	 * airportCode wins. Without a match the result is SHA for 上海 and PEK for any other name. The
	 * database is closed before returning.
	 */
	String getAirportCode(String cityName) {
		FlightCityDbHelper db = new FlightCityDbHelper(context);
		ArrayList<FlightCityObject> mCities = db.queryAll();
		String airportCode;
		if (cityName.equals("北京"))
			airportCode = "PEK";
		else if (cityName.equals("上海"))
			airportCode = "SHA";
		else
			airportCode = "PEK";
		for (int i = 0; i < mCities.size(); i++) {
			if (mCities.get(i).cityName.equals(cityName)) {
				airportCode = mCities.get(i).airportCode;
				break;
			}
		}
		db.close();
		return airportCode;
	}

	private void bindViews(View parentView) {
		startDateText = (TextView) parentView.findViewById(R.id.start_date);
		endDateText = (TextView) parentView.findViewById(R.id.end_date);
		swapButton = (ImageView) parentView.findViewById(R.id.swap_city);
		swapButton.setOnClickListener(this);
		departCityLayout = (RelativeLayout) parentView.findViewById(R.id.departCityLayout);
		departCityLayout.setOnClickListener(this);
		arriveCityLayout = (RelativeLayout) parentView.findViewById(R.id.arrCityLayout);
		arriveCityLayout.setOnClickListener(this);
		dateLayout = (RelativeLayout) parentView.findViewById(R.id.dateLayout);
		dateLayout.setOnClickListener(this);
		searchLayout = (RelativeLayout) parentView.findViewById(R.id.searchLayout);
		searchLayout.setOnClickListener(this);
		startCityList = (SimulateListView) parentView.findViewById(R.id.listcitya);
		endCityList = (SimulateListView) parentView.findViewById(R.id.listcityb);
		startCityList.setAdapter(cityAdapter);
		// Loads special prices for the first popular city as soon as the list is bound.
		requestSpecialPrice(popularCityNames[0]);
		startCityList.setOnItemClickListener(new CityListItemClickListener(this));
		endCityList.setOnItemClickListener(new CityItemClickListener(this));
		startCityText = (TextView) parentView.findViewById(R.id.startCityName);
		endCityText = (TextView) parentView.findViewById(R.id.endCityName);
		departDateText = (TextView) parentView.findViewById(R.id.departDate);
		departDateText.setText(startDate);
		anchorView = parentView.findViewById(R.id.localparameter);
		returnDateText = (TextView) parentView.findViewById(R.id.returnDate);
		// Runs last because it writes into startCityText and endCityText, which must already be
		// bound.
		getHistoryCity();
	}

	/**
	 * Stores the given calendar object itself and, when mStartCity is null, adds one day to it, so
	 * the caller's instance moves too. startDate takes the first six characters of the formatted
	 * text (month, day and the space), and endDate takes the next two, the start of the weekday.
	 */
	void setSelectedDate(Calendar mCalendar, String mStartCity) {
		flightDate = mCalendar;
		if(mStartCity == null){
			flightDate.add(Calendar.DATE, 1);
		}
		String currDate = dateFormat.format(flightDate.getTime());
		startDate = currDate.substring(0, 6);
		endDate = currDate.substring(6, 8);
	}

	final void requestSpecialPrice(String city) {
		// A city outside the six popular names gets a null cityId, since cityCodeMap holds only
		// those names.
		priceRequest.cityId = cityCodeMap.get(city);
		priceRequest.count = "20";
		FlightParameter parameter = FlightParameter.GET_FLIGHT_SPECIAL_PRICE;
		FlightWebSerivce webService = new FlightWebSerivce(parameter);
	    JsonRequestBuilder requestBuilder = new JsonRequestBuilder(activity.getApplicationContext(),
                webService, priceRequest);
	    // Sent without a progress dialog; SpecialPriceResponseHandler receives this bar to handle
	    // the reply.
	    activity.sendRequestWithNoDialog(requestBuilder, new SpecialPriceResponseHandler(this));
	}

	/**
	 * Puts city first, then adds earlier entries not yet in the list, and keeps the first three.
	 * With history A, B, C and city B the result is B, A, C; with city D it is D, A, B.
	 */
	private void saveSearchHistory(String city, String cityKey) {
		List<String> history = historyStore.getStringList("flight_search_history" + cityKey);
		List<String> result = new ArrayList<String>();
		result.add(city);
		for (String oldCity : history) {
			boolean noRepeat = true;
			for (String newCity : result) {
				if (newCity.equals(oldCity))
					noRepeat = false;
			}
			if (noRepeat)
				result.add(oldCity);
		}
		int count = 0;
		List<String> saveList = new ArrayList<String>();
		for (String newCity : result) {
			if (count < 3){
				saveList.add(newCity);
				count++;
			}
		}
		historyStore.replaceStringList("flight_search_history" + cityKey, saveList);
		historyStore.commit2();
	}

	private void initCityCodes() {
		// Walks the names by index and relies on both arrays having equal length.
		for(int i=0; i<popularCityNames.length; i++){
			cityCodeMap.put(popularCityNames[i], popularCityCodes[i]);
		}
	}

	private void initView() {
		// Inflates flightsearchbar into this layout with this bar as root, so the returned view is
		// the bar itself.
		View v = LayoutInflater.from(context).inflate(R.layout.flightsearchbar,this);
		historyStore = SharedPrefCache.getInstance();
		bindViews(v);
	}

	private void showDatePicker() {
		startAirport = getAirportCode(startCityText.getText().toString());
		endAirport = getAirportCode(endCityText.getText().toString());
		DropDownPopup popup = new DropDownPopup(activity);
		View v = LayoutInflater.from(activity).inflate(R.layout.calendar_layout, null);
		CalendarPickerView calendarPickerView = (CalendarPickerView) v.findViewById(R.id.calendar_view);
		// Gives the calendar a square of seven tenths of the screen height.
		calendarPickerView.setLayoutParams(getScreenInfo());
		// The picker gets the resolved airport codes and the popup, and
		// FlightSearchDateSelectListener, holding this bar, is set as its callback.
		new LowestPriceCalendarPicker(activity, startAirport, endAirport, popup,
				calendarPickerView,"flightmainview", null, null, null).setCallback(new FlightSearchDateSelectListener(this));
		popup.setContentView(v);
		popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
	}

	private void rotateSwapButton() {
		// Turns the swap button half a turn over 500 ms.
		ObjectAnimator animator = ObjectAnimator.ofFloat(swapButton, "rotation", 0.0F, 180.0F);
		animator.setDuration(500);
		// The horizontal distance between the arrival and departure layouts is handed to
		// TextSwapAnimator, which is the animator's listener.
		int deltaX = arriveCityLayout.getLeft() - departCityLayout.getLeft();
		animator.addListener(new TextSwapAnimator(this, deltaX));
		animator.start();
	}

	private void getHistoryCity() {
		String startCity = null;
		String endCity = null;
		// Each saved list's first entry is the most recent city, because saveSearchHistory puts
		// the new city first. historyCities is reused for both lists and cleared before each read.
		// A missing or empty list leaves that city null.
		if(historyStore.getStringList("flight_search_history" + startHistoryKey) != null){
			if(historyCities != null) {
				historyCities.clear();
			}
			historyCities.addAll(historyStore.getStringList("flight_search_history" + startHistoryKey));
			if(!historyCities.isEmpty()){
				startCity = historyCities.get(0);
			}
		}
		if(historyStore.getStringList("flight_search_history" + endHistoryKey) != null){
			if(historyCities != null) {
				historyCities.clear();
			}
			historyCities.addAll(historyStore.getStringList("flight_search_history" + endHistoryKey));
			if(!historyCities.isEmpty()){
				endCity = historyCities.get(0);
			}
		}
		// Null names are skipped, so the layout's default text stays.
		setCityNames(startCity, endCity);
	}

	private LinearLayout.LayoutParams getScreenInfo(){
		DisplayMetrics metrics =  new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Both sides use the height, so an 800-pixel-high screen gives 560 by 560.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(metrics.heightPixels * 7/10 ,metrics.heightPixels * 7/10);
		return layoutParams;
	}

	public void show(){
		this.setVisibility(View.VISIBLE);
	}

	/**
	 * Empty or null names leave the current text unchanged.
	 */
	public void setCityNames(String startCity, String endCity){
		if (!TextUtils.isEmpty(startCity))
			startCityText.setText(startCity);
		if (!TextUtils.isEmpty(endCity))
			endCityText.setText(endCity);
	}

	public void hide(){
		this.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.swap_city:
			CommonUtil.trackEvent(activity.getApplicationContext(),"h_1001","chengshihuhuan");
			rotateSwapButton();
			break;
		case R.id.departCityLayout:
			CommonUtil.trackEvent(activity.getApplicationContext(),"h_1001","chufachengshi");
			Intent startCityIntent = new Intent(activity, CitySelectFlightActivity.class);
			startCityIntent.putExtra("title", "选择出发城市");
			startCityIntent.putExtra("cityName", startCityText.getText().toString());
			startCityIntent.putExtra("hintName", "请输入(如北京、bj、beijing)");
			startCityIntent.putExtra("destination", startHistoryKey);
			// Request codes 2222 and 3333 tell the departure and arrival picks apart when their
			// results come back.
			activity.startActivityForResult(startCityIntent, 2222);
			break;
		case R.id.arrCityLayout:
			CommonUtil.trackEvent(activity.getApplicationContext(),"h_1001","daodachengshi");
			Intent endCityIntent = new Intent(activity, CitySelectFlightActivity.class);
			endCityIntent.putExtra("title", "选择到达城市");
			endCityIntent.putExtra("cityName", endCityText.getText().toString());
			endCityIntent.putExtra("hintName", "请输入(如北京、bj、beijing)");
			endCityIntent.putExtra("destination", endHistoryKey);
			activity.startActivityForResult(endCityIntent, 3333);
			break;
		case R.id.dateLayout:
			CommonUtil.trackEvent(activity.getApplicationContext(),"h_1001","xuanzeriqi");
			showDatePicker();
			break;
		case R.id.searchLayout:
			CommonUtil.trackEvent(activity.getApplicationContext(),"h_1001","sousuo");
			// Compares the displayed names, so the search stops with a toast when both fields show
			// the same city.
			if (startCityText.getText().toString().equals(endCityText.getText().toString())) {
				ToastUtil.showToast("您的出发城市和到达城市相同，请重新选择", context);
			} else {
				Intent goFlightListIntent = new Intent(activity, FlightListActivity.class);
				Bundle flightListBundle = new Bundle();
				flightListBundle.putSerializable("mCalendar", flightDate);
				flightListBundle.putString("startCity", startCityText.getText().toString());
				flightListBundle.putString("endCity", endCityText.getText().toString());
				flightListBundle.putString("startAirportCode",
						getAirportCode(startCityText.getText().toString()));
				flightListBundle.putString("endAirportCode",
						getAirportCode(endCityText.getText().toString()));
				goFlightListIntent.putExtras(flightListBundle);
				activity.startActivity(goFlightListIntent);
				// History is saved only after the list screen is started, and only for searches
				// that pass the same-city check.
				saveSearchHistory(startCityText.getText().toString(), startHistoryKey);
				saveSearchHistory(endCityText.getText().toString(), endHistoryKey);
			}
			break;
		default:
			break;
		}
	}
}
