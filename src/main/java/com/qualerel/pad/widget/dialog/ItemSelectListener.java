package com.qualerel.pad.widget.dialog;

/**
 * A callback that receives a single item as a string.
 */
public interface ItemSelectListener
{

	public void onItemSelected(String item);
}
