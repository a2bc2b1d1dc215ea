/*
 * Holds the views of one cabin row, looked up once when FlightExpandableAdapter inflates the row
 * and kept as its tag so recycled rows reuse them.
 */
package com.qualerel.pad.activity.flight.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class CabinViewHolder{
	final FlightExpandableAdapter adapter;
	TextView productNameView;
	TextView ticketsNumView;
	TextView extraView;
	TextView cabinDescView;
	TextView priceView;
	TextView couponView;
	LinearLayout rowLayout;
	CabinViewHolder(FlightExpandableAdapter adapter){
		this.adapter=adapter;
	}
}
