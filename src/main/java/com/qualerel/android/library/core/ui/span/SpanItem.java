/*
 * Implemented by TextStyleItem and StyledText, each returning its whole text under one span.
 */
package com.qualerel.android.library.core.ui.span;

/**
 * A piece of styled text that a builder appends.
 */
public interface SpanItem {

	CharSequence build();
}
