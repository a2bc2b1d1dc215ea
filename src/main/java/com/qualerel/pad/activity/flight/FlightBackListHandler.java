/*
 * Refreshes the return flight list when a message arrives. Messages with what values 0, 1, 3 and 4
 * all call notifyDataSetChanged on the activity's listAdapter, and any other value is ignored.
 */
package com.qualerel.pad.activity.flight;

import android.os.Handler;
import android.os.Message;

class FlightBackListHandler extends Handler {

	final FlightBackListActivity activity;

	FlightBackListHandler(FlightBackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.listAdapter.notifyDataSetChanged();
			break;
		case 1:
			activity.listAdapter.notifyDataSetChanged();
			break;
		case 3:
			activity.listAdapter.notifyDataSetChanged();
			break;
		case 4:
			activity.listAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
