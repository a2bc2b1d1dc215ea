/*
 * Callback the pull views call once for each refresh or bottom load they start, with the mode that
 * started it.
 */
package com.qualerel.pad.widget.pull;

/**
 * Hears the pull views start a refresh. mode is 1 for a pull down at the top, or the view's
 * bottom mode (2 or 4) for a load at the bottom. The view stays refreshing until
 * onRefreshComplete.
 */
public interface PullRefreshListener {

	boolean onRefresh(int mode);
}
