/*
 * Opens the flight list for the special-price route tapped in the search bar's list. The first
 * fare's date for that row is parsed into the owner's shared flightDate. The route's city names,
 * and the airport codes the owner looks up for them, travel in the intent's extras.
 */
package com.qualerel.pad.activity.flight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualerel.pad.activity.flight.wiget.SimulateItemClickListener;
import com.qualerel.pad.activity.flight.wiget.SimulateListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * notice 点击城市列表项后，将所选航线发送到机票列表界面
 * 
 */
class CityItemClickListener implements SimulateItemClickListener {

	final FlightSearchBar owner;
	CityItemClickListener(FlightSearchBar owner) {
		this.owner = owner;
	}
	@Override
	 public void onItemClick(SimulateListView l, View v, int position,
			long id) {
		 Intent mIntent = new Intent(owner.activity, FlightListActivity.class);
		 Bundle mBundle = new Bundle();
			// The route at this position must hold at least one fare, because only the first
			// fare's date is read.
			String date = owner.priceLines.get(position).flightSpecialPriceList.get(0).flyDate;
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				
				try {
					Date parseDate = dateFormat.parse(date);	
					owner.flightDate = Calendar.getInstance();
					owner.flightDate.setTime(parseDate);	
				} catch (ParseException e) {
					e.printStackTrace();
				}			
			mBundle.putSerializable("mCalendar", owner.flightDate);
			mBundle.putString("startCity", owner.priceLines.get(position).orgCityName);
			mBundle.putString("endCity", owner.priceLines.get(position).arrivalCityName);
			mBundle.putString("startAirportCode", owner.getAirportCode(owner.priceLines.get(position).orgCityName));
			mBundle.putString("endAirportCode", owner.getAirportCode(owner.priceLines.get(position).arrivalCityName));
			
			mIntent.putExtras(mBundle);
			owner.activity.startActivity(mIntent);
	}
}
