/*
 * Lets the user pick a flight city and returns it to the caller. City rows come from the local
 * FlightCityDbHelper table, or, when that is empty, from a GET_FLIGHT_AIRPORT_CITY request whose
 * reply goes to FlightCityResponseHandler, and loadAirportCities drops four airport entries from
 * whatever it loads. onCreate must run initViews before setupKeywordAdapter, because the latter
 * reads from and cityTag as taken from the extras. setCityData fills the base class's group map
 * from search history, hot cities and letter groups, and selectCity turns a tapped name into the
 * result. Typed text goes to FlightCitySearchWatcher, and requestNearCity sends a near-city lookup
 * without a dialog, answered by FlightNearCityResponseHandler.
 */
package com.qualerel.pad.widget.cityselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.cityselect.FlightCityObject;
import com.qualerel.pad.entity.json.cityselect.FlightNearCityObj;
import com.qualerel.pad.entity.json.cityselect.GetFlightAirportCityReqBody;
import com.qualerel.pad.entity.json.cityselect.GetFlightNearCityReqBody;
import com.qualerel.pad.entity.json.flight.webservice.FlightParameter;
import com.qualerel.pad.entity.json.flight.webservice.FlightWebSerivce;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.SharedPrefCache;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.tab.OnTabSelectedListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CitySelectFlightActivity extends CitySelectActivity
{
	private String title;
	private String cityName = "";
	TextView titleView;
	private FlightParameter flightParameter;

	SharedPrefCache searchHistory;
	FlightNearCityAdapter keywordAdapter2;

	private final int initialTag = 0;
	/**
	 * Set from the "cityTag" extra; 0 equals initialTag, and only then is the list built at start
	 * and are hot cities read from the database.
	 */
	int cityTag = 0;

	private String destination;
	/**
	 * Keeps -1 only if reading the extras throws, since Bundle.getInt yields 0 for a missing key;
	 * the value 1 makes setupKeywordAdapter call showTypeDialog.
	 */
	private int from = -1;

	/**
	 * Airport rows as loaded and filtered by loadAirportCities; selectCity looks names up here and
	 * setCityData builds the letter groups from it.
	 */
	private ArrayList<FlightCityObject> airportCities = new ArrayList<FlightCityObject>();
	/**
	 * Copy taken from airportCities at the end of initViews; setCityData fills the name, pinyin
	 * and acronym lists from it, so it stays empty if the database was empty at that point.
	 */
	ArrayList<FlightCityObject> cityList = new ArrayList<FlightCityObject>();
	private ArrayList<FlightCityObject> allCities = new ArrayList<FlightCityObject>();

	ArrayList<FlightNearCityObj> nearCities = new ArrayList<FlightNearCityObj>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		initViews();
		setupKeywordAdapter();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch-down that reaches the activity itself closes it without setting a result.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			finish();
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == mAutoCompleteTextView) {
			// The drop-down is reopened only when the field already holds text.
			if (!TextUtils.isEmpty(mAutoCompleteTextView.getText()))
				mAutoCompleteTextView.showDropDown();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		super.onItemClick(adapterView, view, position, id);
		// The picked row's tv_flight_city label is the lookup key.
		selectCity(((TextView) view.findViewById(R.id.tv_flight_city)).getText().toString());
	}

	private void initViews() {
		Bundle bundle = getIntent().getExtras();
		// A null extras bundle throws on the first read; the catch leaves the remaining fields at
		// their defaults and loading still goes on below.
		try {
			this.title = bundle.getString("title");
			this.cityName = bundle.getString("cityName");
			this.searchHistory = SharedPrefCache.getInstance();
			this.cityTag = bundle.getInt("cityTag");
			this.destination = bundle.getString("destination");
			this.from = bundle.getInt("from");
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadAirportCities();
		// cityList gets the filtered rows, or nothing when a download was started instead.
		cityList.clear();
		cityList.addAll(airportCities);
	}

	final void selectCity(String cityName) {
		FlightCityObject curCity = null;
		// Scans the whole list without breaking, so if two rows share a name the last one is kept;
		// cityTag is reset to 0 on any match.
		for (int i = 0, len = airportCities.size(); i < len; i++) {
			if (cityName.equals(airportCities.get(i).cityName)) {
				curCity = airportCities.get(i);
				cityTag = 0;
			}
		}
		if (curCity != null) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("FlightCity", curCity);
			bundle.putSerializable("cityTag", cityTag);
			intent.putExtras(bundle);
			// Result code 1, not RESULT_OK, carries the city under "FlightCity" and cityTag under
			// "cityTag".
			setResult(1, intent);
			this.finish();
		} else {
			// With no match the toast is shown and the activity stays open.
			ToastUtil.showToast("没有相关数据", getApplicationContext());
		}
	}
	
    private void showTypeDialog(final String[] dialogDatas, int currentSelectedTag, final OnTabSelectedListener listener){
    }

	private void setupKeywordAdapter() {
		if(from == 1){
        	// Tab index is 0 for cityTag 0 and 1 for any other value.
        	showTypeDialog(new String[]{"国内城市","国际城市"},cityTag==0?0:1,new CitySelectTabListener(CitySelectFlightActivity.this));
        }
		
		tag_list = getResources().getStringArray(R.array.hotel_tag_flight_list);
		titleView = (TextView) findViewById(R.id.title_text);
		
		
		lv_tag.setAdapter(new EqualWidthTextAdapter(layoutInflater, tag_list));
		if (cityTag == 0) {
			refreshListView();
		}
		mAutoCompleteTextView.setOnClickListener(this);
		mAutoCompleteTextView.setHint(getIntent().getStringExtra("hintName"));
		mAutoCompleteTextView.setOnItemClickListener(new FlightCityTextClickListener(this));
		// Clears whatever key listener was set on the field before.
		mAutoCompleteTextView.setOnKeyListener(null);
		keywordAdapter2 = new FlightNearCityAdapter(this);
		lv_keywords_complete.setAdapter(keywordAdapter2);
		lv_keywords_complete.setOnItemClickListener(new FlightNearCityClickListener(this));
		mAutoCompleteTextView.addTextChangedListener(new FlightCitySearchWatcher(this));
	}

	final void requestNearCity(String cityName) {
		GetFlightNearCityReqBody getFlightNearCityReqBody = new GetFlightNearCityReqBody();
		getFlightNearCityReqBody.cityName = cityName;
		// Overwrites the shared flightParameter field, which downloadData also sets.
		flightParameter = FlightParameter.GET_FLIGHT_NEAR_CITY;
		FlightWebSerivce flightService = new FlightWebSerivce(flightParameter);
		sendRequestWithNoDialog(new JsonRequestBuilder(mContext, flightService, getFlightNearCityReqBody), new FlightNearCityResponseHandler(this));
	}

	final void refreshListView() {
		// Retries the database and, if still empty, the download before handing tag_list and
		// cityName to initCityData.
		if (airportCities.size() == 0) {
			loadAirportCities();
		}
		this.initCityData(tag_list, cityName);
	}

	private void loadAirportCities() {
		// The database is queried only while the list is empty; the result replaces the list
		// object, so earlier copies such as cityList are not affected.
		if (airportCities.size() == 0) {
			FlightCityDbHelper dbHelper = new FlightCityDbHelper(getApplicationContext());
			airportCities = dbHelper.queryAll();
			dbHelper.close();
		}
		if (airportCities.size() == 0) {
			// Nothing is filtered when a download is started; the list stays empty until the
			// response handler acts.
			downloadData();
		} else {
			// Leave out the Nanyuan (NAY) and Hongqiao (SHA) airport entries
			List<FlightCityObject> removeCities = new ArrayList<FlightCityObject>();
			for (FlightCityObject city : airportCities) {
				if (city.airportName.equals("北京南苑机场") || city.airportCode.equals("NAY") || city.airportName.equals("上海虹桥国际机场") || city.airportCode.equals("SHA")) {
					removeCities.add(city);
				}
			}
			airportCities.removeAll(removeCities);
		}
	}

	public void downloadData() {
		GetFlightAirportCityReqBody getFlightAirportCityReqBody = new GetFlightAirportCityReqBody();
		getFlightAirportCityReqBody.dataVersion = "0";
		flightParameter = FlightParameter.GET_FLIGHT_AIRPORT_CITY;
		FlightWebSerivce flightService = new FlightWebSerivce(flightParameter);
		// Shows a loading dialog with default options while the request runs.
		sendRequestWithDialog(new JsonRequestBuilder(mContext, flightService, getFlightAirportCityReqBody), new LoadingOptionsBuilder().build(), new FlightCityResponseHandler(this));
	}

	public void saveObjToSqlite(Activity context, ArrayList<FlightCityObject> cities) {
		FlightCityDbHelper dbHelper = new FlightCityDbHelper(getApplicationContext());
		dbHelper.replaceAll(cities);
		dbHelper.close();
	}

	@Override
	protected String[] setCityData(ArrayList<String> groups, ArrayList<String> nameList, ArrayList<String> pinyinList, ArrayList<String> acronymList, LinkedHashMap<String, ArrayList<String>> map) {
		try {
			ArrayList<FlightCityObject> airportCityList = new ArrayList<FlightCityObject>();
			ArrayList<FlightCityObject> concantList = new ArrayList<FlightCityObject>();

			airportCityList.addAll(airportCities);
			concantList.addAll(allCities);

			// History is kept per destination under "flight_search_history" followed by the
			// destination extra; a null destination gives the suffix "null".
			String key = "flight_search_history" + destination;
			// If the map has no "历史" group, the NullPointerException is caught below and the hot,
			// letter and search lists stay unfilled.
			map.get("历史").addAll(searchHistory.getStringList(key));

			int arisize = concantList.size();
			// Hot cities come from the database only when allCities is empty and cityTag is 0.
			if (arisize == 0 && cityTag == initialTag) {
				FlightCityDbHelper dbHelper = new FlightCityDbHelper(getApplicationContext());
				concantList = dbHelper.queryHotCities();
				dbHelper.close();
				arisize = concantList.size();
			}

			if (arisize != 0) {
				for (FlightCityObject city : concantList) {
					map.get("热门").add(city.cityName);
				}
			}

			int airportsize = airportCityList.size();
			for (int i = 0; i < airportsize; i++) {
				FlightCityObject cityobj = airportCityList.get(i);
				// Rows are grouped by cityPYF; a row whose key has no group in the map is skipped
				// rather than given a new group.
				ArrayList<String> letterGroup = map.get(cityobj.cityPYF);
				if (letterGroup != null) {
					letterGroup.add(cityobj.cityName);
				}
			}

			// The search lists take cityList, not airportCities, so they reflect the copy taken in
			// initViews.
			arisize = cityList.size();
			for (int i = 0; i < arisize; i++) {
				FlightCityObject cityobj = cityList.get(i);
				nameList.add(cityobj.cityName);
				pinyinList.add(cityobj.cityPY);
				acronymList.add(cityobj.cityPYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
