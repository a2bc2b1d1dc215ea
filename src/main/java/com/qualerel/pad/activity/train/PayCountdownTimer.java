/*
 * Counts down the time left to pay for an order. On each tick it builds a coloured message around
 * the remaining time, stores a formatted date in owner.deadlineText, and posts the message to the
 * UI thread. A tick with nothing left posts PayTimeoutRunnable. The finish callback posts
 * PayExpiredRunnable. Both runnables hide the buttons and turn the label grey.
 */
package com.qualerel.pad.activity.train;

import android.os.CountDownTimer;
import android.text.Spanned;

import com.qualerel.android.library.core.ui.text.StyledText;
import com.qualerel.android.library.sdk.util.DateUtils;
import com.qualerel.pad.R;
import com.qualerel.pad.util.SpanTextBuilder;

import java.util.Date;

class PayCountdownTimer extends CountDownTimer {
	final TrainOrderDetailActivity owner;
	/**
	 * Millisecond time value; subtracting the remaining time from it gives the date stored in
	 * deadlineText.
	 */
	final long deadline;

	PayCountdownTimer(TrainOrderDetailActivity owner, long millisInFuture,
                      long countDownInterval, long deadline) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
		this.deadline = deadline;
	}

	@Override
	public void onFinish() {
		owner.runOnUiThread(new PayExpiredRunnable(this));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// A tick with no time left is handled as a timeout rather than formatted as a zero
		// countdown.
		if (millisUntilFinished > 0) {
			StyledText s1 = new StyledText(owner.mContext, "请在").withColor(R.color.main_green);
			StyledText s2 = new StyledText(owner.mContext, "内确认支付，否则系统将取消本次交易").withColor(R.color.main_green);
			Spanned s3 = DateUtils.formatCountdown(owner.mContext,
					millisUntilFinished, R.color.main_orange, R.color.main_green);
			SpanTextBuilder d = new SpanTextBuilder(
					owner.getApplicationContext(), null, null);
			d.appendItem(s1);
			d.appendText(s3);
			d.appendItem(s2);
			// The stored date is deadline minus the remaining time. For example, a deadline of
			// 10000 with 4000 left formats time 6000, and the value changes on every tick.
			owner.deadlineText = DateUtils.formatDate(new Date(deadline
					- millisUntilFinished));
			// Hands the built text to the UI thread, where PayCountdownTickRunnable sets it on the
			// label.
			owner.runOnUiThread(new PayCountdownTickRunnable(this, d));
		} else {
			owner.runOnUiThread(new PayTimeoutRunnable(this));
		}
	}
}
