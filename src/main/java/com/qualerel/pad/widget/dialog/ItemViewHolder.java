package com.qualerel.pad.widget.dialog;

import android.widget.TextView;

/**
 * Kept in the row's tag so a recycled row can reuse its label without another lookup.
 */
final class ItemViewHolder
{
	public TextView label;
	final ItemAdapter adapter;
	
	ItemViewHolder(ItemAdapter adaper)
	{
		this.adapter = adaper;
	}
}
