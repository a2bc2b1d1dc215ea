/*
 * Callback given the index of the tab the user selected.
 */
package com.qualerel.pad.widget.tab;

public interface OnTabSelectedListener {
    public abstract void onTabSelected(int index);
}
