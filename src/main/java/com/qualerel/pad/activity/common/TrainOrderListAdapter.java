/*
 * Binds TrainOrderListFragment's orders to rows of list_item_order, showing the title, creation
 * time, amount and status. The status background depends on the tab and the status text, and the
 * row divider depends on position. Both orders and showingFinished are read straight from the
 * fragment each time a row binds.
 */
package com.qualerel.pad.activity.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.train.entity.order.OrderCombObject;

/**
 * Adapter for the train order list. It reads owner.orders on every call, so any change to that
 * list must be followed by notifyDataSetChanged.
 */
class TrainOrderListAdapter extends BaseAdapter {

    final TrainOrderListFragment owner;

    TrainOrderListAdapter(TrainOrderListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return owner.orders == null ? 0 : owner.orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object and no distinct id. Code that needs the order reads
        // owner.orders by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the ListView cannot tell rows apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OrderListViewHolder holder;

        // The holder is built once per inflated row and stored as its tag, so recycled rows skip
        // the findViewById calls.
        if (convertView == null) {
            // Inflated with the application context and no parent, so the activity's theme and the
            // root's XML layout parameters are not applied.
            convertView = LayoutInflater.from(owner.getActivity().getApplicationContext())
                    .inflate(R.layout.list_item_order, null);

            // OrderListViewHolder receives the fragment, and only its four TextViews are filled
            // here.
            holder = new OrderListViewHolder(owner);
            holder.titleView = (TextView) convertView.findViewById(R.id.order_item_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.order_item_time);
            holder.amountView = (TextView) convertView.findViewById(R.id.order_item_amount);
            holder.statusView = (TextView) convertView.findViewById(R.id.order_item_status);
            convertView.setTag(holder);
        } else {
            holder = (OrderListViewHolder) convertView.getTag();
        }

        // position is below getCount, so it is a valid index as long as the list matches what was
        // last reported.
        OrderCombObject tempOrder = owner.orders.get(position);

        String title = tempOrder.title;

        holder.titleView.setText(title);
        holder.timeView.setText(tempOrder.orderCreateTime);
        // The amount is joined as text, so an amount of 120 shows as "¥120".
        holder.amountView.setText("¥" + tempOrder.amount);
        // A null status leaves the status text empty.
        holder.statusView.setText(tempOrder.orderStatus);

        String status = tempOrder.orderStatus;
        if (status != null) {
            // On the finished tab every status is red. On the other tab one status string is red,
            // one is yellow, and all others are green.
            if (owner.showingFinished) {
                holder.statusView.setBackgroundResource(R.drawable.bg_feed_red_round);
            } else {
                if ("取消".equals(status)) {
                    holder.statusView.setBackgroundResource(R.drawable.bg_feed_red_round);

                } else if ("待付款".equals(status)) {
                    holder.statusView.setBackgroundResource(R.drawable.bg_feed_yellow_round);
                } else {
                    holder.statusView.setBackgroundResource(R.drawable.bg_feed_green_round);
                }
            }
        } else {
            // A null status falls back to a colour chosen by tab.
            if (owner.showingFinished) {
                holder.statusView.setBackgroundResource(R.drawable.bg_feed_red_round);
            } else {
                holder.statusView.setBackgroundResource(R.drawable.bg_feed_green_round);
            }
        }

        // The last row has no divider. Every other row must set it again, because a recycled view
        // may arrive without it.
        if (position == owner.orders.size() - 1) {
            convertView.setBackgroundDrawable(null);
        } else {
            convertView.setBackgroundDrawable(owner.getResources().getDrawable(
                    R.drawable.img_list_divider));
        }

        return convertView;
    }

}
