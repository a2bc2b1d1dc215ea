/*
 * Switches the scenery order list between its two tabs. It sets showingFinished, turns bottom auto
 * refresh back on and points requestBody.page at that tab's page counter. It then either shows the
 * tab's cached orders as a fresh copy in displayedOrders, or shows the loading view and requests
 * them.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import java.util.ArrayList;

import com.qualerel.pad.entity.json.common.obj.SceneryOrderObject;
import com.qualerel.pad.widget.tab.OnTabSelectedListener;

class SceneryOrderTabListener implements OnTabSelectedListener {

  final SceneryOrderListFragment fragment;

  SceneryOrderTabListener(SceneryOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTabSelected(int index) {
    switch (index) {
      case 0: {
        fragment.showingFinished = false;
        fragment.listView.setCurrentBottomAutoRefreshAble(true);
        // The counter holds the last page loaded for this tab; before anything has loaded it is 0,
        // so a request sent from here carries page "0".
        fragment.requestBody.page = String.valueOf(fragment.inProgressPage);
        if (!fragment.inProgressOrders.isEmpty()) {
          fragment.listView.setVisibility(View.VISIBLE);
          fragment.loadingView.setVisibility(View.GONE);
          fragment.errorLayout.setVisibility(View.GONE);
          // Cached orders are shown again without a network call, as a copy so that later appends
          // to inProgressOrders do not leak into the rows.
          fragment.displayedOrders = (ArrayList<SceneryOrderObject>) fragment.inProgressOrders.clone();
          fragment.adapter.notifyDataSetChanged();
        } else {
          // With nothing cached, the loading view shows while requestOrderList fetches the tab.
          // Its callback fills inProgressOrders and displayedOrders.
          fragment.listView.setVisibility(View.GONE);
          fragment.loadingView.setVisibility(View.VISIBLE);
          fragment.errorLayout.setVisibility(View.GONE);
          fragment.requestOrderList();
        }
        // The button selection is reapplied so it matches showingFinished.
        fragment.tabSwitcher.setSelectedIndex(0);
        break;
      }
      case 1: {
        // This case mirrors the in-progress case for the finished tab, using finishedPage and
        // finishedOrders.
        fragment.showingFinished = true;
        fragment.listView.setCurrentBottomAutoRefreshAble(true);
        fragment.requestBody.page = String.valueOf(fragment.finishedPage);
        if (!fragment.finishedOrders.isEmpty()) {
          fragment.listView.setVisibility(View.VISIBLE);
          fragment.loadingView.setVisibility(View.GONE);
          fragment.errorLayout.setVisibility(View.GONE);
          fragment.displayedOrders = (ArrayList<SceneryOrderObject>) fragment.finishedOrders.clone();
          fragment.adapter.notifyDataSetChanged();
        } else {
          fragment.listView.setVisibility(View.GONE);
          fragment.loadingView.setVisibility(View.VISIBLE);
          fragment.errorLayout.setVisibility(View.GONE);
          fragment.requestOrderList();
        }
        fragment.tabSwitcher.setSelectedIndex(1);
      }
    }
  }
}
