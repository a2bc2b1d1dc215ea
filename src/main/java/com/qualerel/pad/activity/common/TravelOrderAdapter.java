/*
 * Adapts the fragment's displayedOrders list to the pull-to-refresh list view, building
 * TravelOrderItemView rows and binding each one to its position. The adapter reads displayedOrders
 * on every call, so a handler that replaces the list only needs to call notifyDataSetChanged.
 */
package com.qualerel.pad.activity.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qualerel.pad.R;

/**
 * 
 * 周边游列表的适配器
 * 
 */
class TravelOrderAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    final TravelOrderListFragment owner;

    private Context context;

    public TravelOrderAdapter(TravelOrderListFragment owner, Context context) {
        super();
        this.owner = owner;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return owner.displayedOrders.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.displayedOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; a new row is built only when none is passed in.
        if (convertView == null) {
            convertView = new TravelOrderItemView(owner, owner.activity);
        }
        // The last row gets no background, so no divider is drawn under it; with 5 orders only
        // position 4 loses the divider.
        if (position == owner.displayedOrders.size() - 1) {
            ((TravelOrderItemView) convertView).getChildAt(0).setBackgroundDrawable(null);
        } else {
            ((TravelOrderItemView) convertView).getChildAt(0).setBackgroundDrawable(
                    owner.getResources().getDrawable(R.drawable.img_list_divider));
        }
        ((TravelOrderItemView) convertView).bind(position);

        return convertView;
    }

}
