/*
 * Text watcher for the train city search box. Non-empty input is checked against the loaded city
 * list, and a match shows the city list. No match returns without changing the visibility of the
 * lists. Empty input shows the city list.
 */
package com.qualerel.pad.widget.cityselect;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.qualerel.pad.activity.train.entity.obj.TrainCity;

class TrainCitySearchWatcher implements TextWatcher {
	final CitySelectTrainActivity activity;

	TrainCitySearchWatcher(CitySelectTrainActivity activity) {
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
			// Stops at the first city matching in its name or one of its two pinyin fields; the
			// check is case-sensitive and uses the untrimmed text.
			for (TrainCity cityObj : activity.cityList) {
				// 查询列表中的城市
				if (cityObj.cName.contains(cs) || cityObj.cPY.contains(cs)
					    || cityObj.cPYS.contains(cs)) {
					isFind = true;
					break;
				}
			}
			if (!isFind) {// 未找到指定城市
				// The title is already hidden at this point, and both lists keep whatever
				// visibility they had before.
				return;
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
