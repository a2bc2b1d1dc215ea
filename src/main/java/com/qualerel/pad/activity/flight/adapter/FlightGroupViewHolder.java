/*
 * Field holder for a FlightExpandableAdapter group row. Besides the flight_line texts it keeps
 * arrowView, which FlightListViewHolder lacks.
 */
package com.qualerel.pad.activity.flight.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one flight_line group row, cached in the row's tag so recycled rows skip findViewById.
 */
class FlightGroupViewHolder{
	/**
	 * The adapter that created this holder.
	 */
	final FlightExpandableAdapter adapter;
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
	ImageView arrowView;
	TextView stopView;
	FlightGroupViewHolder(FlightExpandableAdapter adapter){
		this.adapter=adapter;
	}
}
