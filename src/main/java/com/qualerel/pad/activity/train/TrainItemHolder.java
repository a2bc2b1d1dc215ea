/*
 * Field bag with no behaviour: the list adapter fills it when a row is inflated and reuses it on
 * each bind, the two station icons included.
 */
package com.qualerel.pad.activity.train;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one train list row, stored in the row's view tag.
 */
class TrainItemHolder {
	TextView trainNumText;
	TextView fromCityText;
	TextView toCityText;
	TextView fromTimeText;
	TextView toTimeText;
	TextView usedTimeText;
	TextView priceText;
	TextView remainText;
	TextView seatTypeText;
	TextView dayOffsetText;
	ImageView fromStationIcon;
	ImageView toStationIcon;
}
