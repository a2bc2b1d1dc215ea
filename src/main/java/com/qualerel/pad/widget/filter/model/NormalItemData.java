package com.qualerel.pad.widget.filter.model;

/**
 * Keeps the options, or the id of their array resource, and the current index.
 */
public class NormalItemData extends FilterItem {
	private String title;
	private String[] options;
	private int selectedIndex;
	private int resId;

	public String[] getOptions() {
		return options;
	}

	public String getTitle() {
		return title;
	}

	public int getResId() {
		return resId;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

}
