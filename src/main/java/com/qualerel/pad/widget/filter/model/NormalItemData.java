package com.qualerel.pad.widget.filter.model;

/**
 * Keeps both the default and the current index.
 */
public class NormalItemData extends FilterItem {
	private String title;
	private String[] options;
	private int selectedIndex;
	private int defaultIndex;

	public String[] getOptions() {
		return options;
	}

	public String getTitle() {
		return title;
	}

	public int getDefaultIndex() {
		return defaultIndex;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

}
