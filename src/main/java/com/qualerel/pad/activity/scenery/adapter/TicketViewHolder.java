/*
 * Holds the seven TextViews of a ticket row, found once when the row is inflated, and the adapter
 * that created it.
 */
package com.qualerel.pad.activity.scenery.adapter;

import android.widget.TextView;

class TicketViewHolder {
	final TicketAdapter adapter;
	TextView nameView;
	TextView adviceView;
	TextView priceView;
	TextView onlinePayView;
	TextView offlinePayView;
	TextView tagView;
	TextView secondTagView;

	TicketViewHolder(TicketAdapter adapter) {
		this.adapter = adapter;
	}
}
