/*
 * Closes the map activity on the first touch event it gets, of any action; returning true consumes
 * the event.
 */
package com.qualerel.pad.activity.scenery;

import android.view.MotionEvent;
import android.view.View;

class FinishOnTouchListener implements View.OnTouchListener {
	final SceneryDetailMapActivity activity;

	FinishOnTouchListener(SceneryDetailMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.finish();
		return true;
	}
}
