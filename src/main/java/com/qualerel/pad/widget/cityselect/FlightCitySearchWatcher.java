/*
 * Text watcher for the flight city search box that acts on each change. Non-empty input is checked
 * against the loaded city list. A match shows the city list, and no match sends a nearby city
 * request through the activity. Empty input goes straight back to the city list.
 */
package com.qualerel.pad.widget.cityselect;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.qualerel.pad.entity.json.cityselect.FlightCityObject;

/**
 * 查询方法
 */
class FlightCitySearchWatcher implements TextWatcher {
	final CitySelectFlightActivity activity;

	FlightCitySearchWatcher(CitySelectFlightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable cs) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
		                              int after) {
	}

	@Override
	public void onTextChanged(CharSequence cs, int start, int before,
		                          int count) {
		// 热门城市提示关闭
		activity.titleView.setVisibility(View.GONE);
		// Input made only of spaces counts as empty.
		if (!TextUtils.isEmpty(cs.toString().trim())) {
			Boolean isFind = false;
			// Linear scan that stops at the first city matching in its name or one of its three
			// pinyin fields.
			for (FlightCityObject cityObj : activity.cityList) {
				// 查询列表中的城市
				if (cityObj.cityName.contains(cs) || cityObj.cityPY.contains(cs)
					    || cityObj.cityPYF.contains(cs)
					    || cityObj.cityPYS.contains(cs)) {
					isFind = true;
					break;
				}
			}
			// Each change that matches no city sends a new request, and the response handler
			// switches the view.
			if (!isFind) {// 未找到指定城市
				// 获取邻近城市列表
				activity.requestNearCity(cs.toString().trim());
			} else {
				activity.lv_city.setVisibility(View.VISIBLE);
				activity.lv_keywords_complete.setVisibility(View.GONE);
			}
		} else {
			// 输入为空
			activity.lv_city.setVisibility(View.VISIBLE);
			activity.lv_keywords_complete.setVisibility(View.GONE);
		}
	}
}
