package com.qualerel.pad.activity.common;

import java.util.ArrayList;

import android.view.View;

import com.qualerel.pad.widget.tab.OnTabSelectedListener;

/**
 * Switches account detail between income (index 0) and expense (index 1). Each tab keeps its own
 * list and page counter.
 */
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
			owner.isExpense = false;
			owner.pullRefreshView.setCurrentBottomAutoRefreshAble(true);
			// The shared request body gets this tab's page before any load, so loadAccountDetail
			// asks for that tab's next page.
			owner.requestBody.page = String.valueOf(owner.incomePage);
			if (!owner.incomeList.isEmpty()) {
				owner.contentLayout.setVisibility(View.VISIBLE);
				owner.emptyView.setVisibility(View.GONE);
				owner.loadingView.setVisibility(View.GONE);
				// displayList receives a shallow copy, so later changes to incomeList do not show
				// until the next switch.
				owner.displayList = (ArrayList) owner.incomeList.clone();
				owner.accountAdapter.notifyDataSetChanged();
			} else {
				// An empty list shows the empty view and starts a load for this tab.
				owner.contentLayout.setVisibility(View.GONE);
				owner.emptyView.setVisibility(View.VISIBLE);
				owner.loadingView.setVisibility(View.GONE);
				owner.loadAccountDetail();
			}
			owner.tabSwitcher.selectTab(0);
			break;
		case 1:
			owner.isExpense = true;
			owner.pullRefreshView.setCurrentBottomAutoRefreshAble(true);
			owner.requestBody.page = String.valueOf(owner.expensePage);
			if (!owner.expenseList.isEmpty()) {
				owner.contentLayout.setVisibility(View.VISIBLE);
				owner.emptyView.setVisibility(View.GONE);
				owner.loadingView.setVisibility(View.GONE);
				owner.displayList = (ArrayList) owner.expenseList.clone();
				owner.accountAdapter.notifyDataSetChanged();
			} else {
				owner.contentLayout.setVisibility(View.GONE);
				owner.emptyView.setVisibility(View.VISIBLE);
				owner.loadingView.setVisibility(View.GONE);
				owner.loadAccountDetail();
			}
			owner.tabSwitcher.selectTab(1);
			break;
		default:
			break;
		}
	}
}
