/*
 * Click callback for SimulateListView rows, which cannot use AdapterView's listener.
 */
package com.qualerel.pad.activity.flight.wiget;

import android.view.View;

/**
 * Called when a row of a SimulateListView is clicked.
 */
public interface SimulateItemClickListener {

	void onItemClick(SimulateListView parent, View view, int position, long id);
}
