/*
 * Feeds the scenery order list from fragment.displayedOrders for the count, the items and each
 * row. Any code that reassigns or changes that list must therefore call notifyDataSetChanged
 * afterwards. Rows are SceneryOrderItemView instances that are reused through convertView and
 * filled by their bind method.
 */
package com.qualerel.pad.activity.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qualerel.pad.R;

class SceneryOrderAdapter extends BaseAdapter {

  final SceneryOrderListFragment fragment;
  private Context context;
  private LayoutInflater inflater;

  public SceneryOrderAdapter(SceneryOrderListFragment fragment, Context context) {
    this.fragment = fragment;
    this.context = context;
    inflater = LayoutInflater.from(this.context);
  }

  @Override
  public int getCount() {
    return fragment.displayedOrders.size();
  }

  @Override
  public Object getItem(int position) {
    return fragment.displayedOrders.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position is used as the id, so ids shift whenever displayedOrders is replaced.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    SceneryOrderItemView orderItemView;
    if (convertView == null) {
      orderItemView = new SceneryOrderItemView(fragment, fragment.activity);
    } else {
      // The cast holds because this getView only ever returns SceneryOrderItemView rows.
      orderItemView = (SceneryOrderItemView) convertView;
    }
    // The last row gets no divider and every other row gets one; with 3 orders, positions 0 and 1
    // show the divider and position 2 shows none. Both branches set the background because a
    // reused row keeps the one it had before.
    if (position == fragment.displayedOrders.size()-1) {
      orderItemView.getChildAt(0).setBackgroundDrawable(null);
    } else {
      orderItemView.getChildAt(0).setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.tc_common_list_item_divider));
    }

    orderItemView.bind(position);
    return orderItemView;
  }
}
