/*
 * When the filter popup closes and every selected value equals its default, element by element,
 * the filter label and arrow return to their unfiltered look. Otherwise they are left as they are.
 */
package com.qualerel.pad.activity.scenery;

import android.widget.PopupWindow;

import com.qualerel.pad.R;

import java.util.Arrays;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	
	final SceneryListFragment owner;
	
	PopupDismissListener(SceneryListFragment paramSceneryListFragment) {
		owner = paramSceneryListFragment;
	}

	@Override
	public void onDismiss() {
		if (Arrays.equals(owner.selectedValues, owner.defaultValues)) {
			owner.filterText.setTextColor(owner.context
					.getResources().getColor(R.color.black33));
			owner.filterArrow
					.setImageDrawable(owner.context
							.getResources().getDrawable(
									R.drawable.filter_down));
		}
	}
}
