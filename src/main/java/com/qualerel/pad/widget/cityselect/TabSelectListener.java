/*
 * Callback that CityTabStrip's tab clicks call with the selected zero-based tab index.
 */
package com.qualerel.pad.widget.cityselect;

public interface TabSelectListener {
	void onTabSelected(int index);
}
