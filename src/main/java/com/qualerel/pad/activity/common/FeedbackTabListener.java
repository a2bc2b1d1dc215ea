/*
 * Maps the selected feedback tab to a type code and highlights that tab. Position 0 gives "2",
 * position 1 gives "1", and any other position changes nothing.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.widget.tab.OnTabSelectedListener;

class FeedbackTabListener implements OnTabSelectedListener {
	final FeedbackFragment feedbackFragment;

	FeedbackTabListener(FeedbackFragment fragment) {
		feedbackFragment = fragment;
	}

	@Override
	public void onTabSelected(int position) {
		switch (position) {
		case 0:
			feedbackFragment.feedbackType = "2";
			feedbackFragment.feedbackTypeTab.setSelectedIndex(0);
			break;
		case 1:
			feedbackFragment.feedbackType = "1";
			feedbackFragment.feedbackTypeTab.setSelectedIndex(1);
			break;
		default:
			break;
		}
	}
}
