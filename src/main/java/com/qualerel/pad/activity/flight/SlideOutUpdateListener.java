/*
 * Moves a view horizontally during the slide-out animation by setting the view's X to each
 * animated float, from 0 toward minus the picture width.
 */
package com.qualerel.pad.activity.flight;

import android.animation.ValueAnimator;
import android.view.View;

final class SlideOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final View view;

	SlideOutUpdateListener(View view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float animatedValue = (Float) animation.getAnimatedValue();
		view.setX(animatedValue);
	}
}
