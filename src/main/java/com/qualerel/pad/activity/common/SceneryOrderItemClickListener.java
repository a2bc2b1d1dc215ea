/*
 * Opens order details when a scenery order row is tapped. It reads that order from
 * displayedOrders, the same list the adapter counts, and puts its serial id and origin into the
 * arguments Bundle of a new SceneryOrderDetailFragment. It then hides the list fragment and adds
 * the detail fragment in one back-stack transaction.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.common.obj.SceneryOrderObject;

class SceneryOrderItemClickListener implements AdapterView.OnItemClickListener {

  final SceneryOrderListFragment fragment;

  SceneryOrderItemClickListener(SceneryOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    SceneryOrderObject item = fragment.displayedOrders.get(position);
    String inorderSerialId = item.orderSerialId;
    String orm = item.orderFrom;
    SceneryOrderDetailFragment dfragment = new SceneryOrderDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putString("orderSerialId", inorderSerialId);
    bundle.putString("orderFrom", orm);
    dfragment.setArguments(bundle);
    FragmentManager manager = fragment.getHostActivity().getFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    // Because the transaction is on the back stack, Back reverses it: the detail fragment is
    // removed and the hidden list shows again.
    transaction.addToBackStack(null);
    // Hiding the list instead of replacing it keeps the list fragment, its loaded orders and its
    // page counters alive; the host layout must contain the R.id.ll_add container.
    transaction.hide(fragment).add(R.id.ll_add, dfragment, "DetailSceneryOrderFragment").commit();
  }

}
