/*
 * Switches the order list between its two tabs. Index 0 or 1 sets isSecondTab, re-enables bottom
 * auto refresh and sets orderRequest.page to that tab's last loaded page. A tab with cached orders
 * is shown at once from a copy of its cache, while an empty tab shows the loading view and calls
 * loadOrders with order type "1" or "2". Both cases end by setting the tab bar's selection, and
 * any other index does nothing.
 */
package com.qualerel.pad.activity.common;

import java.util.ArrayList;

import android.view.View;

import com.qualerel.pad.entity.json.common.obj.NewOrderListObject;
import com.qualerel.pad.widget.tab.OnTabSelectedListener;

class TabSwitchListener implements OnTabSelectedListener
{
    final FlightOrderListFragment owner;

    TabSwitchListener(final FlightOrderListFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(int index)
    {
        switch (index)
        {
            case 0:
            {
                // isSecondTab is set before loadOrders, since that method picks the callback from
                // it.
                owner.isSecondTab = false;
                owner.listView.setCurrentBottomAutoRefreshAble(true);
                // With no page loaded yet this sends page "0". After page 2 has loaded it holds
                // "2", and onRefresh replaces it with the next page before loading more.
                owner.orderRequest.page = String.valueOf(owner.firstPage);
                if (!owner.firstOrders.isEmpty())
                {
                    owner.listView.setVisibility(View.VISIBLE);
                    owner.loadingView.setVisibility(View.GONE);
                    owner.errorLayout.setVisibility(View.GONE);
                    // Reassigning displayedOrders to a copy and then notifying is how the adapter
                    // comes to show this tab's rows.
                    owner.displayedOrders = (ArrayList<NewOrderListObject>) owner.firstOrders.clone();
                    owner.adapter.notifyDataSetChanged();
                }
                else
                {
                    // An empty cache triggers a fresh load behind the loading view, and a reply to
                    // that load hides the loading view again.
                    owner.listView.setVisibility(View.GONE);
                    owner.loadingView.setVisibility(View.VISIBLE);
                    owner.errorLayout.setVisibility(View.GONE);
                    owner.isSecondTab = false;
                    owner.loadOrders("1");
                }
                owner.tabBar.setSelectedIndex(0);
            }
                break;
            case 1:
            {
                owner.isSecondTab = true;
                owner.listView.setCurrentBottomAutoRefreshAble(true);
                owner.orderRequest.page = String.valueOf(owner.secondPage);

                // The second tab follows the same rules with its own cache, page counter and order
                // type "2".
                if (!owner.secondOrders.isEmpty())
                {
                    owner.listView.setVisibility(View.VISIBLE);
                    owner.loadingView.setVisibility(View.GONE);
                    owner.errorLayout.setVisibility(View.GONE);
                    owner.displayedOrders = (ArrayList<NewOrderListObject>) owner.secondOrders.clone();
                    owner.adapter.notifyDataSetChanged();
                }
                else
                {
                    owner.listView.setVisibility(View.GONE);
                    owner.loadingView.setVisibility(View.VISIBLE);
                    owner.errorLayout.setVisibility(View.GONE);
                    owner.isSecondTab = true;
                    owner.loadOrders("2");
                }
                owner.tabBar.setSelectedIndex(1);
            }
                break;
        }

    }
}
