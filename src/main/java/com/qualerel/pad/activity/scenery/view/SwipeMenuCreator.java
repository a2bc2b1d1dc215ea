/*
 * The menu arrives empty, and each item added to it becomes a button, placed left to right in the
 * order added.
 */
package com.qualerel.pad.activity.scenery.view;

/**
 * Fills the swipe menu of one list row; SwipeMenuListView calls it once for each row it builds.
 */
public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
