/*
 * Wraps a string in one ForegroundColorSpan whose colour is looked up from a colour resource when
 * build runs, so a builder can append the result.
 */
package com.qualerel.android.library.core.ui.text;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.qualerel.android.library.core.ui.span.SpanItem;

/**
 * Text drawn in the colour of a colour resource.
 */
public class StyledText implements SpanItem {

	private final Context context;

	private final String text;

	/**
	 * Stays 0 until withColor is called, so chain it first, as in new StyledText(context,
	 * text).withColor(res).build().
	 */
	private int colorRes;

	public StyledText(Context context, String text) {
		this.context = context;
		// A null text becomes an empty string, which gives a span over zero characters.
		this.text = text == null ? "" : text;
	}

	public StyledText withColor(int colorRes) {
		this.colorRes = colorRes;
		return this;
	}

	@Override
	public CharSequence build() {
		SpannableString span = new SpannableString(text);
		int color = context.getResources().getColor(colorRes);
		span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}
}
