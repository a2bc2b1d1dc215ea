/*
 * Switches TravelOrderListFragment between its two tabs. Index 0 selects ongoing orders and index
 * 1 selects finished orders. Each case sets isFinishedTab and restores the tab's saved page number
 * into the shared request body. It then shows the orders already cached for that tab, or, if the
 * cache is empty, shows the loading layout and sends a new request.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.pad.entity.json.common.obj.TravelOrderObject;
import com.qualerel.pad.widget.tab.OnTabSelectedListener;

import java.util.ArrayList;

class OrderTabListener implements OnTabSelectedListener {

    final TravelOrderListFragment owner;

    OrderTabListener(TravelOrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(int which) {
        // Any index other than 0 or 1 changes nothing.
        switch (which) {
            case 0:
                // Set before requestOrders, so that call picks the ongoing flag and handler and
                // the handler accepts the reply.
                owner.isFinishedTab = false;

                owner.listView.setCurrentBottomAutoRefreshAble(true);

                // requestBody is shared by both tabs, so its page has to be reset to this tab's
                // last loaded page.
                owner.requestBody.page = String.valueOf(owner.ongoingPage);

                if (!owner.ongoingOrders.isEmpty()) {
                    owner.listView.setVisibility(View.VISIBLE);
                    owner.loadingLayout.setVisibility(View.GONE);
                    owner.errorLayout.setVisibility(View.GONE);

                    // A copy, so the adapter's list stays separate from the cache that handlers
                    // append to.
                    owner.displayedOrders = (ArrayList<TravelOrderObject>) owner.ongoingOrders
                            .clone();
                    owner.adapter.notifyDataSetChanged();
                } else {
                    owner.listView.setVisibility(View.GONE);
                    owner.loadingLayout.setVisibility(View.VISIBLE);
                    owner.errorLayout.setVisibility(View.GONE);

                    owner.requestOrders();
                }
                owner.tabBar.setSelectedIndex(0);
                break;

            case 1:
                owner.isFinishedTab = true;

                owner.listView.setCurrentBottomAutoRefreshAble(true);

                // Puts the finished tab's own page back into the shared body, replacing the
                // ongoing tab's value.
                owner.requestBody.page = String.valueOf(owner.finishedPage);

                // A cached tab shows at once without a network call; an empty one triggers its
                // first load.
                if (!owner.finishedOrders.isEmpty()) {
                    owner.listView.setVisibility(View.VISIBLE);
                    owner.loadingLayout.setVisibility(View.GONE);
                    owner.errorLayout.setVisibility(View.GONE);

                    owner.displayedOrders = (ArrayList<TravelOrderObject>) owner.finishedOrders
                            .clone();
                    owner.adapter.notifyDataSetChanged();

                } else {
                    owner.listView.setVisibility(View.GONE);
                    owner.loadingLayout.setVisibility(View.VISIBLE);
                    owner.errorLayout.setVisibility(View.GONE);

                    owner.requestOrders();
                }
                owner.tabBar.setSelectedIndex(1);
                break;
        }
    }

}
