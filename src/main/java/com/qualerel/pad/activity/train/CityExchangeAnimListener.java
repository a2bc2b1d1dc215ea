/*
 * Drives the city-swap effect started by TrainSearchView.swapCities. When the swap button's
 * rotation starts, it hides the real start and end station labels, shows overlay copies and slides
 * them toward each other's positions over 500 ms. When the rotation ends, it hides the overlays,
 * swaps the real labels' texts and re-enables the swap button. The rotation and both slides all
 * run 500 ms, so the overlays stop moving about when the end callback fires.
 */
package com.qualerel.pad.activity.train;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;

class CityExchangeAnimListener implements Animator.AnimatorListener {
	final TrainSearchView owner;
	/**
	 * Horizontal distance in pixels between the arrival and departure layouts; the start overlay
	 * moves by +offset and the end overlay by -offset.
	 */
	final int offset;

	CityExchangeAnimListener(TrainSearchView owner, int offset) {
		this.owner = owner;
		this.offset = offset;
	}

	@Override
	public void onAnimationCancel(Animator an) {
	}

	@Override
	public void onAnimationEnd(Animator an) {
		// Alpha 0 makes the overlays fully transparent before they are hidden and the real labels
		// reappear.
		owner.startCityAnimText.setTextColor(Color.argb(0, 51, 51, 51));
		owner.endCityAnimText.setTextColor(Color.argb(0, 51, 51, 51));
		owner.startCityAnimText.setVisibility(View.INVISIBLE);
		owner.endCityAnimText.setVisibility(View.INVISIBLE);
		// The swap goes through a temporary copy, because setting the start text first would lose
		// its old value.
		String temp = owner.startCityText.getText().toString();
		owner.startCityText.setText(owner.endCityText.getText().toString());
		owner.endCityText.setText(temp);
		owner.startCityText.setVisibility(View.VISIBLE);
		owner.endCityText.setVisibility(View.VISIBLE);
		owner.swapButton.setClickable(true);
	}

	@Override
	public void onAnimationRepeat(Animator an) {
	}

	@Override
	public void onAnimationStart(Animator an) {
		owner.startCityAnimText.setTextColor(Color.argb(255, 51, 51, 51));
		owner.endCityAnimText.setTextColor(Color.argb(255, 51, 51, 51));
		// Blocking clicks keeps a second swap from starting while the overlays are still moving;
		// onAnimationEnd turns clicks back on.
		owner.swapButton.setClickable(false);
		owner.startCityText.setVisibility(View.INVISIBLE);
		owner.endCityText.setVisibility(View.INVISIBLE);
		owner.startCityAnimText.setVisibility(View.VISIBLE);
		owner.endCityAnimText.setVisibility(View.VISIBLE);
		owner.startCityAnimText.setText(owner.startCityText.getText());
		owner.endCityAnimText.setText(owner.endCityText.getText());
		// translationX is relative to the laid-out position, so each overlay starts at 0. For
		// example, an offset of 300 moves the start overlay 300 px right and the end overlay 300
		// px left.
		ObjectAnimator
				.ofFloat(owner.startCityAnimText, "translationX", new float[] {
						0, offset }).setDuration(500).start();
		ObjectAnimator.ofFloat(owner.endCityAnimText, "translationX",
				new float[] { 0, -offset }).setDuration(500).start();
	}
}
