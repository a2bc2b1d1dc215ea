/*
 * Holds the container, icon and name views of one card row so CardTypeAdapter can reuse them from
 * a recycled view's tag without finding them again.
 */
package com.qualerel.pad.activity.common;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class CardTypeViewHolder {
	public RelativeLayout containerView;
	public ImageView iconView;
	public TextView nameText;
	final CommonCardListActivity owner;

	public CardTypeViewHolder(CommonCardListActivity activity) {
		owner = activity;
	}
}
