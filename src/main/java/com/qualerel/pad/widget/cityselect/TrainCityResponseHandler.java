/*
 * Handles the train city list response. The server's grouped lists are flattened into
 * activity.cityList, with each city stamped with its group title, and then saved to a local
 * database. The activity then rebuilds its city data for activity.cityName. onHeader also shows
 * the response header's description as a toast.
 */
package com.qualerel.pad.widget.cityselect;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.train.database.TrainCityDbHelper;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.activity.train.entity.obj.TrainCity;
import com.qualerel.pad.activity.train.entity.obj.TrainCityList;
import com.qualerel.pad.activity.train.entity.res.GetTrainAllCityV2Res;
import com.qualerel.pad.util.ToastUtil;

import java.util.ArrayList;

/**
 * 获取城市列表
 */
class TrainCityResponseHandler extends WebServiceCallbackAdapter {
	final CitySelectTrainActivity activity;

	TrainCityResponseHandler(CitySelectTrainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JsonResponse data, RequestInfo info) {
		GetTrainAllCityV2Res body = data.getResponseContent(
				GetTrainAllCityV2Res.class).getBody();
		ArrayList<TrainCityList> cityTagList = body.trainCityTags;

		// Clears the list first so that a second response replaces the cities rather than
		// appending to them.
		if (!activity.cityList.isEmpty()) {// 清空集合
			activity.cityList.clear();
		}
		// 服务端返回的是按标题分组的城市集合，activity.cityList需要不含分组的集合，所以要转换一下
		for (int i = 0; i < cityTagList.size(); i++) {
			String title = cityTagList.get(i).title;
			ArrayList<TrainCity> cityList = cityTagList.get(i).trainCityList;
			// Example: groups {"A": [c1, c2]} and {"B": [c3]} flatten to [c1, c2, c3], with titles
			// "A", "A" and "B".
			for (int j = 0; j < cityList.size(); j++) {
				TrainCity cityInfo = cityList.get(j);
				// Modifies the TrainCity objects from the response, so the stored cities carry
				// their group title.
				cityInfo.title = title;
				activity.cityList.add(cityInfo);
			}
		}
		// 保存城市列表到数据库中
		TrainCityDbHelper trainCityDB = new TrainCityDbHelper(
				activity.getApplicationContext());
		// Saves the whole flattened list in one call, and the helper is closed right after.
		trainCityDB.saveCities(activity.cityList);
		trainCityDB.close();

		// Index tags come from the tags resource, not from the response titles.
		activity.initCityData(activity.getResources().getStringArray(R.array.tags),
				activity.cityName);
	}
	
	@Override
	public void onHeader(Header header, RequestInfo info) {
		super.onHeader(header, info);
		// Runs on every header the base class passes here, after its own handling, and shows the
		// server's description text.
		ToastUtil.showToast(header.getRspDesc(),activity.mContext);
	}
}
