/*
 * Click listener for the feedback title bar's right text; it runs the fragment's checks, which
 * submit only when every one passes.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

class FeedbackSubmitListener implements android.view.View.OnClickListener {
	final FeedbackFragment feedbackFragment;

	FeedbackSubmitListener(FeedbackFragment fragment) {
		feedbackFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		feedbackFragment.validateAndSubmit();
	}
}
