/*
 * Adapts the fragment's displayedOrders to the list view, creating an OrderItemView per row or
 * reusing the recycled one and binding it to the position. Count and items are read from the field
 * on each call. Reassigning displayedOrders and then calling notifyDataSetChanged is therefore
 * enough to show a new list.
 */
package com.qualerel.pad.activity.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qualerel.pad.R;

class OrderListAdapter extends BaseAdapter
{
    final FlightOrderListFragment owner;

    public OrderListAdapter(FlightOrderListFragment owner, Context context)
    {
        this.owner = owner;
        LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return owner.displayedOrders.size();
    }

    @Override
    public Object getItem(int position)
    {
        return owner.displayedOrders.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row id is the position itself, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The cast relies on every recycled view coming from this adapter, and getView only ever
        // returns OrderItemView rows.
        OrderItemView orderView = (OrderItemView) convertView;
        if (orderView == null)
        {
            orderView = new OrderItemView(owner, owner.activity);
        }
        // The last row has no divider
        if (position == owner.displayedOrders.size() - 1)
        {
            // The divider is set on every call in both branches, because a recycled row may
            // previously have been the last row.
            orderView.getChildAt(0).setBackgroundDrawable(null);
        }
        else
        {
            orderView.getChildAt(0).setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.bg_list_divider));
        }
        orderView.bind(position);
        return orderView;
    }
}
