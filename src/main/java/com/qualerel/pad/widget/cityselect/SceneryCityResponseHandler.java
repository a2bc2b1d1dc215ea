/*
 * Handles the scenery city list response. It saves the cities to a local database, records the
 * response's data version in the "myPreferences_pro" preferences, and then has the activity set up
 * its keyword adapter.
 */
package com.qualerel.pad.widget.cityselect;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.cityselect.GetHaveSceneryCityListResBody;

import java.util.ArrayList;

/**
 * 获取城市列表 [景点页面]
 */
class SceneryCityResponseHandler extends WebServiceCallbackAdapter {
	
	final CitySelectSceneryActivity activity;

	SceneryCityResponseHandler(CitySelectSceneryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JsonResponse data, RequestInfo info) {

		GetHaveSceneryCityListResBody body = data.getResponseContent(
				GetHaveSceneryCityListResBody.class).getBody();
		ArrayList<SceneryCity> cityList = body.sceneryCityList;

		// 保存城市列表到数据库中
		SceneryCityDatabase scd = new SceneryCityDatabase(
				activity.getApplicationContext());
		scd.saveCities(cityList);
		// A new database helper is created per response and closed once the cities are saved.
		scd.close();
		SharedPreferences sp = activity.getSharedPreferences("myPreferences_pro",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// The version is written only after saveCities returns, so a save that throws leaves the
		// old version in place.
		editor.putString("databaseVersionSceneryCity", body.dataVersion);
		// commit writes synchronously, so the version is stored before setupKeywordAdapter runs.
		editor.commit(); // 提交修改

		activity.setupKeywordAdapter();
	}
}
