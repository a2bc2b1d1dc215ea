/*
 * Callback ConfirmDialog invokes with "BTN_LEFT", "BTN_RIGHT" or "BTN_CANCEL".
 */
package com.qualerel.pad.widget.dialog;

public interface ButtonClickListener
{
	public void onButtonClick(String buttonType);
}
