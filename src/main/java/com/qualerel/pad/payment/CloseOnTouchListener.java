/*
 * Closes the given activity on the first touch event of any action and returns true, so the touch
 * is consumed.
 */
package com.qualerel.pad.payment;

import android.view.MotionEvent;
import android.view.View;

class CloseOnTouchListener implements View.OnTouchListener 
{
	final CardIntroduceActivity activity;

	CloseOnTouchListener(CardIntroduceActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.finish();
		return true;
	}
}
