/*
 * Opens the travel list screen, searching by a keyword and an optional city id taken from the
 * first two path segments. Each value is URL-decoded before it goes into the search bundle.
 */
package com.qualerel.pad.widget.traveljump.parser;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.pad.activity.travel.TravelListActivity;
import com.qualerel.pad.bundle.TravelSearchBundle;
import com.qualerel.pad.widget.traveljump.base.IParser;
import com.qualerel.pad.widget.traveljump.reflect.Node;

import java.net.URLDecoder;

/**
 * 跳转到列表页：通过节点分发器把参数分别传下来，依次为keyword、cityid
 */
@Node(name = "selftrip.list")
public class SelftripListParser implements IParser {
	private String keyword;
	private String cityId;
	private String[] patterns;

	@Override
	public boolean parse() {
		if (patterns == null || patterns.length < 1) {
			return false;
		}
		keyword = patterns[0];
		if (patterns.length > 1) {
			cityId = patterns[1];
		}
		return true;
	}

	@Override
	public void setData(String[] patterns) {
		this.patterns = patterns;
	}

	@Override
	public void action(Activity activity, Object extras) {
		Intent intent = new Intent(activity, TravelListActivity.class);
		TravelSearchBundle bundle = new TravelSearchBundle();
		if (!TextUtils.isEmpty(keyword)) {
			// The single-argument decode uses the platform default charset and turns plus signs
			// into spaces, so a+b%20c becomes "a b c".
			keyword = URLDecoder.decode(keyword);
			bundle.keyword = keyword;
			bundle.showKeyword = keyword;
		}
		// With no city id, bundle.cityId keeps whatever value TravelSearchBundle starts with.
		if (!TextUtils.isEmpty(cityId)) {
			cityId = URLDecoder.decode(cityId);
			bundle.cityId = cityId;
		}
		intent.putExtra("TravelSearchBundle", bundle);
		activity.startActivity(intent);
	}
}
