/*
 * A SwipeMenuCreator fills it, and SwipeMenuAdapter then reads the package-visible list to build
 * one button per item.
 */
package com.qualerel.pad.activity.scenery.view;

import java.util.ArrayList;

/**
 * The items a swiped row shows at its right edge, in the order they were added.
 */
public class SwipeMenu {

	final ArrayList<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		menuItems.add(item);
	}
}
