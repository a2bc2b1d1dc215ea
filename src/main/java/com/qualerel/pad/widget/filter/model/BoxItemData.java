/*
 * A filter model with a title, a selected index and a selection callback, each exposed through a
 * getter.
 */
package com.qualerel.pad.widget.filter.model;

public class BoxItemData extends FilterItem {

	private int selectedIndex;
	private String title;
	private OptionListData listener;

	public String getTitle() {
		return title;
	}

	public OptionListData getListener() {
		return listener;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

}
