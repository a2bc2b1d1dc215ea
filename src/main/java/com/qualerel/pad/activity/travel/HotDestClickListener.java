/*
 * Handles taps in the hot destination grid. It records a tracking event, then passes the tapped
 * destination's link to URLPaserUtils.parseURL, which runs against the main activity.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.widget.traveljump.URLPaserUtils;

class HotDestClickListener
  implements AdapterView.OnItemClickListener
{
	
  HotDestClickListener(TravelIndexView indexView, TongchengMainUIActivity activity) {
	this.activity = activity;
	this.indexView = indexView;
}
TongchengMainUIActivity activity;
  TravelIndexView indexView;
public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
	CommonUtil.trackEvent(activity, "c_1001", "zhoubianmudidi");
    // position indexes indexView.hotDests directly, so that list must line up with the grid's
    // items.
    URLPaserUtils.parseURL(this.activity, this.indexView.hotDests.get(position).link);
  }
}
