/*
 * Opens an order's detail when a row of the travel order list is tapped. It builds an
 * OrderTravelDetailFragment whose arguments carry the order's id, and shows it in R.id.ll_add over
 * the hidden list.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.common.obj.TravelOrderObject;

class TravelOrderItemClickListener implements AdapterView.OnItemClickListener {

    final TravelOrderListFragment owner;

    TravelOrderItemClickListener(TravelOrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes displayedOrders directly.
        TravelOrderObject tempOrder = owner.displayedOrders.get(position);
        String orderId = tempOrder.orderId;

        OrderTravelDetailFragment f = new OrderTravelDetailFragment();
        Bundle args = new Bundle();
        // The key must match the one the detail fragment reads from its arguments.
        args.putString("orderId", orderId);

        f.setArguments(args);

        // The transaction runs on the host activity's fragment manager, not on the list fragment's
        // child manager.
        FragmentManager fm = owner.getHostActivity().getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Back pops the detail fragment. The list is hidden rather than replaced, so its loaded
        // pages survive.
        ft.addToBackStack(null);
        // The tag DetailTravelOrderFragment lets the detail be looked up later with
        // findFragmentByTag.
        ft.hide(owner).add(R.id.ll_add, f, "DetailTravelOrderFragment").commit();
    }

}
