/*
 * Caches the four text views of one scenery order row; SceneryOrderItemView's constructor fills
 * them and its bind method writes to them.
 */
package com.qualerel.pad.activity.common;

import android.widget.TextView;

class SceneryOrderViewHolder {

  final SceneryOrderListFragment fragment;
  TextView nameView;
  TextView typeView;
  TextView timeView;
  TextView amountView;

  SceneryOrderViewHolder(SceneryOrderListFragment fragment) {
    this.fragment = fragment;
  }

}
