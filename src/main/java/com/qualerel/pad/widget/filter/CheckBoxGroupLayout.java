/*
 * Shows three labeled check boxes as one filter row and encodes their states as a comma-separated
 * string of 1s and 0s. The private constructor inflates the layout and makes each whole row a
 * click target. The labeled constructor then sets the three label texts and clears every box. Row
 * taps flip one box and recolor its label, reset clears all three, and setSelectedIndex restores a
 * state in the same string format that getFilterValue produces.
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

/**
 * 
 * Description: 仅适用于含有三个选项筛选条件
 */
public class CheckBoxGroupLayout extends LinearLayout implements View.OnClickListener, FilterItem {

	private Context context;

	/**
	 * Must hold at least three entries, because resetLabels reads indexes 0 to 2 and throws on a
	 * shorter array.
	 */
	private String[] labels;
	private ViewGroup root;

	private TextView label1;
	private TextView label2;
	private TextView label3;
	private RelativeLayout row1, row2, row3;
	private CheckBox checkBox1, checkBox2, checkBox3;

	private CheckBoxGroupLayout(Context context) {
		super(context);
		this.context = context;
		// Inflated with no parent and then added as this layout's child, so this layout wraps the
		// inflated tree.
		root = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.layout_common_filter_checkboxes, null);
		checkBox1 = (CheckBox) root.findViewById(R.id.filter_item_cbx_cb1);
		checkBox2 = (CheckBox) root.findViewById(R.id.filter_item_cbx_cb2);
		checkBox3 = (CheckBox) root.findViewById(R.id.filter_item_cbx_cb3);

		label1 = (TextView) root.findViewById(R.id.filter_item_cbx_cb1_label);
		label2 = (TextView) root.findViewById(R.id.filter_item_cbx_cb2_label);
		label3 = (TextView) root.findViewById(R.id.filter_item_cbx_cb3_label);

		row1 = (RelativeLayout) root.findViewById(R.id.filter_item_cbx_row1);
		row2 = (RelativeLayout) root.findViewById(R.id.filter_item_cbx_row2);
		row3 = (RelativeLayout) root.findViewById(R.id.filter_item_cbx_row3);

		// Whole rows take the tap, not only the boxes; onClick matches the tapped row and toggles
		// its box.
		row1.setOnClickListener(this);
		row2.setOnClickListener(this);
		row3.setOnClickListener(this);

		addView(root);
	}

	protected CheckBoxGroupLayout(Context context, String[] labels) {
		this(context);
		this.labels = labels;
		resetLabels();
	}

	/**
	 * Flips one box and sets its label to the selected color when the box becomes checked, or back
	 * to the third-level text color when it is cleared.
	 */
	private void toggle(CheckBox cb, TextView label) {
		if (cb.isChecked()) {// 如果是check
			cb.setChecked(false);
			label.setTextColor(getResources().getColor(R.color.text_black_third));
		} else {
			cb.setChecked(true);
			label.setTextColor(getResources().getColor(R.color.selected));
		}
	}

	private void resetLabels() {
		label1.setText(labels[0]);
		label2.setText(labels[1]);
		label3.setText(labels[2]);

		checkBox1.setChecked(false);
		checkBox2.setChecked(false);
		checkBox3.setChecked(false);
		label1.setTextColor(getResources().getColor(R.color.text_black_third));
		label2.setTextColor(getResources().getColor(R.color.text_black_third));
		label3.setTextColor(getResources().getColor(R.color.text_black_third));
	}

	@Override
	public void reset() {
		checkBox1.setChecked(false);
		checkBox2.setChecked(false);
		checkBox3.setChecked(false);
		label1.setTextColor(getResources().getColor(R.color.text_black_third));
		label2.setTextColor(getResources().getColor(R.color.text_black_third));
		label3.setTextColor(getResources().getColor(R.color.text_black_third));
	}

	@Override
	public String getFilterValue() {
		StringBuffer sb = new StringBuffer();
		// Boxes are always written in the order box1, box2, box3; for example, only the first and
		// third checked gives "1,0,1".
		sb.append(checkBox1.isChecked() ? "1" : "0").append(",").append(checkBox2.isChecked() ? "1" : "0").append(",")
				.append(checkBox3.isChecked() ? "1" : "0");
		return sb.toString();
	}

	public void setParentView(CommonFilterLayout commonFilterLayout) {

	}

	public String getTitle() {
		return null;
	}

	@Override
	public void onClick(View v) {
		if (v == row1) {
			toggle(checkBox1, label1);
		} else if (v == row2) {
			toggle(checkBox2, label2);
		} else if (v == row3) {
			toggle(checkBox3, label3);
		}
	}

	/**
	 * Needs at least three comma-separated parts and ignores any extra parts. A null or shorter
	 * string changes nothing, and any part other than "1" unchecks its box. For example, "0,1"
	 * leaves every box as it was, while "1,0,0" checks only the first.
	 */
	public void setSelectedIndex(String selectedIndex) {
		if (selectedIndex != null) {
			String[] indexes = selectedIndex.split(",");
			if (indexes.length >= 3) {
				if ("1".equals(indexes[0])) {
					checkBox1.setChecked(true);
					label1.setTextColor(getResources().getColor(R.color.selected));
				} else {
					checkBox1.setChecked(false);
					label1.setTextColor(getResources().getColor(R.color.text_black_third));
				}
				if ("1".equals(indexes[1])) {
					checkBox2.setChecked(true);
					label2.setTextColor(getResources().getColor(R.color.selected));
				} else {
					checkBox2.setChecked(false);
					label2.setTextColor(getResources().getColor(R.color.text_black_third));
				}
				if ("1".equals(indexes[2])) {
					checkBox3.setChecked(true);
					label3.setTextColor(getResources().getColor(R.color.selected));
				} else {
					checkBox3.setChecked(false);
					label3.setTextColor(getResources().getColor(R.color.text_black_third));
				}
			}
		}

	}

}
