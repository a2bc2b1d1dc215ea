/*
 * Field holder for a FlightListAdapter row, with the same text fields as FlightGroupViewHolder but
 * no arrow view.
 */
package com.qualerel.pad.activity.flight.adapter;

import android.widget.TextView;

/**
 * Views of one flight_line row, cached in the row's tag so recycled rows skip findViewById.
 */
class FlightListViewHolder{
	/**
	 * The adapter that created it. The holder itself never reads this field.
	 */
	final FlightListAdapter adapter;
	TextView flyOffTimeView;
	TextView originView;
	TextView arrivalTimeView;
	TextView arriveView;
	TextView airlineView;
	TextView equipmentView;
	TextView taxView;
	TextView mealView;
	TextView priceView;
	TextView cabinDescView;
	TextView stopView;
	FlightListViewHolder(FlightListAdapter adapter){
		this.adapter=adapter;
	}
}
