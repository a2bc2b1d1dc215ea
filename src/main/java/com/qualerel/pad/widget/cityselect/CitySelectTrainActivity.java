/*
 * Lets the user pick a train station by name and returns it to the caller. initViews picks the
 * search hint from the "title" extra and loads stations from TrainCityDbHelper, building the index
 * when rows exist and otherwise sending a cancelable GET_TRAIN_ALL_CITY_V2 request handled by
 * TrainCityResponseHandler. initViews2 then sets that hint and attaches the search watcher and
 * click listener, so it must run after initViews. setCityData reads the table again and groups
 * stations by their title field.
 */
package com.qualerel.pad.widget.cityselect;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.train.database.TrainCityDbHelper;
import com.qualerel.pad.activity.train.entity.obj.TrainCity;
import com.qualerel.pad.activity.train.entity.req.GetTrainAllCityV2Req;
import com.qualerel.pad.activity.train.request.TrainApiAction;
import com.qualerel.pad.activity.train.request.TrainServiceRequest;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.http.JsonRequestBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CitySelectTrainActivity extends CitySelectActivity {
	
	String cityName;
	ArrayList<TrainCity> cityList = new ArrayList<TrainCity>();
	TextView titleView;
	
	/**
	 * Default hint; initViews swaps it only for the two station titles it recognises.
	 */
	private String hintText = "请输入车站（如北京、bj、beijing）";  
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		initViews();
		initViews2();
	}
	
	private void initViews(){
		String trainTitle = getIntent().getStringExtra("title");
		if(trainTitle == null){
			trainTitle = "选择城市";
		}else{
			if(trainTitle.equals("选择到达站点")){
				hintText = "请输入到达站点（如北京、bj、beijing）";
			}else if(trainTitle.equals("选择出发站点")){
				hintText = "请输入出发站点（如北京、bj、beijing）";
			}
		}
		this.cityName = getIntent().getStringExtra("cityName");
		setupKeywordAdapter();
	}

	final void returnCity(String cityName) {
		// Empty or null names do nothing and the activity stays open; otherwise the name goes back
		// under "hotelCity" with result code 1.
		if (!TextUtils.isEmpty(cityName)) {
			Intent intent = new Intent();
			intent.putExtra("hotelCity", cityName);
			setResult(1, intent);
			this.finish();
		}
	}

	private void setupKeywordAdapter() {
		TrainCityDbHelper dbHelper = new TrainCityDbHelper(getApplicationContext());
		cityList = dbHelper.loadCities();
		dbHelper.close();
		// A null or empty result falls through to the network request.
		if (cityList != null && !cityList.isEmpty()) {
			initCityData(getResources().getStringArray(R.array.tags), cityName);
		}else {
			refreshListView();
		}
	}
	
	private void refreshListView(){
		TrainServiceRequest trainServiceRequest = new TrainServiceRequest(TrainApiAction.GET_TRAIN_ALL_CITY_V2);
		GetTrainAllCityV2Req trainCityReq = new GetTrainAllCityV2Req();
		trainCityReq.dataVersion = "0";
		this.sendRequestWithDialog(new JsonRequestBuilder(this, trainServiceRequest, trainCityReq), new LoadingOptionsBuilder().setCancelable(true).build(), new TrainCityResponseHandler(this));
	}

	private void initViews2() {
		titleView = (TextView) findViewById(R.id.title_text);
		
		mAutoCompleteTextView.setHint(hintText);
		mAutoCompleteTextView.addTextChangedListener(new TrainCitySearchWatcher(this));
		mAutoCompleteTextView.setOnItemClickListener(new TrainCityClickListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		super.onItemClick(adapterView, view, position, id);
		// Surrounding whitespace is trimmed from the label before it is returned.
		returnCity(((TextView) view.findViewById(R.id.tv_flight_city)).getText().toString().trim());
	}

	@Override
	protected String[] setCityData(ArrayList<String> indecsList, ArrayList<String> nameList, ArrayList<String> pinyinList, ArrayList<String> acronymList, LinkedHashMap<String, ArrayList<String>> map) {
		// Reads the table afresh rather than using cityList.
		TrainCityDbHelper dbHelper = new TrainCityDbHelper(getApplicationContext());
		ArrayList<TrainCity> trainCities = dbHelper.loadCities();
		dbHelper.close();
		
		ArrayList<String> hotCityNames = new ArrayList<String>();
		int size = trainCities.size();
		for (int i = 0; i < size; i++) {
			TrainCity city = trainCities.get(i);
			// Only an isHot value of exactly "1" marks a hot station.
			if (city.isHot.equals("1")) {
				hotCityNames.add(city.cName);
			}
			nameList.add(city.cName);
			pinyinList.add(city.cPY);
			acronymList.add(city.cPYS);
			// Each station's title must name a group already in the map, or map.get returns null
			// and the add throws.
			map.get(city.title).add(city.cName);
		}

		// Hot stations are appended after the loop in table order, e.g. rows hot, plain, hot put
		// two entries into "热门".
		map.get("热门").addAll(hotCityNames);
		return null;
	}
}
