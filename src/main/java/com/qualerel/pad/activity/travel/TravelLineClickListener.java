/*
 * Opens TravelDetailActivity for a tapped line with a TravelDetailBundle. The bundle carries the
 * tapped position, the full line list and its paging info. It also carries the list's current
 * sort, stay, price, star, booking, keyword, city and coordinate values, all taken from
 * TravelListActivity.
 */
package com.qualerel.pad.activity.travel;

import android.content.Intent;
import android.view.View;

import com.qualerel.pad.bundle.TravelDetailBundle;

class TravelLineClickListener
  implements View.OnClickListener
{
  final TravelLineAdapter adapter;

  TravelLineClickListener(TravelLineAdapter adapter)
  {
    this.adapter = adapter;
  }

  public void onClick(View view)
  {
    String sortType = this.adapter.activity.lineRequest.sortType;
    String durationOfStay = this.adapter.activity.lineRequest.durationOfStay;
    String bookToday = this.adapter.activity.lineRequest.bookToday;
    Intent intent = new Intent();
    TravelDetailBundle mTravelDetailBundle = new TravelDetailBundle();
    // The position comes from the container tag set in TravelLineAdapter.getView, so the tapped
    // view's tag must be an Integer.
    mTravelDetailBundle.pos = ((Integer)view.getTag()).intValue();
    mTravelDetailBundle.sortType = sortType;
    mTravelDetailBundle.durationOfStay = durationOfStay;
    mTravelDetailBundle.priceRegion = this.adapter.activity.priceRegion;
    mTravelDetailBundle.hotelStarList = this.adapter.activity.hotelStarLevel;
    mTravelDetailBundle.resId = this.adapter.activity.resId;
    mTravelDetailBundle.bookToday = bookToday;
    mTravelDetailBundle.pageInfo = this.adapter.activity.pageInfo;
    // pos indexes into this list, which is passed whole rather than as the single tapped line.
    mTravelDetailBundle.nearList = this.adapter.activity.lines;
    mTravelDetailBundle.keyword = this.adapter.activity.searchBundleKeyword;
    mTravelDetailBundle.keyword = this.adapter.activity.keyWord;
    mTravelDetailBundle.cityId = this.adapter.activity.cityId;
    mTravelDetailBundle.lat = this.adapter.activity.latitude;
    mTravelDetailBundle.lon = this.adapter.activity.longitude;
    intent.putExtra("mTravelDetailBundle", mTravelDetailBundle);
    intent.setClass(this.adapter.activity, TravelDetailActivity.class);
    this.adapter.activity.startActivity(intent);
  }
}
