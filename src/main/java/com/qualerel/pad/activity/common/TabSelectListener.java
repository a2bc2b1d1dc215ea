/*
 * Switches AccountDetailFragment between its two account-detail tabs, each with its own cached
 * item list and page counter. A switch records which tab is active and points the shared
 * requestBody at that tab's page. It then either shows the cached items through allItems and the
 * adapter, or shows the loading view and calls loadAccountDetail.
 */
package com.qualerel.pad.activity.common;

import java.util.ArrayList;

import android.view.View;

import com.qualerel.pad.widget.tab.OnTabSelectedListener;

class TabSelectListener implements OnTabSelectedListener {

	final AccountDetailFragment owner;

	TabSelectListener(AccountDetailFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public void onTabSelected(int index) {
		switch (index) {
		case 0:
			owner.isSecondTab = false;
			// Bottom auto-refresh is re-enabled on each switch, so paging works again for the
			// newly chosen tab.
			owner.listView.setCurrentBottomAutoRefreshAble(true);
			// The page sent next comes from this tab's counter, e.g. firstPage 3 makes page "3".
			owner.requestBody.page = String.valueOf(owner.firstPage);
			if (!owner.firstTabItems.isEmpty()) {
				owner.contentLayout.setVisibility(View.VISIBLE);
				owner.loadingLayout.setVisibility(View.GONE);
				owner.errorContainer.setVisibility(View.GONE);
				// allItems receives a shallow copy, so later changes to firstTabItems do not show
				// until the next switch.
				owner.allItems = (ArrayList) owner.firstTabItems.clone();
				owner.accountAdapter.notifyDataSetChanged();
			} else {
				// An empty list shows the loading view and starts a load for this tab.
				owner.contentLayout.setVisibility(View.GONE);
				owner.loadingLayout.setVisibility(View.VISIBLE);
				owner.errorContainer.setVisibility(View.GONE);
				owner.loadAccountDetail();
			}
			// The switcher's highlight is set last, after the content state is chosen; indexes
			// other than 0 and 1 change nothing.
			owner.tabSwitcher.setSelectedIndex(0);
			break;
		case 1:
			owner.isSecondTab = true;
			owner.listView.setCurrentBottomAutoRefreshAble(true);
			owner.requestBody.page = String.valueOf(owner.secondPage);
			if (!owner.secondTabItems.isEmpty()) {
				owner.contentLayout.setVisibility(View.VISIBLE);
				owner.loadingLayout.setVisibility(View.GONE);
				owner.errorContainer.setVisibility(View.GONE);
				owner.allItems = (ArrayList) owner.secondTabItems.clone();
				owner.accountAdapter.notifyDataSetChanged();
			} else {
				owner.contentLayout.setVisibility(View.GONE);
				owner.loadingLayout.setVisibility(View.VISIBLE);
				owner.errorContainer.setVisibility(View.GONE);
				owner.loadAccountDetail();
			}
			owner.tabSwitcher.setSelectedIndex(1);
			break;
		default:
			break;
		}
	}
}
