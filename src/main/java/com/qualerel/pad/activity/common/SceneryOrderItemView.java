/*
 * Draws one row of the scenery order list. The constructor inflates the row layout into this
 * LinearLayout and caches its four text views in a SceneryOrderViewHolder, so a reused row skips
 * the findViewById lookups. bind then fills those views from fragment.displayedOrders at the given
 * position and picks the status tag background.
 */
package com.qualerel.pad.activity.common;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.common.obj.SceneryOrderObject;

class SceneryOrderItemView extends LinearLayout {

  final SceneryOrderListFragment fragment;
  SceneryOrderViewHolder viewHolder;

  public SceneryOrderItemView(SceneryOrderListFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
    inflate(fragment.activity, R.layout.vw_tc_order_item, this);
    viewHolder = new SceneryOrderViewHolder(fragment);
    viewHolder.nameView = (TextView) findViewById(R.id.tv_tc_order_item_name);
    viewHolder.timeView = (TextView) findViewById(R.id.tv_tc_order_item_time);
    viewHolder.amountView = (TextView) findViewById(R.id.tv_tc_order_item_amount);
    viewHolder.typeView = (TextView) findViewById(R.id.tv_tc_order_item_type);
  }

  public void bind(int position) {
    // The position must be valid in displayedOrders at bind time; the adapter guarantees this by
    // taking its count from the same list.
    SceneryOrderObject item = fragment.displayedOrders.get(position);
    viewHolder.nameView.setText(item.sceneryName);
    viewHolder.timeView.setText("下单时间:" + item.createTime);
    viewHolder.amountView.setText("¥" + item.totalAmount);
    viewHolder.typeView.setText(item.orderTypeDesc);
    // The text color is set again on every bind so the tag stays readable on each of the
    // backgrounds below.
    viewHolder.typeView.setTextColor(getResources().getColor(R.color.common_bg_white));
    // Each bind overwrites the fragment's shared orderStatus field, so after a pass over the list
    // it holds the status of the row drawn last.
    fragment.orderStatus = item.orderStatus;
    // Background choice: status "0" takes the other tag, "2" takes the default tag and any other
    // non-null status takes the confirm tag. A null status falls back on the tab, using other for
    // the finished tab and confirm for the in-progress tab.
    if (fragment.orderStatus != null) {
      if ("0".equals(fragment.orderStatus)) {
        viewHolder.typeView.setBackgroundResource(R.drawable.calendar_tag_other);
      } else {
        if ("2".equals(fragment.orderStatus)) {
          viewHolder.typeView.setBackgroundResource(R.drawable.calendar_tag_default);
        } else {
          viewHolder.typeView.setBackgroundResource(R.drawable.calendar_tag_confirm);
        }
      }
    } else {
      if (fragment.showingFinished) {
        viewHolder.typeView.setBackgroundResource(R.drawable.calendar_tag_other);
      } else {
        viewHolder.typeView.setBackgroundResource(R.drawable.calendar_tag_confirm);
      }
    }
  }

}
