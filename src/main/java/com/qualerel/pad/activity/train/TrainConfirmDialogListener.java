/*
 * Handles the seat warning dialog. The left button closes the detail screen; the right button
 * records the chosen seat on the activity and sends the booking request, as the book button does.
 * Other tags do nothing.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.pad.activity.train.entity.obj.TicketState;
import com.qualerel.pad.activity.train.entity.obj.Train;
import com.qualerel.pad.widget.dialog.ButtonClickListener;

class TrainConfirmDialogListener implements ButtonClickListener {

	final TrainDetailActivity activity;
	final TicketState ticketState;
	final Train train;

	TrainConfirmDialogListener(TrainDetailActivity activity,
			TicketState ticketState, Train train) {
		this.activity = activity;
		this.ticketState = ticketState;
		this.train = train;
	}

	@Override
	public void onButtonClick(String tag) {
		if (tag.equals("BTN_LEFT")) {
			activity.finish();
		} else if (tag.equals("BTN_RIGHT")) {
			activity.ticketState = ticketState;
			TrainDetailActivity.requestBooking(activity, train);
		}
	}
}
