/*
 * Opens the detail of a tapped order. It reads the order id from displayedOrders at the clicked
 * position and passes it in a Bundle to a new FlightOrderDetailFragment, whose target is the list
 * fragment with request code 1. One transaction hides the list, adds the detail into R.id.ll_add
 * and is pushed onto the back stack, so popping it shows the list again.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.R;

class OrderItemClickListener implements AdapterView.OnItemClickListener
{
    final FlightOrderListFragment owner;

    OrderItemClickListener(FlightOrderListFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        FragmentTransaction transaction = owner.fragmentManager.beginTransaction();
        FlightOrderDetailFragment detailFragment = new FlightOrderDetailFragment();
        detailFragment.setTargetFragment(owner, 1);
        Bundle bundle = new Bundle();
        // position indexes displayedOrders directly, so the adapter must be showing that same
        // list; the id is also kept in selectedOrderId.
        owner.selectedOrderId = owner.displayedOrders.get(position).tcOrderId;
        bundle.putString("orderId", owner.selectedOrderId);
        bundle.putBoolean("isFlight", false);
        detailFragment.setArguments(bundle);
        transaction.hide(owner).add(R.id.ll_add, detailFragment, "DetailFlightOrderFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
