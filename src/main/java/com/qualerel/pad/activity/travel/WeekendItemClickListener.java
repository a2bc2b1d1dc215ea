/*
 * Handles taps in the weekend grid. It records a tracking event and opens TravelDetailActivity
 * with the tapped position, the index view's nearbyLines list, its paging info and its city id.
 */
package com.qualerel.pad.activity.travel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.bundle.TravelDetailBundle;
import com.qualerel.pad.util.CommonUtil;

class WeekendItemClickListener
  implements AdapterView.OnItemClickListener
{
  TravelIndexView indexView;
  TongchengMainUIActivity activity;

  WeekendItemClickListener(TravelIndexView indexView, TongchengMainUIActivity activity) {
	this.activity = activity;
	this.indexView = indexView;
}

public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
	CommonUtil.trackEvent(this.activity, "c_1001", "zhoumoyoujingxuan");
    Intent intent = new Intent();
    TravelDetailBundle mTravelDetailBundle = new TravelDetailBundle();
    // Unlike TravelLineClickListener, this sets no sort, price, keyword or coordinate fields on
    // the bundle.
    mTravelDetailBundle.pos = position;
    mTravelDetailBundle.pageInfo = this.indexView.pageInfo;
    mTravelDetailBundle.nearList = this.indexView.nearbyLines;
    mTravelDetailBundle.cityId = this.indexView.cityId;
    intent.putExtra("mTravelDetailBundle", mTravelDetailBundle);
    intent.setClass(this.activity, TravelDetailActivity.class);
    this.activity.startActivity(intent);
  }
}
