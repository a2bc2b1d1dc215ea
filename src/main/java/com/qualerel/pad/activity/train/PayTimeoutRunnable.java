/*
 * Runs on the UI thread when a tick reports no time left. It hides the buttons, greys the
 * countdown label and sets a fixed plain-text message that has no countdown spans.
 */
package com.qualerel.pad.activity.train;

import android.text.SpannableString;
import android.view.View;

import com.qualerel.pad.R;

class PayTimeoutRunnable implements Runnable {

	final PayCountdownTimer timer;

	PayTimeoutRunnable(PayCountdownTimer timer) {
		this.timer = timer;
	}

	@Override
	public void run() {
		timer.owner.buttonLayout.setVisibility(View.GONE);
		timer.owner.payCountdownText.setTextColor(timer.owner.mContext
				.getResources().getColor(R.color.main_gray));
		SpannableString timeout = new SpannableString("内确认支付，否则系统将取消本次交易");
		timer.owner.payCountdownText.setText(timeout);
	}
}
