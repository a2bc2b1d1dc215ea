/*
 * A filter model for a checkable entry. Its text and checked state are fixed at construction, and
 * a style value is exposed alongside them.
 */
package com.qualerel.pad.widget.filter.model;

public class CheckFilterItem extends FilterItem {

	private String text;
	private boolean checked;
	private int style;

	public CheckFilterItem(String text, boolean checked) {
		this.text = text;
		this.checked = checked;
	}

	public int getStyle() {
		return style;
	}

	public String getText() {
		return text;
	}

	public boolean isChecked() {
		return checked;
	}

}
