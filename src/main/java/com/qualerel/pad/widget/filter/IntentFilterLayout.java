/*
 * Shows a titled row with a current value; tapping it starts another activity for a result, using
 * the stored intent and request code. A returned value comes in through setTextValue, which
 * updates both the field and the displayed text. reset restores the value given at construction,
 * and getFilterValue and getSelectValue both return the current value.
 */
package com.qualerel.pad.widget.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;

public class IntentFilterLayout extends LinearLayout implements View.OnClickListener, FilterItem {

	private Context context;

	private ViewGroup root;

	private RelativeLayout clickArea;

	private TextView titleView;

	private TextView valueView;

	private Intent intent;
	/**
	 * intent打开的请求码 用于交互
	 */
	private int requestCode;
	private String defaultValue, value, title;

	private IntentFilterLayout(Context context) {
		super(context);
		this.context = context;
		root = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.layout_common_filter_intent, null);
		titleView = (TextView) root.findViewById(R.id.filter_item_intent_title);
		valueView = (TextView) root.findViewById(R.id.filter_item_intent_value);
		clickArea = (RelativeLayout) root.findViewById(R.id.filter_item_intent);
		clickArea.setOnClickListener(this);
		addView(root);
	}

	protected IntentFilterLayout(Context context, String titleView, String defaultValue, Intent intent, int requestCode) {
		this(context);
		this.value = defaultValue;
		this.intent = intent;
		this.requestCode = requestCode;
		this.title = titleView;
		this.titleView.setText(titleView);
		valueView.setText(this.value);
		// The field is still null here, so this always stores the constructor's default for reset
		// to restore.
		if (TextUtils.isEmpty(this.defaultValue)) {
			this.defaultValue = defaultValue;
		}

	}

	@Override
	public void reset() {
		value = defaultValue;
		valueView.setText(value);
	}

	@Override
	public String getFilterValue() {
		return value;
	}

	public void setParentView(CommonFilterLayout commonFilterLayout) {

	}

	public String getSelectValue() {
		return value;
	}

	public String getTitle() {
		return title;
	}

	public void setTextValue(String value) {
		this.value = value;
		valueView.setText(this.value);
	}

	@Override
	public void onClick(View v) {
		// The context must be an Activity or the cast throws ClassCastException; the result
		// arrives in that activity's onActivityResult with this request code.
		if (v == clickArea) {
			((Activity) context).startActivityForResult(intent, requestCode);
		}
	}

}
