package com.qualerel.pad.widget.filter.model;

import java.util.HashSet;

public class MultiSelectItemData extends FilterItem {

	private String[] items;
	private String title;
	private HashSet<Integer> selectedIndexes;
	private int resId;
	private String[] displayValues;

	/**
	 * Stores the given set and arrays as passed, so later changes to the caller's set show through
	 * getSelectedIndexes. resId is not set here and reads 0, so the items are the options.
	 */
	public MultiSelectItemData(String[] items, String defaultTitle,HashSet<Integer> indexes,String[] displayValues) {
		this.items = items;
		this.title = defaultTitle;
		this.selectedIndexes=indexes;
		this.displayValues=displayValues;
	}

	public String[] getItems() {
		return items;
	}

	public String getTitle() {
		return title;
	}

	public HashSet<Integer> getSelectedIndexes() {
		return selectedIndexes;
	}

	public int getResId() {
		return resId;
	}

	public String[] getDisplayValues() {
		return displayValues;
	}

}
