/*
 * Lets the user pick a travel destination and either returns it or opens the travel list with it,
 * depending on the "type" extra. Cities come from TravelCityDatabase or, when it is empty, from a
 * cancelable GET_SELFTRIP_CITY_NEW_INFO request answered by TravelCityResponseHandler;
 * saveCityInfo flattens that reply's groups into rows tagged with their group name and stores
 * them. setCityData builds the index groups from those tags at run time instead of from a fixed
 * tag array. A tapped name is looked up in travelCities and passed to onCityChosen, which builds a
 * fresh TravelSearchBundle from the city's id and name.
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
import com.qualerel.pad.activity.travel.TravelListActivity;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.bundle.TravelSearchBundle;
import com.qualerel.pad.entity.json.cityselect.GetSelfTripCityInfoReqBody;
import com.qualerel.pad.entity.json.cityselect.GetSelfTripCityNewInfoResBody;
import com.qualerel.pad.entity.json.travel.webservice.TravelParam;
import com.qualerel.pad.entity.json.travel.webservice.TravelService;
import com.qualerel.pad.http.JsonRequestBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CitySelectTravelActivity extends CitySelectActivity {

	/**
	 * 0 returns the choice as the result, 1 opens TravelListActivity, any other value does
	 * neither.
	 */
	private int type;
	WebServiceCallbackAdapter callback = new TravelCityResponseHandler(this);
	/**
	 * Replaced by the "TravelSearchBundle" extra when one is given; its cityName is passed to
	 * initCityData.
	 */
	TravelSearchBundle searchBundle = new TravelSearchBundle();
	ArrayList<CityInfo> travelCities = new ArrayList<CityInfo>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		initViews();
		setupKeywordAdapter();
		activity = this;
		refreshListView();
	}

	private void initViews() {
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		Bundle bundle = intent.getExtras();
		try {
			TravelSearchBundle saved = (TravelSearchBundle) bundle.getSerializable("TravelSearchBundle");
			if (saved != null) {
				searchBundle = saved;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	CityInfo findCity(String cityName) {
		// Returns the first entry whose name equals cityName, or null when none matches or the
		// list is null; cityName must not be null.
		if (travelCities != null) {
			for (int i = 0; i < travelCities.size(); i++) {
				CityInfo cityInfo = travelCities.get(i);
				if (cityName.equals(cityInfo.name)) {
					return cityInfo;
				}
			}
			return null;
		}
		return null;
	}

	void saveCityInfo(GetSelfTripCityNewInfoResBody resBody) {
		ArrayList<CityGroup> stList = resBody.stList;
		ArrayList<CityInfo> cities = new ArrayList<CityInfo>();
		for (int i = 0; i < stList.size(); i++) {
			String title = stList.get(i).name;
			ArrayList<CityInfo> groupCities = stList.get(i).cities;
			for (int j = 0; j < groupCities.size(); j++) {
				CityInfo cityInfo = groupCities.get(j);
				// The group's name is written into each city object itself, so the stored rows
				// keep their group.
				cityInfo.title = title;
				cities.add(cityInfo);
			}
		}
		TravelCityDatabase dbHelper = new TravelCityDatabase(getApplicationContext());
		dbHelper.saveTravelCities(cities);
		dbHelper.close();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		super.onItemClick(adapterView, view, position, id);
		TextView tv = (TextView) view.findViewById(R.id.tv_flight_city);
		String cityName = tv.getText().toString();
		CityInfo cityInfo = null;
		// First match wins; with no match onCityChosen gets null and does nothing.
		for (int i = 0; i < travelCities.size(); i++) {
			if (cityName.equals(travelCities.get(i).name)) {
				cityInfo = travelCities.get(i);
				break;
			}
		}
		onCityChosen(cityInfo);
		// The activity finishes here in every case, so with type 1 it closes after starting
		// TravelListActivity.
		finish();
	}

	void onCityChosen(CityInfo city) {
		if (city != null) {
			// A new bundle replaces any passed in, so only the id and name travel onward.
			this.searchBundle = new TravelSearchBundle();
			searchBundle.cityId = city.id;
			searchBundle.cityName = city.name;
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("TravelSearchBundle", searchBundle);
			switch (type) {
			case 0:
				intent.putExtras(bundle);
				setResult(Activity.RESULT_OK, intent);
				finish();
				break;
			case 1:
				intent.putExtras(bundle);
				intent.setClass(this, TravelListActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}

	private void setupKeywordAdapter() {
		mAutoCompleteTextView.setOnItemClickListener(new TravelCityClickListener(this));
	}

	private void refreshListView() {
		TravelCityDatabase dbHelper = new TravelCityDatabase(getApplicationContext());
		travelCities = dbHelper.loadTravelCities();
		dbHelper.close();
		// An empty table starts the request; otherwise the index is built right away.
		if (travelCities.size() == 0) {
			requestCityInfo();
		} else {
			initCityData(searchBundle.cityName);
		}
	}

	private void requestCityInfo() {
		GetSelfTripCityInfoReqBody getSelfTripCityInfoRequest = new GetSelfTripCityInfoReqBody();
		getSelfTripCityInfoRequest.dataVersion = "0";
		TravelService service = new TravelService(TravelParam.GET_SELFTRIP_CITY_NEW_INFO);
		this.sendRequestWithDialog(new JsonRequestBuilder(mContext, service, getSelfTripCityInfoRequest), new LoadingOptionsBuilder().setCancelable(true).build(), callback);
	}

	@Override
	protected String[] setCityData(ArrayList<String> tagList, ArrayList<String> cityNames, ArrayList<String> nameList, ArrayList<String> acronymList, LinkedHashMap<String, ArrayList<String>> map) {
		ArrayList<String> indecsList = new ArrayList<String>();
		for (int i = 0; i < travelCities.size(); i++) {
			CityInfo cityInfo = travelCities.get(i);
			String indece = cityInfo.title;
			// The hot-city group is indexed by its first two characters
			indece = "热门城市".equals(indece) ? indece.substring(0, 2) : indece;
			// A group is created the first time its key appears, so keys keep first-seen order,
			// e.g. titles "热门城市", "A", "热门城市", "B" give keys "热门", "A", "B".
			if (!indecsList.contains(indece)) {
				indecsList.add(indece);
				map.put(indece, new ArrayList<String>());
			}
			map.get(indece).add(cityInfo.name);
			// Hot-group entries are left out of the three search lists; for the rest, the second
			// list takes the name and the third the pinyin.
			if (!"热门城市".equals(cityInfo.title)) {
				cityNames.add(cityInfo.name);
				nameList.add(cityInfo.pinyin);
				acronymList.add(cityInfo.initials);
			}

			// tagList gets each new key once.
			if (!tagList.contains(indece))
				tagList.add(indece);

		}
		// The keys in first-seen order become the returned index array.
		return indecsList.toArray(new String[0]);
	}
}
