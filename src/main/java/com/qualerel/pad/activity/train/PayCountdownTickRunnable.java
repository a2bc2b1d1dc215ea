/*
 * PayCountdownTimer posts this to the UI thread on each tick, so that the freshly built countdown
 * text is shown in the activity's payCountdownText label.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.pad.util.SpanTextBuilder;

class PayCountdownTickRunnable implements Runnable {

	final PayCountdownTimer timer;
	final SpanTextBuilder dialog;

	PayCountdownTickRunnable(PayCountdownTimer timer, SpanTextBuilder dialog) {
		this.timer = timer;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		timer.owner.payCountdownText.setText(dialog.getBuilder());
	}
}
