/*
 * Listener for the city swap animation in the search bar. At the start, the city labels hide, and
 * the date text views, filled with the city names, slide in opposite directions by distance over
 * 500 ms. At the end, those copies turn transparent and hidden, the city texts are exchanged and
 * the labels show again. The swap button is unclickable from start to end.
 */
package com.qualerel.pad.activity.flight;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;

/**
 * notice 城市交换动画的监听器回调函数          
 * 
 */
class TextSwapAnimator implements Animator.AnimatorListener {

	final FlightSearchBar owner;
	final int distance;
	TextSwapAnimator(FlightSearchBar owner,int distance) {
		this.owner = owner;
		this.distance = distance;
	}
	@Override
	 public void onAnimationEnd(Animator animation) {
		 owner.startDateText.setTextColor(Color.argb(0, 51, 51, 51));
         owner.endDateText.setTextColor(Color.argb(0, 51, 51, 51));
         owner.startDateText.setVisibility(View.INVISIBLE);
         owner.endDateText.setVisibility(View.INVISIBLE);
        
         // The start text is saved before it is overwritten, so the two names trade places: "A"
         // and "B" become "B" and "A".
         String tmp = owner.startCityText.getText().toString();
         owner.startCityText.setText(owner.endCityText.getText().toString());
         owner.endCityText.setText(tmp);
         
         owner.startCityText.setVisibility(View.VISIBLE);
         owner.endCityText.setVisibility(View.VISIBLE);
         owner.swapButton.setClickable(true);
		 
	}
	@Override
	 public void onAnimationCancel(Animator animation) {
		
	}
	@Override
	 public void onAnimationRepeat(Animator animation) {
		
	}
	@Override
	 public void onAnimationStart(Animator animation) {
		 owner.startDateText.setTextColor(Color.argb(255, 51, 51, 51));
         owner.endDateText.setTextColor(Color.argb(255, 51, 51, 51));
         owner.swapButton.setClickable(false);
         owner.startCityText.setVisibility(View.INVISIBLE);
         owner.endCityText.setVisibility(View.INVISIBLE);
         
         owner.startDateText.setVisibility(View.VISIBLE);
         owner.endDateText.setVisibility(View.VISIBLE);

         // The copies take the city names before they slide, so the moving text matches the hidden
         // labels.
         owner.startDateText.setText(owner.startCityText.getText());
         owner.endDateText.setText(owner.endCityText.getText());
         ObjectAnimator.ofFloat(owner.startDateText, "translationX", 0, distance).setDuration(500).start();
         ObjectAnimator.ofFloat(owner.endDateText, "translationX", 0, -distance).setDuration(500).start();

		
	}
}
