/*
 * Forwards a click to AccountDetailFragment by opening its filter popup, and keeps no state of its
 * own.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

class ReloadClickListener implements View.OnClickListener
{
	final AccountDetailFragment panel;

	ReloadClickListener(AccountDetailFragment panel)
	{
		this.panel = panel;

	}

	@Override
	public void onClick(View v)
	{
		panel.showFilterPopup();
	}
}
