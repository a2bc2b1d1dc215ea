/*
 * Long-press callback for SimulateListView rows. SimulateListView always consumes the long press
 * after calling it.
 */
package com.qualerel.pad.activity.flight.wiget;

import android.view.View;

/**
 * Called when a row of a SimulateListView is long-pressed.
 */
public interface SimulateItemLongClickListener {

	void onItemLongClick(SimulateListView parent, View view, int position, long id);
}
