/*
 * Maps each touch on the lv_tag index list to a tag, scrolls lv_city to that tag's section, and
 * shows the tag in an overlay. The overlay's delayed task is rescheduled 700 ms ahead. Every event
 * is consumed.
 */
package com.qualerel.pad.widget.cityselect;

import android.view.MotionEvent;
import android.view.View;

class LetterTouchListener implements View.OnTouchListener {

	final CitySelectActivity owner;

	LetterTouchListener(CitySelectActivity citySelectActivity) {
		owner = citySelectActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int position = owner.lv_tag.pointToPosition((int) event.getX(),
				(int) event.getY());
		if (position >= 0) {
			// A row index past the end of tag_list is clamped to the last tag.
			if (position >= owner.tag_list.length) {
				position = owner.tag_list.length - 1;
			}
			String tag = owner.tag_list[position % owner.tag_list.length];
			if (position != ((EqualWidthTextAdapter) owner.lv_tag
					.getAdapter()).selectedIndex) {
				int index = owner.mCityListAdapter.headerAdapter.getPosition(tag);
				if (index != -1) {
					int idx = owner.mCityListAdapter.getSectionOffset(index);
					if (idx != -1) {
						// setSelection counts header views, so their number is added to the
						// section offset; a -1 from either lookup skips the scroll.
						owner.lv_city.setSelection(idx + owner.lv_city.getHeaderViewsCount());
					}

				}
			}

			// matches needs the whole tag to be one ASCII letter, digit or underscore for size 48,
			// e.g. "A"; any other tag gets 30.
			if (!tag.matches("\\w")) {
				owner.tvHeaderTitle.setTextSize(30);
				owner.tvHeaderTitle.setText(tag);
			} else {
				owner.tvHeaderTitle.setTextSize(48);
				owner.tvHeaderTitle.setText(tag);
			}

			owner.tvHeaderTitle.setVisibility(View.VISIBLE);
			// Removing the pending task first means repeated touches keep the overlay up until 700
			// ms after the latest touch.
			owner.handler.removeCallbacks(owner.delayedTask);
			owner.handler.postDelayed(owner.delayedTask, 700);
		}

		return true;
	}
}
