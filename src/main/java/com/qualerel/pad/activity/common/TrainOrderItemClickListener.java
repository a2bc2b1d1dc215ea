/*
 * Opens TrainOrderDetailActivity for the tapped train order, using the orderId of the item at that
 * position in the fragment's orders list. The host activity must be a BaseActivity, or the cast
 * throws ClassCastException.
 */
package com.qualerel.pad.activity.common;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.train.TrainOrderDetailActivity;

class TrainOrderItemClickListener implements android.widget.AdapterView.OnItemClickListener {

  final TrainOrderListFragment fragment;

  TrainOrderItemClickListener(TrainOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    String orderSerialId = fragment.orders.get(position).orderId;
    TrainOrderDetailActivity.startActivityForDetail((BaseActivity) fragment.getActivity(), orderSerialId);
  }
}
