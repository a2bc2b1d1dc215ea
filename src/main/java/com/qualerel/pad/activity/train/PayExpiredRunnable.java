/*
 * Ends the payment countdown display when the timer finishes. It hides the action buttons, turns
 * the countdown label grey and replaces the label's text with the activity's expired-order
 * message.
 */
package com.qualerel.pad.activity.train;

import android.text.SpannableString;
import android.view.View;

import com.qualerel.pad.R;

/**
 * onFinish path: same as PayTimeoutRunnable, except the message comes from getExpiredText.
 */
class PayExpiredRunnable implements Runnable {

	final PayCountdownTimer timer;

	PayExpiredRunnable(PayCountdownTimer timer) {
		this.timer = timer;
	}

	@Override
	public void run() {
		timer.owner.buttonLayout.setVisibility(View.GONE);
		timer.owner.payCountdownText.setTextColor(timer.owner.mContext
				.getResources().getColor(R.color.main_gray));
		SpannableString timeout = new SpannableString(
				timer.owner.getExpiredText());
		timer.owner.payCountdownText.setText(timeout);
	}
}
