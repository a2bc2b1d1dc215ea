/*
 * Field bag with no behaviour, filled when a passenger row is inflated and read on each later
 * bind; the two View fields hold layouts, not text.
 */
package com.qualerel.pad.activity.train;

import android.view.View;
import android.widget.TextView;

/**
 * Caches the views of one passenger row of the order detail, stored in the row's view tag.
 */
class PassengerViewHolder {
	TextView nameText;
	TextView passTypeText;
	TextView seatNameText;
	TextView papersIdText;
	TextView priceText;
	TextView seatNoText;
	TextView statusText;
	TextView paperIdText;
	TextView paperTypeText;
	View detailLayout;
	View insuranceLayout;
}
