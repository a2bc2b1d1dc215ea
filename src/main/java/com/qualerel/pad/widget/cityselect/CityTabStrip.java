/*
 * Builds a row of tabs inside the view's city_detail_tab layout, one inflated city_select_tab per
 * name, and tracks which tab is selected. Every change to the names or the selection rebuilds all
 * tab views from scratch in refreshTabs, so selectedIndex is the only per-tab state kept. Each tab
 * gets a TabClickListener, which selects that tab and then calls the TabSelectListener.
 */
package com.qualerel.pad.widget.cityselect;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;

public class CityTabStrip {

	private Activity activity;
	private LinearLayout container;
	private String[] tabNames;
	private boolean wideTabs;
	/**
	 * Index of the highlighted tab. It starts at 0, and a value outside the tab range highlights
	 * no tab.
	 */
	int selectedIndex;
	private TabSelectListener listener;
	/**
	 * -1 keeps each label's text size from the layout; any other value is applied in pixels.
	 */
	private int textSize = -1;

	public CityTabStrip(Activity activity, View view, String[] tabNames,
			final TabSelectListener listener) {
		// container and activity must be set before setTabNames, because setTabNames calls
		// refreshTabs, which inflates into container and reads resources from activity.
		this.container = (LinearLayout) view
				.findViewById(R.id.city_detail_tab);
		this.activity = activity;
		this.setTabNames(tabNames);
		this.setListener(listener);
	}

	public void refreshTabs() {

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Old tab views are removed first so that repeated refreshes do not stack duplicates.
		container.removeAllViews();

		int count = getTabNames().length; // The number of tabs to display.
		for (int i = 0; i < count; i++) {
			// Inflating with container as the parent but without attaching makes getLayoutParams
			// return LinearLayout params, which the cast below relies on.
			RelativeLayout tabView = (RelativeLayout) inflater.inflate(
					R.layout.city_select_tab, container, false);
			LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) tabView
					.getLayoutParams();
			if (isWideTabs()) {
				lp = new LinearLayout.LayoutParams(
						(int) activity.getResources().getDimension(
								R.dimen.city_detail_tab_rel_width),
						LinearLayout.LayoutParams.MATCH_PARENT);
			}
			int tabWidth_2 = (int) activity.getResources().getDimension(
					R.dimen.city_detail_tab_margin_two);
			int tabWidth_3 = (int) activity.getResources().getDimension(
					R.dimen.city_detail_tab_margin_three);
			// Side margins depend only on the tab count: two tabs get the two-tab margin, three
			// tabs get the three-tab margin, and any other count keeps the inflated params.
			switch (count) {
			case 2:
				lp.setMargins(tabWidth_2, 0, tabWidth_2, 0);
				tabView.setLayoutParams(lp);
				break;
			case 3:
				lp.setMargins(tabWidth_3, 0, tabWidth_3, 0);
				tabView.setLayoutParams(lp);
				break;

			default:
				break;
			}

			TextView textView = (TextView) tabView
					.findViewById(R.id.city_detail_tv);
			TextView ivIndicator = (TextView) tabView
					.findViewById(R.id.city_detail_tab_indicator);

			if (textSize != -1) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
			textView.setText(getTabNames()[i]);
			// Only the selected tab shows its indicator and orange text; every other tab hides the
			// indicator and uses the normal colour.
			if (i == getSelectedIndex()) {
				ivIndicator.setVisibility(View.VISIBLE);
				textView.setTextColor(activity.getResources().getColor(
						R.color.color_orange_txt));
			} else {
				ivIndicator.setVisibility(View.GONE);
				textView.setTextColor(activity.getResources().getColor(
						R.color.color_tab_txt_normal));
			}

			// Each listener captures its own i, so a click always selects the tab it belongs to.
			tabView.setOnClickListener(new TabClickListener(CityTabStrip.this,
					i));
			container.addView(tabView);
		}
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
		refreshTabs();
	}

	public void setListener(TabSelectListener listener) {
		this.listener = listener;
	}

	public TabSelectListener getListener() {
		return listener;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public String[] getTabNames() {
		return tabNames;
	}

	public void setTabNames(String[] tabNames) {
		this.tabNames = tabNames;
		refreshTabs();
	}

	public boolean isWideTabs() {
		return wideTabs;
	}

}
