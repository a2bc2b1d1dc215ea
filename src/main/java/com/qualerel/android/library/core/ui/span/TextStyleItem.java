/*
 * Wraps a string in one AbsoluteSizeSpan whose pixel size is read from a dimension resource each
 * time build runs.
 */
package com.qualerel.android.library.core.ui.span;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Text drawn in the text size of a dimension resource.
 */
public class TextStyleItem implements SpanItem {

	private final Context context;

	private final String text;

	/**
	 * Stays 0 until setTextSizeRes is called, so the setter must run before build resolves the
	 * resource.
	 */
	private int textSizeRes;

	public TextStyleItem(Context context, String text) {
		this.context = context;
		this.text = text == null ? "" : text;
	}

	public TextStyleItem setTextSizeRes(int textSizeRes) {
		this.textSizeRes = textSizeRes;
		return this;
	}

	@Override
	public CharSequence build() {
		SpannableString span = new SpannableString(text);
		int size = context.getResources().getDimensionPixelSize(textSizeRes);
		// EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end out of the size span.
		span.setSpan(new AbsoluteSizeSpan(size), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}
}
