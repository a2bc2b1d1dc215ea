/*
 * Lets the user pick a scenery city from a local SceneryCityDatabase, filling it from a
 * GET_HAVE_SCENERY_CITY_LIST request when it holds no rows. onCreate reads the extras, runs
 * setupKeywordAdapter to load cityList and build the index when rows exist, then getScereryCity
 * checks the row count. With stored rows that check writes AppConfig.clientType under
 * "databaseVersionSceneryCity" and runs setupKeywordAdapter again, reloading cityList and
 * rebuilding the index; otherwise it sends the request with a cancelable dialog, answered by the
 * SceneryCityResponseHandler held in callback. setCityData adds hot, letter-group and history
 * cities to the base class's map.
 */
package com.qualerel.pad.widget.cityselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.cityselect.GetHaveSceneryCityListReqBody;
import com.qualerel.pad.entity.json.scenery.webservice.SceneryParam;
import com.qualerel.pad.entity.json.scenery.webservice.SceneryService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CitySelectSceneryActivity extends CitySelectActivity {

	private String cityName;
	/**
	 * Loaded from the database by getCityList; returnCity and setCityData both read it.
	 */
	private ArrayList<SceneryCity> cityList;
	
	private boolean needReturn;
	
	private int sceneryType = 0;

	WebServiceCallbackAdapter callback = new SceneryCityResponseHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		initViews();
		setupKeywordAdapter();
		getScereryCity();
	}

	private void initViews() {
		Bundle bundle = getIntent().getExtras();
		try {
			// A null extras bundle throws on the first read and the catch leaves all three fields
			// at their defaults.
			this.cityName = bundle.getString("cityName");
			this.sceneryType = bundle.getInt("scenery_and_city");
			needReturn = bundle.getBoolean("needReturn",false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		super.onItemClick(adapterView, view, position, id);
			returnCity(((TextView) view.findViewById(R.id.tv_flight_city)).getText().toString());
	}
	
	/**
	 * Returns RESULT_OK with the name under "keyName" and the city of that name under
	 * "SceneryCityObject", which the home screen reads, and keeps that city in the history. The
	 * keyboard is hidden before finishing.
	 */
	final void returnCity(String cityName) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("keyName", cityName);
		// No break: every row with the name is saved to history and the last one ends up in the
		// bundle; with no match only "keyName" is returned.
		for (SceneryCity city : cityList) {
			if (city.cityName.equals(cityName)) {
				bundle.putSerializable("SceneryCityObject", city);
				SceneryCityHistoryDatabase database = new SceneryCityHistoryDatabase(getApplicationContext());
				database.saveHistory(city);
				database.close();
			}
		}
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK, intent);
		hideSoftInput();
		this.finish();
	}

	final void setupKeywordAdapter() {
		getCityList(); 
		mAutoCompleteTextView.setOnItemClickListener(new SceneryCityClickListener(this));
	}
	
	public void getCityList() {
		SceneryCityDatabase dbHelper = new SceneryCityDatabase(getApplicationContext());
		cityList = dbHelper.loadCities();
		dbHelper.close();
		
		// An empty table leaves the index unbuilt, so getScereryCity can fill it from the network.
		if(cityList.size() != 0) {
			initCityData(getResources().getStringArray(R.array.tags), cityName);
		}
	}

	public void getScereryCity() {
		SceneryCityDatabase dbHelper = new SceneryCityDatabase(getApplicationContext());
		// The stored row count, not cityList, decides between the cached path and the request.
		int cityCount = dbHelper.countCities();
		dbHelper.close();
		
		if(cityCount > 0) {
			 shPrefUtils.putString("databaseVersionSceneryCity", AppConfig.clientType);
			setupKeywordAdapter();
		}else{
			SceneryService sceneryService = new SceneryService(SceneryParam.GET_HAVE_SCENERY_CITY_LIST);
			GetHaveSceneryCityListReqBody body = new GetHaveSceneryCityListReqBody();
			body.dataVersion = "0";
			this.sendRequestWithDialog(new JsonRequestBuilder(this, sceneryService, body), new LoadingOptionsBuilder().setCancelable(true).build(), callback);
		}
	}

	@Override
	protected String[] setCityData(ArrayList<String> groups, ArrayList<String> nameList, ArrayList<String> pinyinList, ArrayList<String> acronymList, LinkedHashMap<String, ArrayList<String>> map) {
		try {
			SceneryCityDatabase dbHelper = new SceneryCityDatabase(getApplicationContext());
			// Hot cities go into the "热门" group before the letter groups are filled.
			ArrayList<SceneryCity> hots = dbHelper.loadHotCities(); 
			dbHelper.close();
			
			for(int i = 0;i < hots.size();i++) {
				SceneryCity city = hots.get(i);
				map.get("热门").add(city.cityName);
			}
			
			for (int i = 0; i < cityList.size(); i++) {
				SceneryCity city = cityList.get(i);
				nameList.add(city.cityName);
				pinyinList.add(city.cityPY);
				acronymList.add(city.cityPYS);
				// The group key is the upper-cased first pinyin letter, e.g. cityPY "hangzhou"
				// gives "H"; an empty pinyin or a key missing from the map throws, and the catch
				// stops filling the rest of the list.
				map.get(city.cityPY.substring(0, 1).toUpperCase()).add(city.cityName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// History sits outside the try, so the "常用城市" group is filled even when the loop above
		// stopped early.
		SceneryCityHistoryDatabase database = new SceneryCityHistoryDatabase(getApplicationContext());
        ArrayList<SceneryCity> sceneryCities = database.loadHistory();
        database.close();
        
        if(sceneryCities.size() > 0) {
        	for(int i = 0;i < sceneryCities.size();i++){
        		SceneryCity city = sceneryCities.get(i);
        		map.get("常用城市").add(city.cityName);
        	}
        }
		return null;
	}

	public void saveObjToSqlite(Activity context, ArrayList<SceneryCity> cities) {
		SceneryCityDatabase dbHelper = new SceneryCityDatabase(getApplicationContext());
		// Stores the given list through the scenery database helper and closes it.
		dbHelper.saveCities(cities);
		dbHelper.close();
	}
}
