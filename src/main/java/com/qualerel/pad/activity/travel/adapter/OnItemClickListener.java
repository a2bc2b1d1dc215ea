/*
 * Callback that receives the clicked view and a position index.
 */
package com.qualerel.pad.activity.travel.adapter;

import android.view.View;

public interface OnItemClickListener {
	public void onItemClick(View view, int position);
}
