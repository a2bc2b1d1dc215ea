/*
 * Turns numbered messages into SidebarLayout calls on the handler's thread, reaching into the
 * layout's package-private fields.
 */
package com.qualerel.pad.widget.download;

import android.app.FragmentTransaction;
import android.os.Handler;
import android.os.Message;

import com.qualerel.pad.R;

class SidebarHandler extends Handler
{

	final SidebarLayout layout;

	SidebarHandler(SidebarLayout sidebarlayout)
	{
		super();
		layout = sidebarlayout;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Codes 17 to 20 are the only ones acted on; any other code is ignored.
		switch (msg.what)
		{
		default:
			break;

		case 17:
			layout.refreshUserInfo();
			layout.selectTab(layout.personalInfoTab);
			break;

		case 18:
			// The new transaction is committed inside showDefaultFragment.
			FragmentTransaction transaction = layout.fragmentManager.beginTransaction();
			layout.showDefaultFragment(transaction);
			break;
		case 19:
			layout.refreshUserName();
			break;
		case 20:
			// Recolours just these two tabs and leaves the rest unchanged, unlike selectTab.
			layout.personalInfoTab.setTextColor(this.layout.activity.getResources().getColor(R.color
					.sidebar_text_color_selected));
			layout.changePasswordTab.setTextColor(this.layout.activity.getResources().getColor(R.color
					.sidebar_text_color));
		}
	}
}
