/*
 * Switches the train order list between tabs. It records showingFinished and reselects the
 * matching button. Then, for any index including unknown ones, it resets page to 1, sets
 * autoRefresh and reloads from the first page, leaving showLoading as it was.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.widget.tab.OnTabSelectedListener;

class TrainOrderTabListener implements OnTabSelectedListener {

  final TrainOrderListFragment fragment;

  TrainOrderTabListener(TrainOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTabSelected(int position) {
    switch (position) {
      case 0:
        fragment.showingFinished = false;
        fragment.listView.setCurrentBottomAutoRefreshAble(true);
        fragment.tabSwitcher.setSelectedIndex(0);
        break;
      case 1:
        fragment.showingFinished = true;
        fragment.listView.setCurrentBottomAutoRefreshAble(true);
        fragment.tabSwitcher.setSelectedIndex(1);
        break;
      default:
        break;
    }
    fragment.page = 1;
    fragment.autoRefresh = true;
    fragment.requestOrderList();
  }

}
