/*
 * Builds one travel order row from the list_travelorder_item layout and fills it from the
 * fragment's displayedOrders. The constructor looks up the text views once and stores them in a
 * holder. bind then sets the title, both times, the amount and the status text, and picks the
 * status badge colour from orderStatus.
 */
package com.qualerel.pad.activity.common;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.common.obj.TravelOrderObject;

/**
 * 
 * 订单列表项
 * 
 */
class TravelOrderItemView extends LinearLayout {

    final TravelOrderListFragment owner;

    TravelOrderItemHolder holder;

    public TravelOrderItemView(TravelOrderListFragment owner, Context context) {
        super(context);
        this.owner = owner;
        // Inflates into this view itself, so the findViewById calls below search the row's own
        // children.
        inflate(owner.activity, R.layout.list_travelorder_item, this);
        holder = new TravelOrderItemHolder(owner);
        holder.titleView = (TextView) findViewById(R.id.order_item_title);
        holder.createTimeView = (TextView) findViewById(R.id.order_item_time);
        holder.startTimeView = (TextView) findViewById(R.id.travelorder_start_time);
        holder.amountView = (TextView) findViewById(R.id.order_item_amount);
        holder.statusView = (TextView) findViewById(R.id.order_item_status);
    }
    public void bind(int position) {
        // position must be inside displayedOrders; the adapter passes the index of the row being
        // drawn.
        TravelOrderObject tempOrder = owner.displayedOrders.get(position);
        holder.titleView.setText(tempOrder.resourceDetailDesc);
        holder.createTimeView.setText("下单时间: " + tempOrder.createDate);
        holder.startTimeView.setText("游玩时间: " + tempOrder.startDate);
        holder.amountView.setText("¥" + tempOrder.amount);
        // 设置状态item
        holder.statusView.setText(tempOrder.orderFlagDesc);
        holder.statusView.setTextColor(getResources().getColor(R.color.white));

        String status = tempOrder.orderStatus;
        if (status != null) {

            // Status "0" gives a red badge, "2" a yellow one, and any other non-null value a green
            // one.
            if ("0".equals(status)) {
                holder.statusView.setBackgroundResource(R.drawable.bg_feed_red_round);

            } else if ("2".equals(status))
                holder.statusView.setBackgroundResource(R.drawable.bg_feed_yellow_round);
            else {
                holder.statusView.setBackgroundResource(R.drawable.bg_feed_green_round);
            }

        } else {
            // With no status the badge follows the current tab: red on the finished tab, green on
            // the ongoing tab.
            if (owner.isFinishedTab) {
                holder.statusView.setBackgroundResource(R.drawable.bg_feed_red_round);
            } else {
                holder.statusView.setBackgroundResource(R.drawable.bg_feed_green_round);
            }
        }

    }

}
