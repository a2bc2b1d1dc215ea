/*
 * Runnable that, when run, hides the owning CitySelectActivity's tvHeaderTitle by setting it to
 * GONE.
 */
package com.qualerel.pad.widget.cityselect;

import android.view.View;

class HideOverlayRunnable implements Runnable {

	final CitySelectActivity owner;

	HideOverlayRunnable(CitySelectActivity citySelectActivity) {
		owner = citySelectActivity;
	}

	@Override
	public void run() {
		owner.tvHeaderTitle.setVisibility(View.GONE);
	}
}
