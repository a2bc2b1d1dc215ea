/*
 * Builds a single titled check box filter row whose whole area toggles the box, and reports the
 * box state as "1" or "0". Once setCheckListener attaches a CheckChangeListener, the title color
 * also follows the box state.
 */
package com.qualerel.pad.widget.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;

public class CheckFilterLayout extends LinearLayout implements View.OnClickListener, FilterItem {

	private Context context;

	private ViewGroup root;

	private RelativeLayout clickArea;

	/**
	 * Package-visible so CheckChangeListener can recolor it.
	 */
	TextView titleView;

	private CheckBox checkBox;
	private String title;

	private CheckFilterLayout(Context context) {
		super(context);
		this.context = context;
		root = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.layout_common_filter_check, null);
		clickArea = (RelativeLayout) root.findViewById(R.id.filter_item_area);
		titleView = (TextView) root.findViewById(R.id.filter_item_check_title);
		checkBox = (CheckBox) root.findViewById(R.id.filter_item_check_cb);
		clickArea.setOnClickListener(this);
		addView(root);
	}

	protected CheckFilterLayout(Context context, String title, boolean isCheck) {
		this(context);
		titleView.setText(title);
		checkBox.setChecked(isCheck);
		this.title = title;
	}

	@Override
	public void reset() {
		// When the change listener is attached, clearing a checked box also resets the title color
		// through it.
		checkBox.setChecked(false);
	}

	public void setCheckListener() {
		checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
	}

	@Override
	public String getFilterValue() {
		// String.valueOf gives "true" or "false", so an unchecked box yields "0" and a checked one
		// yields "1".
		return "false".equals(String.valueOf(checkBox.isChecked())) ? "0" : "1";
	}

	public void setParentView(CommonFilterLayout commonFilterLayout) {

	}

	public String getTitle() {
		return title;
	}

	@Override
	public void onClick(View v) {
		// Toggling through setChecked also fires the change listener when one is set.
		if (v == clickArea) {
			checkBox.setChecked(!checkBox.isChecked());
		}
	}

	public void setFilterLayoutMinHeight(int height) {
		clickArea.setMinimumHeight(height);
	}

}
