/*
 * Lets an adapter ask whether the row at a position should be drawn highlighted.
 */
package com.qualerel.pad.activity.travel.adapter;

public interface ItemCheckStateProvider {
	boolean isHighlighted(int position);
}
