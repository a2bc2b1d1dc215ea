/*
 * SwipeMenuAdapter calls it after closing the open menu; menu is that row's own SwipeMenu
 * instance.
 */
package com.qualerel.pad.activity.scenery.view;

/**
 * Told which menu item was tapped: position is the row in the list, index the item in its menu.
 */
public interface SwipeMenuItemListener {

	void onMenuItemClick(int position, SwipeMenu menu, int index);
}
