/*
 * Keeps a rating bar from going below 1.0: any lower rating, whether set by the user or by code,
 * resets its progress to 1.
 */
package com.qualerel.pad.activity.common;

import android.widget.RatingBar;

// 最低给一颗星
class MinRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	final SceneryCommentFragment owner;

	MinRatingChangeListener(SceneryCommentFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar,
			float rating, boolean fromUser) {
		if (rating < 1.0F)
			ratingBar.setProgress(1);
	}
}
