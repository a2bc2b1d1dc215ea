/*
 * Handles the book button for one seat type. It logs a tracking event, then compares the seat
 * count with the train's ticketLessThan threshold. Below the threshold it shows a warning;
 * otherwise it records the seat and starts the booking request.
 */
package com.qualerel.pad.activity.train;

import android.text.TextUtils;
import android.view.View;

import com.qualerel.pad.activity.train.entity.obj.TicketState;
import com.qualerel.pad.activity.train.entity.obj.Train;
import com.qualerel.pad.util.CommonUtil;

class TrainBookClickListener implements View.OnClickListener {

	final TrainDetailActivity activity;
	final TicketState ticketState;
	final Train train;

	TrainBookClickListener(TrainDetailActivity activity, Train train,
			TicketState ticketState) {
		this.activity = activity;
		this.train = train;
		this.ticketState = ticketState;
	}

	@Override
	public void onClick(View v) {
		CommonUtil.trackEvent(activity.getApplicationContext(), "g_1003", "yuding");
		// A blank or non-numeric string leaves its count at 0.
		int ticketCount = 0;
		if (!TextUtils.isEmpty(train.ticketLessThan)) {
			try {
				ticketCount = Integer.parseInt(train.ticketLessThan);
			} catch (NumberFormatException e) {
				// Ignore
			}
		}

		int seatCount = 0;
		if (!TextUtils.isEmpty(ticketState.seatNum)) {
			try {
				seatCount = Integer.parseInt(ticketState.seatNum);
			} catch (NumberFormatException e) {
				// Ignore
			}
		}

		// Example: ticketLessThan "10" and seatNum "3" give 3 < 10, so the warning shows. With
		// both at 0, booking goes ahead.
		if (seatCount < ticketCount) {
			TrainDetailActivity.promptSeatWarning(activity, ticketState, train);
		} else {
			// The seat is stored on the activity before the request because PreBookCheckCallback
			// reads it from there.
			activity.ticketState = ticketState;
			TrainDetailActivity.requestBooking(activity, train);
		}
	}
}
